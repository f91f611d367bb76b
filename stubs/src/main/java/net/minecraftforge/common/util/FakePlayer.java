// Stand-in for Minecraft 1.20.1 / Forge 47: a server player with no client.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(Level level, String name) { super(level, name); }
}
