/*
 * Vetoes a hopper taking a favorite stack out of a container: at the head of the static extraction
 * check it forces a false result, so that stack stays put, while every other stack gets the normal
 * check.
 */
package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.MFIConfig;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keep a hopper from pulling a favorite out of a container by vetoing
 * {@code canTakeItemFromContainer}. Gated by {@code MFIConfig.BLOCK_HOPPER_EXTRACTION}.
 */
@Mixin(HopperBlockEntity.class)
public abstract class HopperBlockEntityMixin {

    @Inject(method = "canTakeItemFromContainer", at = @At("HEAD"), cancellable = true)
    private static void my_favorite_item$blockFavoriteExtraction(Container into, Container from, ItemStack stack, int slot, Direction direction, CallbackInfoReturnable<Boolean> cir) {
        // Both must hold; with the option off or a non-favorite stack the callback is left
        // untouched and the vanilla check decides.
        if (FavoriteHelper.isFavorite(stack) && MFIConfig.BLOCK_HOPPER_EXTRACTION.get()) {
            cir.setReturnValue(false);
        }
    }
}
