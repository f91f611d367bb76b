/*
 * Checks how favorites and locked slots are shown on the client. Tooltips are compared by line
 * text and style. Each render records its icons as Blit entries in GuiGraphics, and the star and
 * lock helpers build the expected entries from slot coordinates. The constructor first logs a
 * player in to the test server, and only then reads Minecraft's client player. The last test reads
 * the mod's assets from the classpath and confirms that every language key, sound entry and
 * texture exists.
 */
package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static com.wellevo.my_favorite_item.client.SlotDecorRenderer.LOCK;
import static com.wellevo.my_favorite_item.client.SlotDecorRenderer.STAR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.wellevo.my_favorite_item.client.ClientSetup;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.registry.ModSounds;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Job 11: tooltips, slot icons in container screens, and the hotbar overlay. */
class ClientDisplayTest {
    private final Player client;

    ClientDisplayTest() {
        TestWorld.server().login("tester", null);
        client = Minecraft.m_91087_().f_91074_;
    }

    @Test
    void favoriteTooltipGetsTwoLinesAfterTheName() {
        // A favorite gains exactly two lines after the item name, both given as translation keys.
        // The first is gold and the second dark gray italic, while a plain stack keeps only its
        // name line.
        List<Component> lines = favorite(Items.f_42415_, 1).getTooltipLines();
        assertEquals(List.of("minecraft:diamond", "tooltip.my_favorite_item.favorited", "tooltip.my_favorite_item.favorited.desc"),
                lines.stream().map(line -> line.text).toList());
        assertEquals(List.of(ChatFormatting.GOLD), lines.get(1).styles);
        assertEquals(List.of(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), lines.get(2).styles);
        assertEquals(1, new ItemStack(Items.f_42415_).getTooltipLines().size());
    }

    /**
     * Stars are 8 by 8 and sit one pixel up and left of the slot's corner, while dx and dy add a
     * screen offset. For example, a slot at (8, 84) with no offset gives a blit at (7, 83).
     */
    private static Blit star(Slot slot, int dx, int dy) {
        return new Blit(STAR, slot.f_40220_ + dx - 1, slot.f_40221_ + dy - 1, 8, 8);
    }

    /**
     * Locks are 16 by 16, a full slot, and are drawn at the slot's corner plus the offset with no
     * one-pixel shift.
     */
    private static Blit lock(Slot slot, int dx, int dy) {
        return new Blit(LOCK, slot.f_40220_ + dx, slot.f_40221_ + dy, 16, 16);
    }

    @Test
    void containerScreensDrawStarsAndLocks() {
        // With no favorites and no locks the screen must draw no icon and flush nothing.
        GuiGraphics empty = new GuiGraphics();
        new AbstractContainerScreen<>(client.f_36095_).render(empty);
        assertEquals(0, empty.blits.size() + empty.flushes);

        // Slot 9 holds a favorite, slot 4 holds a plain item and is locked, and slot 3 is locked
        // but empty. Only a star on slot 9 and a lock on slot 3 are expected, so a locked slot
        // that holds an item shows no lock.
        client.m_150109_().m_6836_(9, favorite(Items.f_42415_, 1));
        client.m_150109_().m_6836_(4, new ItemStack(Items.f_42415_, 1));
        LockedSlots.get(client).setLocked(3, true);
        LockedSlots.get(client).setLocked(4, true);
        GuiGraphics own = new GuiGraphics();
        new AbstractContainerScreen<>(client.f_36095_).render(own);
        // Main inventory slots keep their index in the player's menu, which is why menu slot 9
        // serves for the favorite.
        List<Slot> slots = client.f_36095_.f_38839_;                // inventory slot 3 is menu slot 39
        assertEquals(List.of(star(slots.get(9), 0, 0), lock(slots.get(39), 0, 0)), own.blits);
        // One flush must follow the icons, and it must leave depth testing on and blending off for
        // whatever draws next.
        assertTrue(own.flushes == 1 && RenderSystem.depthTest && !RenderSystem.blend);

        GuiGraphics creative = new GuiGraphics();
        // In the creative screen the icons must follow the wrapped slots, so both blits move by
        // the wrapper offset.
        new CreativeModeInventoryScreen(client).render(creative);     // wrappers sit at (+1, -30)
        assertEquals(List.of(star(slots.get(9), 1, -30), lock(slots.get(39), 1, -30)), creative.blits);
    }

