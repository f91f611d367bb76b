package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.protection.Protections;
import com.wellevo.my_favorite_item.util.Feedback;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Guard protected stacks against being moved through an open container menu. Both {@code clicked}
 * and {@code doClick} are cancelled when {@link Protections} says the click must be blocked, and the
 * player is given denial feedback.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {

    /**
     * Cancelling at HEAD skips vanilla handling entirely, so nothing moves on either side when
     * blocked.
     */
    @Inject(method = "clicked", at = @At("HEAD"), cancellable = true)
    private void my_favorite_item$guardClicked(int slotId, int button, ClickType clickType, Player player, CallbackInfo ci) {
        if (my_favorite_item$block(slotId, button, clickType, player)) {
            ci.cancel();
        }
    }

    /**
     * doClick is guarded too, so a path that calls it without going through clicked is still
     * checked.
     */
    @Inject(method = "doClick", at = @At("HEAD"), cancellable = true)
    private void my_favorite_item$guardClick(int slotId, int button, ClickType clickType, Player player, CallbackInfo ci) {
        if (my_favorite_item$block(slotId, button, clickType, player)) {
            ci.cancel();
        }
    }

    @Unique
    private boolean my_favorite_item$block(int slotId, int button, ClickType clickType, Player player) {
        var self = (AbstractContainerMenu) (Object) this;
        // Feedback only fires on a block; allowed clicks return false with no side effects.
        if (!Protections.shouldBlockClick(self, slotId, button, clickType, player)) return false;
        // Feedback goes to the clicking player before the cancel, so every blocked attempt gets
        // it.
        Feedback.denyLocal(player);
        return true;
    }
}
