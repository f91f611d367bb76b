// Stand-in for Minecraft 1.20.1 / Forge 47: a gametest's hold on its own small level.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GameTestHelper {
    private final Level level = new Level(false);
    boolean succeeded;

    public void m_177245_(BlockPos pos, Block block) { level.setBlock(pos, block); }

    public BlockEntity m_177347_(BlockPos pos) { return level.getBlockEntity(pos); }

    /** makeMockPlayer. */
    public Player m_177368_() { return new Player(level, "test-mock-player"); }

    /** runAfterDelay: the level ticks that many times, then the check runs. */
    public void m_177306_(long ticks, Runnable check) {
        for (long i = 0; i < ticks; i++) level.tick();
        check.run();
    }

    /**
     * The real helper throws GameTestAssertException instead.
     */
    public void m_177284_(String message) { throw new IllegalStateException(message); }

    public void m_177412_() { succeeded = true; }
}
