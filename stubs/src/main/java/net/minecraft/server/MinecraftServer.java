// Stand-in for Minecraft 1.20.1 / Forge 47: the integrated server: one level and one player, as single player has.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final Level level = new Level(false);
    public ServerPlayer player;

    /** A player joins: its saved data (or null) is loaded, its client connects, then PlayerLoggedInEvent. */
    public ServerPlayer login(String name, CompoundTag saved) {
        player = new ServerPlayer(level, name);
        if (saved != null) player.load(saved);
        Minecraft.m_91087_().connect(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A new server player replaces the old, whose capabilities are invalidated; Clone, then PlayerRespawnEvent. */
    public ServerPlayer respawn(boolean wasDeath) {
        ServerPlayer old = player;
        old.invalidateCaps();
        player = new ServerPlayer(level, old.name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        Minecraft.m_91087_().connect(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** The client makes a new player in the new dimension. */
    public void changeDimension() {
        Minecraft.m_91087_().connect(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }
}
