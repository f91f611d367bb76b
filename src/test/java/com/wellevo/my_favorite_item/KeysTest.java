/*
 * Drives the favorite and lock keys through a container screen and checks that the change reaches
 * both the server player and the client player. Each test instance logs in a server player and
 * puts a plain stack of two in inventory slot 9. It then opens a screen on the client's inventory
 * menu. The press helper hovers a slot, presses Left Alt and returns the first sound that follows.
 * That press favorites an occupied slot and locks an empty one, and a held key acts only once
 * until it is released or the screen closes. The last test sends packets through byte buffers
 * straight to the handlers and checks which requests are refused.
 */
package com.wellevo.my_favorite_item;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.network.ClientboundSyncLocksPacket;
import com.wellevo.my_favorite_item.network.ServerboundToggleSlotPacket;
import com.wellevo.my_favorite_item.network.ServerboundToggleSlotPacket.Action;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Jobs 2 and 3: the keys in an open inventory screen, over the loopback connection and back. */
class KeysTest {
    private static final int ALT = GLFW.GLFW_KEY_LEFT_ALT;
    private final ServerPlayer server = TestWorld.server().login("tester", null);
    private final Player client = Minecraft.m_91087_().f_91074_;
    private final AbstractContainerScreen<?> screen = new AbstractContainerScreen<>(client.f_36095_);

    KeysTest() {
        server.m_150109_().m_6836_(9, new ItemStack(Items.f_42415_, 2));
        server.f_36095_.m_38946_();
        Minecraft.m_91087_().setScreen(screen);
    }

    /** Presses Left Alt over the inventory slot's menu slot; returns the sound it played, or "". */
    private String press(int inventorySlot) {
        // Hotbar slots 0 to 8 are menu slots 36 to 44, and main slots keep their index. For
        // example, inventory slot 3 is menu slot 39.
        Slot slot = client.f_36095_.f_38839_.get(inventorySlot < 9 ? inventorySlot + 36 : inventorySlot);
        // Aims at the slot's middle, eight pixels in from its corner, so the screen treats that
        // slot as hovered.
        screen.mouseMoved(slot.f_40220_ + 8, slot.f_40221_ + 8);
        int played = SoundEvent.PLAYED.size();
        screen.keyPressed(ALT, 0);
        // Entries in SoundEvent.PLAYED start with the player's name and then the sound id, which
        // the startsWith checks rely on.
        return SoundEvent.PLAYED.size() > played ? SoundEvent.PLAYED.get(played) : "";
    }

    @Test
    void favoriteKeyTogglesTheServerStackAndTheClientSlot() {
        // The first press plays favorite_on for the server player and flags the stack in slot 9 on
        // both sides.
        assertTrue(press(9).startsWith("tester my_favorite_item:favorite_on"));
        assertTrue(FavoriteHelper.isFavorite(server.m_150109_().m_8020_(9)) && FavoriteHelper.isFavorite(client.m_150109_().m_8020_(9)));
        // A second press without a release must play nothing and must leave the flag unchanged.
        assertEquals("", press(9), "a held key repeats");
        screen.keyReleased(ALT, 0);
        assertTrue(press(9).startsWith("tester my_favorite_item:favorite_off"));
        assertFalse(FavoriteHelper.isFavorite(server.m_150109_().m_8020_(9)) || FavoriteHelper.isFavorite(client.m_150109_().m_8020_(9)));
        // Closing and reopening the screen clears the held-key state, so the next press works
        // without a release.
        Minecraft.m_91087_().setScreen(null);
        Minecraft.m_91087_().setScreen(screen);
        assertTrue(press(9).contains("favorite_on"), "closing forgets held keys");

        int played = SoundEvent.PLAYED.size();
        // Quick-moving the favorite is refused, and the deny sound plays on the client side, named
        // for the client player.
        screen.slotClicked(9, 0, ClickType.QUICK_MOVE);
        assertTrue(SoundEvent.PLAYED.get(played).startsWith("client my_favorite_item:deny"), "job 4 feedback");
    }

    @Test
    void lockKeyTogglesEmptySlotsAndSyncsTheClient() {
        // Pressing over empty slot 3 locks it on the server and syncs the lock to the client.
        assertTrue(press(3).startsWith("tester my_favorite_item:lock"));
        assertTrue(LockedSlots.isLocked(server, 3) && LockedSlots.isLocked(client, 3));
        screen.keyReleased(ALT, 0);
        assertTrue(press(3).startsWith("tester my_favorite_item:unlock"));
        assertFalse(LockedSlots.isLocked(server, 3) || LockedSlots.isLocked(client, 3));
        screen.keyReleased(ALT, 0);
        // Slot 9 holds a stack, so the press there favorites it and does not lock it.
        press(9);
        assertFalse(LockedSlots.isLocked(server, 9));
    }

    @Test
    void packetsRoundTripAndHandlersRefuseBadRequests() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // Two packets go into one buffer back to back, the second with an empty array. Each decode
        // must read exactly its own bytes, or the second one will be misread.
        ClientboundSyncLocksPacket.encode(new ClientboundSyncLocksPacket(new long[] { 5L, -1L }), buf);
        ClientboundSyncLocksPacket.encode(new ClientboundSyncLocksPacket(new long[0]), buf);
        assertArrayEquals(new long[] { 5L, -1L }, ClientboundSyncLocksPacket.decode(buf).lockedWords());
        assertArrayEquals(new long[0], ClientboundSyncLocksPacket.decode(buf).lockedWords());

        server.m_150109_().m_6836_(20, new ItemStack(Items.f_42415_, 1));
        int played = SoundEvent.PLAYED.size();
        // Slots 41 and -1 are out of range and slot 21 is empty. Slot 20 holds a stack, so it
        // cannot be locked, and slot 36 cannot be locked either. The request with a null sender is
        // also refused. None of these may play a sound, lock a slot or flag slot 20.
        send(new ServerboundToggleSlotPacket(41, Action.FAVORITE), server);
        send(new ServerboundToggleSlotPacket(-1, Action.FAVORITE), server);
        send(new ServerboundToggleSlotPacket(21, Action.FAVORITE), server);
        send(new ServerboundToggleSlotPacket(20, Action.LOCK), server);
        send(new ServerboundToggleSlotPacket(36, Action.LOCK), server);
        send(new ServerboundToggleSlotPacket(20, Action.FAVORITE), null);
        assertEquals(played, SoundEvent.PLAYED.size());
        assertTrue(LockedSlots.get(server).isEmpty());
        assertFalse(FavoriteHelper.isFavorite(server.m_150109_().m_8020_(20)));
        // Slot 300 is refused as well. The valid favorite request for slot 20 then succeeds, which
        // shows the earlier refusals came from their inputs.
        send(new ServerboundToggleSlotPacket(300, Action.LOCK), server);
        send(new ServerboundToggleSlotPacket(20, Action.FAVORITE), server);
        assertTrue(FavoriteHelper.isFavorite(server.m_150109_().m_8020_(20)));
    }

    /** Through the bytes, as the channel does, then handled as sent by {@code sender}. */
    private static void send(ServerboundToggleSlotPacket packet, ServerPlayer sender) {
        // Encoding and then decoding goes through the same bytes the channel would carry. The
        // context is built from the sender and reaches handle through a supplier.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ServerboundToggleSlotPacket.encode(packet, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        ServerboundToggleSlotPacket.handle(ServerboundToggleSlotPacket.decode(buf), () -> context);
    }
}
