// Stand-in for Minecraft 1.20.1 / Forge 47: an item handler over one side of a container; sides are not modelled, every slot shows on each.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class SidedInvWrapper extends InvWrapper {
    public SidedInvWrapper(Container inv, Direction side) { super(inv); }

    /**
     * Forge checks canTakeItemThroughFace here; this stub does not.
     */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) { return super.extractItem(slot, amount, simulate); }
}
