// Stand-in for Minecraft 1.20.1 / Forge 47: the server end of a player's connection; packets reach the client player at the other end.
package net.minecraft.server.network;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;

public class ServerGamePacketListenerImpl {
    public LocalPlayer client;

    public void m_9829_(ClientboundContainerSetSlotPacket packet) {
        // The packet is applied at once, while real packets arrive later on the client thread.
        if (client != null) packet.handle(client);
    }
}
