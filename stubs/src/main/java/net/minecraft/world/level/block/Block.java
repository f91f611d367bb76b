// Stand-in for Minecraft 1.20.1 / Forge 47: a block, by the block entity it places.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Block {
    private final BiFunction<BlockPos, Level, BlockEntity> blockEntity;

    public Block(BiFunction<BlockPos, Level, BlockEntity> blockEntity) { this.blockEntity = blockEntity; }

    public BlockEntity newBlockEntity(BlockPos pos, Level level) { return blockEntity.apply(pos, level); }
}
