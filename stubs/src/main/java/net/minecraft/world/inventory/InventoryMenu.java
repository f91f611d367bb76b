// Stand-in for Minecraft 1.20.1 / Forge 47: the player's own menu: crafting result 0, 2x2 grid 1-4, armor 5-8, main 9-35, hotbar 36-44, offhand 45.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public final CraftingContainer craftSlots = new CraftingContainer(2, 2);
    public final ResultContainer resultSlots = new ResultContainer();

    public InventoryMenu(Inventory inventory) {
        super(0);
        addSlot(new Slot(resultSlots, 0, 154, 28));
        for (int i = 0; i < 4; i++) addSlot(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        addPlayerSlots(inventory, 8, 84);
        addSlot(new Slot(inventory, 40, 77, 62));
    }

    @Override
    protected boolean moveOut(ItemStack stack, int index) {
        // Armor is not sent to the armor slots here, unlike vanilla, which moves equipment there
        // first.
        if (index >= 9 && index < 36) return moveItemStackTo(stack, 36, 45);
        if (index >= 36 && index < 45) return moveItemStackTo(stack, 9, 36);
        return moveItemStackTo(stack, 9, 45);
    }
}
