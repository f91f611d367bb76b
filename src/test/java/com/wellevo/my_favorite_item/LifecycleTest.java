/*
 * Covers behaviour tied to player ticks, death, login and saves, using a server player logged in
 * as "tester". It tests the drop key against favorites, and eviction from locked slots at a given
 * tick phase. It also tests favorites kept across death and re-login, and locks that survive save,
 * respawn and dimension change and reach the client. The last tests check LockedSlots' own rules
 * and its eviction. Config values changed by a test are put back by TestWorld.defaults after each
 * one.
 */
package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 5, 7, 9 and 10: drop key, ticks, death and respawn, saved and synced locks. */
class LifecycleTest {
    private final MinecraftServer server = TestWorld.server();
    private final ServerPlayer player = server.login("tester", null);

    @AfterEach
    void defaults() {
        TestWorld.defaults();
    }

    @Test
    void dropKeyPutsFavoritesBack() {
        Inventory inv = player.m_150109_();
        inv.m_6836_(0, favorite(Items.f_42415_, 2));
        inv.m_6836_(1, new ItemStack(Items.f_41905_, 3));
        // Dropping the held favorite is refused: slot 0 keeps both items and its flag, and the
        // deny sound is the last one played.
        player.dropHeld(true);
        assertTrue(FavoriteHelper.isFavorite(inv.m_8020_(0)) && inv.m_8020_(0).m_41613_() == 2);
        assertTrue(SoundEvent.PLAYED.get(SoundEvent.PLAYED.size() - 1).startsWith("tester my_favorite_item:deny"));
        // With slot 1 selected, dropping from the plain stack creates the level's only entity so
        // far.
        inv.selected = 1;
        player.dropHeld(false);
        assertEquals(1, server.level.entities.size());
        Player client = Minecraft.m_91087_().f_91074_;
        client.m_150109_().m_6836_(0, favorite(Items.f_42415_, 1));
        // The client player cannot drop a favorite either, so the client's level stays free of
        // entities.
        client.dropHeld(true);
        assertTrue(client.m_9236_().entities.isEmpty());
        // With the hand-throw option off, the favorite in slot 0 drops, which brings the count to
        // two entities.
        MFIConfig.BLOCK_HAND_THROW.set(false);
        inv.selected = 0;
        player.dropHeld(true);
        assertEquals(2, server.level.entities.size());
    }

    @Test
    void lockedSlotIsEvictedOnTheServersEndTickOnly() {
        Player client = Minecraft.m_91087_().f_91074_;
        for (Player each : new Player[] { player, client }) {
            // Both players get locked slot 0 filled with five items, so the two sides and the two
            // tick phases can be compared.
            LockedSlots.get(each).setLocked(0, true);
            each.m_150109_().m_6836_(0, new ItemStack(Items.f_41905_, 5));
        }
        // Neither a client tick nor the server's START phase may move the items.
        client.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertFalse(player.m_150109_().m_8020_(0).m_41619_() || client.m_150109_().m_8020_(0).m_41619_());
        // Only the server's END phase evicts, and it moves all five items to slot 1, the first
        // free slot.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
        assertEquals(5, player.m_150109_().m_8020_(1).m_41613_());
    }

    @Test
    void keptFavoritesComeBackOnceAfterDeath() {
        MFIConfig.KEEP_FAVORITES_ON_DEATH.set(true);
        player.m_150109_().m_6836_(4, favorite(Items.f_42415_, 3));
        player.m_150109_().m_6836_(5, new ItemStack(Items.f_41905_, 1));
        // Death drops only the plain item, one entity, because the favorite is kept back.
        player.die();
        assertEquals(1, server.level.entities.size());
        // Logging back in loads the saved data while the player is dead. After respawn and the
        // login event, slot 0 must hold exactly three flagged items, not its old slot 4, and slot
        // 1 must be empty.
        server.login("tester", player.save());                   // logs out and back in while dead
        ServerPlayer respawned = server.respawn(true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(respawned));
        assertEquals(3, respawned.m_150109_().m_8020_(0).m_41613_());
        assertTrue(FavoriteHelper.isFavorite(respawned.m_150109_().m_8020_(0)) && respawned.m_150109_().m_8020_(1).m_41619_());
        // With the option off, the favorite drops on death too, which makes two entities.
        MFIConfig.KEEP_FAVORITES_ON_DEATH.set(false);
        respawned.die();
        assertEquals(2, server.level.entities.size());
    }

