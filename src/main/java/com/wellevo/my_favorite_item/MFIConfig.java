/*
 * Builds one Forge config spec in a static initializer: four protection switches go in a
 * "protections" section and the keep-on-death switch in a "death" section. The static BooleanValue
 * handles are read by the mod's logic, while SPEC is handed to the loader for registration.
 */
package com.wellevo.my_favorite_item;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Server-side config. The protection toggles default to <b>true</b> (maximal protection); turn any off to
 * permit that operation. Manual pickup-and-place of favorites is always allowed.
 */
public final class MFIConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue BLOCK_QUICK_MOVE;
    public static final ForgeConfigSpec.BooleanValue BLOCK_HAND_THROW;
    public static final ForgeConfigSpec.BooleanValue BLOCK_CRAFTING_GRID;
    public static final ForgeConfigSpec.BooleanValue BLOCK_HOPPER_EXTRACTION;
    public static final ForgeConfigSpec.BooleanValue KEEP_FAVORITES_ON_DEATH;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // push and pop must pair so that keys nest as protections.blockQuickMove and the like; an
        // unmatched push would put the later keys in the wrong section.
        b.push("protections");
        BLOCK_QUICK_MOVE = b
                .comment("Block shift-click quick-moving of favorited items entirely, and hotbar-key swapping them into containers. Manual pickup-and-place is always allowed.")
                .define("blockQuickMove", true);
        BLOCK_HAND_THROW = b
                .comment("Block throwing a favorited item with the drop key while it is held in the hand.")
                .define("blockHandThrow", true);
        BLOCK_CRAFTING_GRID = b
                .comment("Block placing favorited items into crafting grids (including click-dragging over them).")
                .define("blockCraftingGrid", true);
        BLOCK_HOPPER_EXTRACTION = b
                .comment("Block hoppers, hopper minecarts, and item-handler automation (modded pipes) from extracting favorited stacks out of containers.")
                .define("blockHopperExtraction", true);
        b.pop();

        b.push("death");
        // Unlike the protection switches, this defaults to false, so favorites drop on death
        // unless a server enables it.
        KEEP_FAVORITES_ON_DEATH = b
                .comment("If true, favorited items are kept through death and returned on respawn (locked slots are always remembered).")
                .define("keepFavoritesOnDeath", false);
        b.pop();

        // Built only after every define, so the spec holds all five values.
        SPEC = b.build();
    }

    private MFIConfig() {
    }
}
