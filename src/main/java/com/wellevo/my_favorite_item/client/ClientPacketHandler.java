/*
 * Applies lock-state packets from the server to the local player's LockedSlots capability.
 */
package com.wellevo.my_favorite_item.client;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.network.ClientboundSyncLocksPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/** Client-side packet handlers. */
public final class ClientPacketHandler {
    public static void handleSyncLocks(ClientboundSyncLocksPacket msg) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        LockedSlots locks = LockedSlots.get(player);
        // When LockedSlots.get returns null, the packet is dropped.
        if (locks != null) {
            // The packed words replace the current lock state.
            locks.copyFrom(msg.lockedWords());
        }
    }

    private ClientPacketHandler() {
    }
}
