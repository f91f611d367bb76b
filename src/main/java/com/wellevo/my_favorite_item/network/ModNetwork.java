/*
 * Sets up one channel, my_favorite_item:main, and offers helpers to send a message to the server
 * or to one player. register gives the toggle request id 0 and the lock sync id 1. Both sides must
 * call it in the same order before any send, since a message's id is its place in the registration
 * order.
 */
package com.wellevo.my_favorite_item.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Wires the two channel packets onto one SimpleChannel. */
public final class ModNetwork {

    /**
     * A client and a server with different values here refuse each other's channel, because both
     * version checks below require an exact match.
     */
    private static final String PROTOCOL = "1";

    // Both sides must speak exactly this protocol version.
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("my_favorite_item", "main"),
            () -> PROTOCOL,
            pv -> PROTOCOL.equals(pv),
            pv -> PROTOCOL.equals(pv));

    public static void register() {
        // The id++ steps give 0, then 1, so adding or reordering messages changes the ids on the
        // wire.
        int id = 0;
        CHANNEL.registerMessage(id++, ServerboundToggleSlotPacket.class,
                ServerboundToggleSlotPacket::encode, ServerboundToggleSlotPacket::decode,
                ServerboundToggleSlotPacket::handle);
        CHANNEL.registerMessage(id++, ClientboundSyncLocksPacket.class,
                ClientboundSyncLocksPacket::encode, ClientboundSyncLocksPacket::decode,
                ClientboundSyncLocksPacket::handle);
    }

    /** Client-side convenience. */
    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    /** Server-side convenience. */
    public static void sendTo(ServerPlayer player, Object msg) {
        // PacketDistributor.PLAYER targets only this player's connection, not everyone tracking
        // them.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    private ModNetwork() {}
}
