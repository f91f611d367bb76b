/*
 * Carries the server's locked-slot state to the client as an array of long words. encode writes
 * that array and decode reads it back in the same form. handle then queues
 * ClientPacketHandler.handleSyncLocks on the main thread, but only on a physical client.
 */
package com.wellevo.my_favorite_item.network;

import com.wellevo.my_favorite_item.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client. Replaces the local player's full locked-slot bitset; LockedSlots on the
 * server is the source of truth.
 */
public class ClientboundSyncLocksPacket {

    /**
     * The array is kept as passed and the accessor returns that same array without copying it, so
     * callers must not change it after building the packet.
     */
    private final long[] lockedWords;

    public ClientboundSyncLocksPacket(long[] lockedWords) {
        this.lockedWords = lockedWords;
    }

    public long[] lockedWords() {
        return lockedWords;
    }

    public static void encode(ClientboundSyncLocksPacket msg, FriendlyByteBuf buf) {
        buf.m_130091_(msg.lockedWords);
    }

    public static ClientboundSyncLocksPacket decode(FriendlyByteBuf buf) {
        return new ClientboundSyncLocksPacket(buf.m_178381_());
    }

    public static void handle(ClientboundSyncLocksPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The nested supplier delays loading ClientPacketHandler until DistExecutor has confirmed
        // the client dist, so a dedicated server never touches client-only classes.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleSyncLocks(msg)));
        // The packet is marked handled at once, even though the queued work runs later on the main
        // thread.
        ctx.get().setPacketHandled(true);
    }
}
