package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.MFIConfig;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keep automation from pulling a favorite out of a container through Forge's {@link InvWrapper}.
 * Gated by {@code MFIConfig.BLOCK_HOPPER_EXTRACTION}.
 */
@Mixin(value = InvWrapper.class, remap = false)
public abstract class InvWrapperMixin {

    /**
     * Veto a <em>simulated</em> extract of a favorite by reporting nothing to take, whatever the
     * wrapper holds, a player inventory included.
     */
    @Inject(method = "extractItem", at = @At("HEAD"), cancellable = true)
    private void my_favorite_item$blockFavoriteExtraction(int slot, int amount, boolean simulate, CallbackInfoReturnable<ItemStack> cir) {
        // Only simulated extracts are vetoed; a real extract goes through unchanged, which relies
        // on callers simulating first.
        if (!simulate) return;
        var self = (IItemHandler) this;
        if (MFIConfig.BLOCK_HOPPER_EXTRACTION.get() && FavoriteHelper.isFavorite(self.getStackInSlot(slot))) {
            // An empty stack is how IItemHandler reports nothing can be taken.
            cir.setReturnValue(ItemStack.f_41583_);
        }
    }
}
