// Stand-in for Minecraft 1.20.1 / Forge 47: an item handler.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** @return what was (or, simulated, would be) taken */
    ItemStack extractItem(int slot, int amount, boolean simulate);
}
