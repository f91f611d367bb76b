// Stand-in for Minecraft 1.20.1 / Forge 47: an item handler over a container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    public int getSlots() { return inv.m_6643_(); }

    public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = inv.m_8020_(slot);
        // Unlike Forge, this stub does not call setChanged on the container after removing.
        if (!simulate) return inv.removeItem(slot, amount);
        ItemStack copy = stack.m_41777_();
        if (!copy.m_41619_()) copy.setCount(Math.min(amount, stack.m_41613_()));
        return copy;
    }
}
