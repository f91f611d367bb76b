// Stand-in for Minecraft 1.20.1 / Forge 47: the client's player, paired with its server player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The other end of the loopback connection. */
    public final ServerPlayer server;

    public LocalPlayer(Level level, ServerPlayer server) {
        super(level, server.name);
        this.server = server;
    }
}
