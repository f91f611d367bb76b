package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.client.ClientSetup;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.registry.ModSounds;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.items.wrapper.InvWrapper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Checks that the loaded mod is wired up and that its server options turn protections off. The
 * first test follows one player tick to the eviction from a locked slot, then checks key mappings,
 * sounds, the config and the capability. The second runs the game tests. The third turns three
 * options off and shows that a favorite can then be quick-moved, extracted by a handler and placed
 * in the crafting grid. TestWorld.defaults restores the options after each test.
 */
class ModLoadingTest {

    @AfterEach
    void defaults() {
        TestWorld.defaults();
    }

    /** Job 1: the loaded mod's handlers, key mappings, sounds, config and capability are in place. */
    @Test
    void loadingRegistersTheMod() {
        Player player = TestWorld.player();
        LockedSlots locks = LockedSlots.get(player);
        assertNotNull(locks);
        locks.setLocked(0, true);
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_41905_, 1));
        // Eviction from locked slot 0 after a plain tick shows the tick handler is registered on
        // the event bus.
        player.tick();
        assertTrue(player.m_150109_().m_8020_(0).m_41619_(), "a player tick reached CommonEvents");
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.containsAll(List.of(ClientSetup.FAVORITE_KEY, ClientSetup.LOCK_SLOT_KEY)));
        List.of(ModSounds.FAVORITE_ON, ModSounds.FAVORITE_OFF, ModSounds.LOCK, ModSounds.UNLOCK, ModSounds.DENY)
                .forEach(sound -> assertNotNull(sound.get()));
        // The spec must be registered as the server config, which is the slot these options are
        // read from.
        assertSame(MFIConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        assertTrue(LockedSlots.CAPABILITY.isRegistered());
    }

    /** Job 13. */
    @Test
    void gameTestsAllPass() throws Exception {
        // The counts must match exactly, so this array has to change whenever a game test is added
        // or removed.
        assertArrayEquals(new int[] { 9, 0 }, GameTestServer.runTests());
    }

    /** Job 12: an option turned off lets its operation through (hand throw and death: LifecycleTest). */
    @Test
    void optionsSwitchTheirProtections() {
        MFIConfig.BLOCK_QUICK_MOVE.set(false);
        MFIConfig.BLOCK_CRAFTING_GRID.set(false);
        MFIConfig.BLOCK_HOPPER_EXTRACTION.set(false);
        Player player = TestWorld.player();
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(0, 0, 0), player.m_9236_());
        player.m_150109_().m_6836_(9, favorite(Items.f_42415_, 3));
        // With quick move unblocked, all three favorites go to chest slot 0.
        ChestMenu.m_39237_(1, player.m_150109_(), chest).m_150399_(27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(3, chest.m_8020_(0).m_41613_());
        // With hopper extraction unblocked, even a simulated extract returns all three favorites.
        assertEquals(3, new InvWrapper(chest).extractItem(0, 3, true).m_41613_());
        player.f_36095_.m_142503_(favorite(Items.f_42415_, 2));
        // With the crafting-grid block off, the two carried favorites are placed in grid slot 1.
        player.f_36095_.m_150399_(1, 0, ClickType.PICKUP, player);
        assertEquals(2, player.f_36095_.f_38839_.get(1).m_7993_().m_41613_());
    }
}
