// Stand-in for Minecraft 1.20.1 / Forge 47: the server's player, connected to its client through a loopback connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(Level level, String name) {
        super(level, name);
        f_36095_.listener = this;
    }

    /** playNotifySound: heard by this player only. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { sound.play(name, volume, pitch); }

    /** hasDisconnected: no client at the other end. */
    public boolean m_9232_() { return f_8906_.client == null; }
}
