/*
 * Checks that automated extraction leaves favorited stacks in place while plain stacks still move.
 * A hopper and a chest are placed in a test level and ticked, and then three item handler wrappers
 * are used in turn on slot 7. Two of them wrap the chest: InvWrapper, and SidedInvWrapper for the
 * DOWN side. The third wraps the player inventory with PlayerInvWrapper. For a favorite, each
 * handler must report nothing on a simulated extract, yet hand over all five items on a real
 * extract.
 */
package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.PlayerInvWrapper;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import org.junit.jupiter.api.Test;

/** Job 6: hoppers and item handlers leave favorites alone and move everything else. */
class AutomationTest {

    @Test
    void hoppersAndHandlersSkipFavoritesOnly() {
        Level level = new Level(false);
        BlockPos hopperPos = new BlockPos(0, 0, 0);
        level.setBlock(hopperPos, Blocks.f_50332_);
        level.setBlock(hopperPos.m_7494_(), Blocks.f_50087_);
        // The block at hopperPos.m_7494_() is read back as a Container, so it serves as the chest
        // the hopper draws from.
        Container chest = level.getBlockEntity(hopperPos.m_7494_());
        chest.m_6836_(0, favorite(Items.f_42415_, 2));
        chest.m_6836_(1, new ItemStack(Items.f_41905_, 2));
        // After twenty ticks the favorite in chest slot 0 must still hold two items. Both plain
        // items must have left slot 1 and now sit in the hopper's slot 0.
        for (int tick = 0; tick < 20; tick++) level.tick();
        assertEquals(2, chest.m_8020_(0).m_41613_());
        assertTrue(chest.m_8020_(1).m_41619_());
        assertEquals(2, level.getBlockEntity(hopperPos).m_8020_(0).m_41613_());

        Inventory inventory = TestWorld.player().m_150109_();
        for (int i = 0; i < 3; i++) {
            // Runs 0 and 1 use the chest and run 2 uses the player inventory, which matches the
            // handler picked from the list by the same index.
            Container container = i < 2 ? chest : inventory;
            container.m_6836_(7, favorite(Items.f_42415_, 5));
            IItemHandler handler = List.of(new InvWrapper(chest), new SidedInvWrapper(chest, Direction.DOWN),
                    new PlayerInvWrapper(inventory)).get(i);
            // The simulated call must come back empty, while the real call must return all five
            // items and empty slot 7.
            assertTrue(handler.extractItem(7, 5, true).m_41619_(), "simulated extract of a favorite");
            assertEquals(5, handler.extractItem(7, 5, false).m_41613_(), "real extract");
            assertTrue(container.m_8020_(7).m_41619_());
        }
    }
}
