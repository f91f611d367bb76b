// Stand-in for Minecraft 1.20.1 / Forge 47: a hopper of 5 slots pulling one item per transfer from the container above, 8 ticks apart.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HopperBlockEntity extends BlockEntity {
    private int cooldown;

    public HopperBlockEntity(BlockPos pos, Level level) { super(5, pos, level); }

    @Override
    public void tick() {
        if (--cooldown > 0) return;
        cooldown = 0;
        Container from = level.getBlockEntity(pos.m_7494_());
        if (from != null && pullFrom(from)) cooldown = 8;
    }

    private boolean pullFrom(Container from) {
        for (int slot = 0; slot < from.m_6643_(); slot++) {
            ItemStack stack = from.m_8020_(slot);
            if (stack.m_41619_() || !m_59380_(this, from, stack, slot, Direction.DOWN)) continue;
            for (int i = 0; i < m_6643_(); i++) {
                ItemStack there = m_8020_(i);
                if (there.m_41619_()) {
                    m_6836_(i, from.removeItem(slot, 1));
                    return true;
                }
                if (ItemStack.m_150942_(there, stack) && there.m_41613_() < there.getMaxStackSize()) {
                    from.removeItem(slot, 1);
                    there.setCount(there.m_41613_() + 1);
                    return true;
                }
            }
        }
        return false;
    }

    /** canTakeItemFromContainer: plain containers let every stack go. */
    private static boolean m_59380_(Container into, Container from, ItemStack stack, int slot, Direction direction) {
        return true;
    }
}