    @Test
    void locksSurviveSaveCloneAndReachTheClient() {
        LockedSlots.get(player).setLocked(7, true);
        // Loading from saved data keeps the lock on slot 7 and also syncs it to the client player.
        ServerPlayer loaded = server.login("tester", player.save());
        assertTrue(LockedSlots.isLocked(loaded, 7) && LockedSlots.isLocked(Minecraft.m_91087_().f_91074_, 7));
        // The lock must survive the respawn and still be synced, and the dimension change below
        // must keep it on the client.
        ServerPlayer respawned = server.respawn(true);
        assertTrue(LockedSlots.isLocked(respawned, 7) && LockedSlots.isLocked(Minecraft.m_91087_().f_91074_, 7));
        server.changeDimension();
        assertTrue(LockedSlots.isLocked(Minecraft.m_91087_().f_91074_, 7));
    }

    @Test
    void lockedSlotsRules() {
        LockedSlots locks = new LockedSlots();
        // Index -1 is ignored. toggle(36) returns true yet locks nothing, so 36 lies outside the
        // lockable range while 35 lies inside it.
        locks.setLocked(-1, true);
        assertTrue(locks.toggle(36) && locks.isEmpty() && !locks.isLocked(36));
        assertTrue(locks.toggle(35) && locks.isLocked(35));
        locks.setLocked(0, true);
        LockedSlots copy = new LockedSlots();
        copy.setLocked(5, true);
        // copyFrom replaces the target's locks instead of merging with them, so the copy loses
        // slot 5 and gains slots 0 and 35.
        copy.copyFrom(locks);
        assertTrue(copy.isLocked(0) && copy.isLocked(35) && !copy.isLocked(5));
        LockedSlots loaded = new LockedSlots();
        loaded.setLocked(9, true);
        // Deserializing also replaces existing locks, which drops the lock on 9. An empty tag then
        // clears every lock.
        loaded.deserializeNBT(locks.serializeNBT());
        assertArrayEquals(locks.toLongArray(), loaded.toLongArray());
        loaded.deserializeNBT(new CompoundTag());
        assertTrue(loaded.isEmpty());
        // Toggling a slot that is already locked returns false, the new state.
        assertFalse(locks.toggle(35));
    }

    @Test
    void evictionNeverDeletes() {
        Inventory inv = player.m_150109_();
        // Slots 0 to 35 are all filled, with slot i holding i + 1 items, so no slot is free.
        for (int i = 0; i < 36; i++) inv.m_6836_(i, new ItemStack(Items.f_41905_, i + 1));
        LockedSlots.get(player).setLocked(0, true);
        LockedSlots.get(player).setLocked(1, true);
        // With nowhere to go, eviction leaves slot 0's single item in place instead of deleting
        // it.
        LockedSlots.evict(player);
        assertEquals(1, inv.m_8020_(0).m_41613_());
        inv.m_6836_(1, ItemStack.f_41583_);
        inv.m_6836_(20, ItemStack.f_41583_);
        // Slot 1 is still locked, so slot 0's item moves to slot 20, the only free unlocked slot.
        LockedSlots.evict(player);
        assertTrue(inv.m_8020_(0).m_41619_() && inv.m_8020_(1).m_41619_());
        assertEquals(1, inv.m_8020_(20).m_41613_());
    }
}
