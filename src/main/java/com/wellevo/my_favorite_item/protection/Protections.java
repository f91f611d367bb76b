package com.wellevo.my_favorite_item.protection;

import com.wellevo.my_favorite_item.MFIConfig;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Decides which container clicks are cancelled so that favorited stacks are not dropped,
 * shift-moved or placed into crafting slots, and locked inventory slots are not swapped into.
 */
public final class Protections {

    /**
     * @return true to cancel the click
     */
    public static boolean shouldBlockClick(AbstractContainerMenu menu, int slotId, int button,
                                           ClickType clickType, Player player) {
        // The carried stack may be empty; FavoriteHelper treats empty as not favorite.
        ItemStack carried = menu.m_142621_();
        switch (clickType) {
            case THROW:
                // Q drop of the hovered stack
                Slot hovered = slotOrNull(menu, slotId);
                return hovered != null && FavoriteHelper.isFavorite(hovered.m_7993_());

            case PICKUP:
                // Slot id -999 means a click outside the window, which drops the carried stack.
                if (slotId == -999 && FavoriteHelper.isFavorite(carried)) {
                    return true; // dropping the carried favorite outside the window
                }
                Slot target = slotOrNull(menu, slotId);
                // Unknown slot ids are never blocked.
                if (target == null) return false;
                // Clicking a favorite while carrying something would swap it out
                if (!carried.m_41619_() && MFIConfig.BLOCK_QUICK_MOVE.get()
                        && FavoriteHelper.isFavorite(target.m_7993_())) {
                    return true;
                }
                // Placing a carried favorite into a crafting slot
                return MFIConfig.BLOCK_CRAFTING_GRID.get() && FavoriteHelper.isFavorite(carried)
                        && isCraftingTarget(target);

            case QUICK_MOVE:
                if (!MFIConfig.BLOCK_QUICK_MOVE.get()) return false;
                Slot source = slotOrNull(menu, slotId);
                return source != null && FavoriteHelper.isFavorite(source.m_7993_());

            case SWAP:
                // Number-key swap: button is the inventory slot index being swapped with
                Slot swapTarget = slotOrNull(menu, slotId);
                if (swapTarget == null) return false;
                Inventory inv = player.m_150109_();
                // An out-of-range button reads as empty, so it never counts as favorite.
                ItemStack invSlotStack = button >= 0 && button < inv.m_6643_() ? inv.m_8020_(button)
                        : ItemStack.f_41583_;
                // Favorite inventory slot -> block swapping it into a non-player slot
                if (FavoriteHelper.isFavorite(invSlotStack) && !isPlayerSlot(swapTarget, player)) {
                    if (isCraftingTarget(swapTarget)) {
                        return MFIConfig.BLOCK_CRAFTING_GRID.get();
                    }
                    return MFIConfig.BLOCK_QUICK_MOVE.get();
                }
                // Locked inventory slot -> block swapping an item into it
                return swapTarget.m_6657_() && LockedSlots.isLocked(player, button);

            case QUICK_CRAFT:
                // Only the add-slot phase of a drag is checked
                if (AbstractContainerMenu.m_38947_(button) != 1) return false;
                // When dragging with a favorite, block hovering a crafting slot
                if (MFIConfig.BLOCK_CRAFTING_GRID.get()
                        && FavoriteHelper.isFavorite(carried)) {
                    Slot dragTarget = slotOrNull(menu, slotId);
                    return dragTarget != null && isCraftingTarget(dragTarget);
                }
                return false;

            default:
                return false; // CLONE, PICKUP_ALL: left alone
        }
    }

    public static boolean isPlayerSlot(Slot slot, Player player) {
        // Compared by identity against the player's own Inventory instance.
        return slot.f_40218_ == player.m_150109_();
    }

    public static boolean isCraftingTarget(Slot slot) {
        // Both the grid inputs and the output slot count as crafting targets.
        return slot.f_40218_ instanceof CraftingContainer || slot.f_40218_ instanceof ResultContainer;
    }

    private static Slot slotOrNull(AbstractContainerMenu menu, int slotId) {
        // Negative ids such as -999 and ids past the slot list map to null.
        return slotId >= 0 && slotId < menu.f_38839_.size() ? menu.f_38839_.get(slotId) : null;
    }

    private Protections() {}
}
