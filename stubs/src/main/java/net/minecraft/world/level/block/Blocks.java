// Stand-in for Minecraft 1.20.1 / Forge 47: the blocks the mod names: hopper and chest.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

public final class Blocks {
    public static final Block f_50332_ = new Block(HopperBlockEntity::new);
    public static final Block f_50087_ = new Block(ChestBlockEntity::new);
}
