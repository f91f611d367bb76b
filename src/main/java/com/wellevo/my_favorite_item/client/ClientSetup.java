/*
 * Declares the mod's two key mappings and registers them during key-mapping registration. Without
 * that step they would not show in the controls menu.
 */
package com.wellevo.my_favorite_item.client;

import com.wellevo.my_favorite_item.MyFavoriteItem;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Keybindings. Both default to Left Alt: over an item it toggles favorite, over an empty slot it
 * toggles the slot's lock.
 */
@Mod.EventBusSubscriber(modid = MyFavoriteItem.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientSetup {
    /**
     * A translation key that groups both mappings under one heading in the controls menu.
     */
    public static final String KEY_CATEGORY = "key.categories.my_favorite_item";

    /**
     * The GUI conflict context keeps the key active only while a screen is open, which is where
     * ClientEvents checks it.
     */
    public static final KeyMapping FAVORITE_KEY = new KeyMapping(
            "key.my_favorite_item.favorite", KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, KEY_CATEGORY);

    /**
     * Shares Left Alt with FAVORITE_KEY by default. ClientEvents tells them apart by whether the
     * hovered slot has an item, so one press never fires both.
     */
    public static final KeyMapping LOCK_SLOT_KEY = new KeyMapping(
            "key.my_favorite_item.lock_slot", KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, KEY_CATEGORY);

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(FAVORITE_KEY);
        event.register(LOCK_SLOT_KEY);
    }

    private ClientSetup() {
    }
}
