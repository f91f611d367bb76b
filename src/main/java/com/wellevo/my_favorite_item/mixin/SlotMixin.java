package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.lock.LockedSlots;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Deny placement into a locked slot through {@code Slot.mayPlace}, complementing
 * {@link InventoryMixin}.
 *
 * <p>Only slots backed by a player {@link Inventory} are checked, since {@code mayPlace} runs for
 * every slot of every menu.
 */
@Mixin(Slot.class)
public abstract class SlotMixin {

    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void my_favorite_item$blockLockedSlot(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        var self = (Slot) (Object) this;
        // Non-inventory slots fall through to vanilla mayPlace without a lock lookup.
        if (self.f_40218_ instanceof Inventory inv) {
            var locks = LockedSlots.get(inv.f_35978_);
            // Uses the slot's container index, so the same inventory slot is blocked in every menu
            // that shows it.
            if (locks != null && !locks.isEmpty() && locks.isLocked(self.m_150661_())) cir.setReturnValue(false);
        }
    }
}
