// Stand-in for Minecraft 1.20.1 / Forge 47: a block entity; the ones here all hold items.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's, every block entity here is a container.
 */
public abstract class BlockEntity extends SimpleContainer {
    protected final BlockPos pos;
    protected final Level level;

    protected BlockEntity(int size, BlockPos pos, Level level) {
        super(size);
        this.pos = pos;
        this.level = level;
    }

    public void tick() {
    }
}
