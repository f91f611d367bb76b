// Stand-in for Minecraft 1.20.1 / Forge 47: a chest of 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ChestBlockEntity extends BlockEntity {
    public ChestBlockEntity(BlockPos pos, Level level) { super(27, pos, level); }
}
