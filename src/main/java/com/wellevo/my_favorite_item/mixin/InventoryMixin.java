/*
 * Replaces the player inventory's free-slot search whenever its owner has any slot locked: the
 * first empty slot that is not locked wins, and -1 means there is none, even if some locked slots
 * are empty.
 */
package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.lock.LockedSlots;

import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skip locked main-inventory slots in {@code Inventory.getFreeSlot()}, returning {@code -1} when
 * every empty slot is locked. The per-slot {@link SlotMixin} complements this.
 */
@Mixin(Inventory.class)
public abstract class InventoryMixin {

    @Inject(method = "getFreeSlot", at = @At("HEAD"), cancellable = true)
    private void my_favorite_item$skipLockedFreeSlots(CallbackInfoReturnable<Integer> cir) {
        var self = (Inventory) (Object) this;
        var locks = LockedSlots.get(self.f_35978_);
        // With no capability or no locks, return without setting a value so the vanilla search
        // runs.
        if (locks == null || locks.isEmpty()) return;
        for (int i = 0; i < self.f_35974_.size(); i++) {
            // Example: slot 0 empty but locked, slot 1 empty, so the result is 1.
            if (self.f_35974_.get(i).m_41619_() && !locks.isLocked(i)) {
                cir.setReturnValue(i);
                return;
            }
        }
        cir.setReturnValue(-1);
    }
}
