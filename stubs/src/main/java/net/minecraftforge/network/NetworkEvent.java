// Stand-in for Minecraft 1.20.1 / Forge 47: a received message's context.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        public Context(ServerPlayer sender) { this.sender = sender; }

        /** One thread plays both sides here, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        public ServerPlayer getSender() { return sender; }

        /** Every message here is handled as it arrives; nothing waits on this. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
