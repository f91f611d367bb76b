/*
 * Loads the mods once, on first use of this class, and gives the tests their shared fixtures: a
 * player, a server, favorite stacks made through FavoriteHelper, and a reset of every config
 * option to its default.
 */
package com.wellevo.my_favorite_item;

import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

/** The mod loaded once into the stand-in, and what the tests build on it. */
final class TestWorld {
    static {
        try {
            ModLoader.loadMods();
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions; this failure surfaces as
            // ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }

    static Player player() {
        return new Player(new Level(false), "tester");
    }

    static MinecraftServer server() {
        return new MinecraftServer();
    }

    static ItemStack favorite(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        FavoriteHelper.setFavorite(stack, true);
        return stack;
    }

    /** Every config option back to its default. */
    static void defaults() {
        MFIConfig.BLOCK_QUICK_MOVE.set(true);
        MFIConfig.BLOCK_HAND_THROW.set(true);
        MFIConfig.BLOCK_CRAFTING_GRID.set(true);
        MFIConfig.BLOCK_HOPPER_EXTRACTION.set(true);
        MFIConfig.KEEP_FAVORITES_ON_DEATH.set(false);
    }

    private TestWorld() {
    }
}
