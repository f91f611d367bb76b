/*
 * Plays the mod's sounds for a player. denyServer and play run on the server with a given sound,
 * volume and pitch, while denyLocal plays the deny sound locally on the client and rate-limits it.
 */
package com.wellevo.my_favorite_item.util;

import com.wellevo.my_favorite_item.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * Shared accept/deny sound feedback.
 */
public final class Feedback {

    public static void denyServer(ServerPlayer player) {
        play(player, ModSounds.DENY.get(), 0.55f, 1.0f);
    }

    public static void play(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        player.m_6330_(sound, SoundSource.PLAYERS, volume, pitch);
    }

    private Feedback() {}

    // Client-side deny sound, played locally and throttled to one per 120 ms.
    private static long lastDenyMs = 0;

    public static void denyLocal(Player player) {
        // Skips null players and levels not flagged as client-side, so server calls play nothing.
        if (player == null || !player.m_9236_().f_46443_) return;
        long now = System.currentTimeMillis();
        // lastDenyMs is static and starts at 0, so the first call always plays. With a deny at
        // 1000 ms, a call at 1100 is skipped (gap 100) and one at 1120 plays.
        if (now - lastDenyMs < 120) return;
        lastDenyMs = now;
        // Plays at the player's position with the same 0.55 volume as denyServer.
        player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.DENY.get(), SoundSource.PLAYERS, 0.55f, 1.0f, false);
    }
}
