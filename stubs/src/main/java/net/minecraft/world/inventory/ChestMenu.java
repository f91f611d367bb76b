// Stand-in for Minecraft 1.20.1 / Forge 47: a chest's menu: the chest's slots, then main inventory and hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final int chestSlots;

    public ChestMenu(int id, Inventory inventory, Container chest, int rows) {
        super(id);
        chestSlots = rows * 9;
        for (int i = 0; i < chestSlots; i++) addSlot(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerSlots(inventory, 8, 31 + rows * 18);
    }

    public static ChestMenu m_39237_(int id, Inventory inventory, Container chest) { return new ChestMenu(id, inventory, chest, 3); }

    @Override
    protected boolean moveOut(ItemStack stack, int index) {
        // Chest slots fill the player part from the front here, while vanilla fills it from the
        // hotbar end.
        return index < chestSlots ? moveItemStackTo(stack, chestSlots, f_38839_.size()) : moveItemStackTo(stack, 0, chestSlots);
    }
}
