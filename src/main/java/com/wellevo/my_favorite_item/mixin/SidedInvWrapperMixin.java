package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.MFIConfig;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The {@link SidedInvWrapper} twin of {@link InvWrapperMixin}: vetoes a simulated extract of a
 * favorite. Gated by {@code MFIConfig.BLOCK_HOPPER_EXTRACTION}.
 */
@Mixin(value = SidedInvWrapper.class, remap = false)
public abstract class SidedInvWrapperMixin {

    @Inject(method = "extractItem", at = @At("HEAD"), cancellable = true)
    private void my_favorite_item$blockFavoriteExtraction(int slot, int amount, boolean simulate, CallbackInfoReturnable<ItemStack> cir) {
        // Like InvWrapperMixin, every container gets the veto.
        if (!simulate) return;
        var self = (IItemHandler) this;
        // An empty stack tells the caller there is nothing to take from this slot.
        if (MFIConfig.BLOCK_HOPPER_EXTRACTION.get() && FavoriteHelper.isFavorite(self.getStackInSlot(slot))) cir.setReturnValue(ItemStack.f_41583_);
    }
}
