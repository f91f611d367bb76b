// Stand-in for Minecraft 1.20.1 / Forge 47: the creative inventory tab, whose slots wrap the player's own.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public CreativeModeInventoryScreen(Player player) { super(new ItemPickerMenu(player)); }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        ItemPickerMenu(Player player) {
            super(0);
            // Wraps every slot of the player's inventory menu; the real item picker menu holds the
            // creative item grid and hotbar.
            for (Slot slot : player.f_36095_.f_38839_) addSlot(new SlotWrapper(slot, slot.index, slot.f_40220_ + 1, slot.f_40221_ - 30));
        }
    }

    /** A slot of its own position and menu index over another slot. */
    static class SlotWrapper extends Slot {
        private final Slot f_98655_;

        SlotWrapper(Slot target, int index, int x, int y) {
            super(target.f_40218_, index, x, y);
            this.f_98655_ = target;
        }

        @Override
        public ItemStack m_7993_() { return f_98655_.m_7993_(); }

        @Override
        public void set(ItemStack stack) { f_98655_.set(stack); }

        @Override
        public boolean m_5857_(ItemStack stack) { return f_98655_.m_5857_(stack); }
    }
}