    @Test
    void hotbarOverlayDrawsStarsLocksAndTheOffhand() {
        client.m_150109_().m_6836_(2, favorite(Items.f_42415_, 1));
        client.m_150109_().m_6836_(40, favorite(Items.f_42415_, 1));
        LockedSlots.get(client).setLocked(5, true);
        GuiGraphics graphics = new GuiGraphics();
        // Worked example: hotbar slot 2 sits at x 125 + 40 = 165, so its star lands at (164, 220).
        // Locked slot 5 sits at 125 + 100 = 225, which gives the lock at (225, 221). The third
        // star, at (95, 220), is the offhand favorite in inventory slot 40.
        Minecraft.m_91087_().renderGui(graphics);                    // 427x240: hotbar slot i at x 125 + 20i, y 221
        assertEquals(List.of(new Blit(STAR, 164, 220, 8, 8), new Blit(LOCK, 225, 221, 16, 16), new Blit(STAR, 95, 220, 8, 8)), graphics.blits);

        // With the left arm as the main arm, the offhand star moves from x 95 to x 313. It is
        // checked by position in the list, as the third blit.
        client.mainArm = HumanoidArm.LEFT;
        graphics.blits.clear();
        Minecraft.m_91087_().renderGui(graphics);
        assertEquals(new Blit(STAR, 313, 220, 8, 8), graphics.blits.get(2));
        // With f_92062_ set, the overlay must draw nothing. The field is reset before the
        // assertion, so a failure cannot leave it set for later tests.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        graphics.blits.clear();
        Minecraft.m_91087_().renderGui(graphics);
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        assertTrue(graphics.blits.isEmpty());
    }

    @Test
    void resourcesHoldEveryKeySoundAndTexture() throws IOException {
        // Each key must appear in quotes in en_us.json, and the key itself is the failure message,
        // so a missing entry is named.
        String lang = read("lang/en_us.json");
        for (String key : List.of("tooltip.my_favorite_item.favorited", "tooltip.my_favorite_item.favorited.desc",
                ClientSetup.KEY_CATEGORY, ClientSetup.FAVORITE_KEY.name, ClientSetup.LOCK_SLOT_KEY.name)) {
            assertTrue(lang.contains("\"" + key + "\""), key);
        }
        String sounds = read("sounds.json");
        for (var sound : List.of(ModSounds.FAVORITE_ON, ModSounds.FAVORITE_OFF, ModSounds.LOCK, ModSounds.UNLOCK, ModSounds.DENY)) {
            String name = sound.get().location().path();
            // Each sound needs an entry with exactly this spacing that maps its name to one file
            // in the mod namespace. For example, favorite_on needs "favorite_on": {"sounds":
            // ["my_favorite_item:favorite_on"]}, and sounds/favorite_on.ogg must also exist.
            assertTrue(sounds.contains("\"" + name + "\": {\"sounds\": [\"my_favorite_item:" + name + "\"]}"), name);
            assertNotNull(read("sounds/" + name + ".ogg"));
        }
        assertNotNull(read(STAR.path()));
        assertNotNull(read(LOCK.path()));
    }

    /**
     * Returns null instead of throwing when the resource is absent, so callers check for it with
     * assertNotNull. The text is decoded with the platform's default charset.
     */
    private static String read(String path) throws IOException {
        try (InputStream in = ClientDisplayTest.class.getResourceAsStream("/assets/my_favorite_item/" + path)) {
            return in == null ? null : new String(in.readAllBytes());
        }
    }
}
