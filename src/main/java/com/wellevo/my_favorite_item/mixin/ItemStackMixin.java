package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Make {@code ItemStack.isSameItemSameTags} treat two stacks of the same item as equal when they
 * differ only in their favorite marking.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(method = "isSameItemSameTags", at = @At("RETURN"), cancellable = true)
    private static void my_favorite_item$ignoreFavorite(ItemStack first, ItemStack second, CallbackInfoReturnable<Boolean> cir) {
        // Only upgrades a false result, and only for the same item, so favorites never cause a
        // mismatch, they can only cancel one.
        if (cir.getReturnValueZ() || first.m_41619_() || !first.m_150930_(second.m_41720_())) return;
        if (FavoriteHelper.sameIgnoringFavorite(first, second)) cir.setReturnValue(true);
    }
}
