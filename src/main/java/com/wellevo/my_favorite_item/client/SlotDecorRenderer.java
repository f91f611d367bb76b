package com.wellevo.my_favorite_item.client;

import com.wellevo.my_favorite_item.MyFavoriteItem;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.mixin.client.SlotWrapperAccessor;
import com.wellevo.my_favorite_item.util.FavoriteHelper;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Draws the favorite-star and lock icons over slots. */
public final class SlotDecorRenderer {
    public static final ResourceLocation STAR = new ResourceLocation(MyFavoriteItem.MODID, "textures/gui/favorite_star.png");
    public static final ResourceLocation LOCK = new ResourceLocation(MyFavoriteItem.MODID, "textures/gui/slot_lock.png");

    /** Follows slot wrappers down to the real slot they wrap. */
    public static Slot unwrap(Slot slot) {
        // Loops rather than unwrapping once because wrappers may be nested.
        while (slot instanceof SlotWrapperAccessor wrapper) {
            slot = wrapper.my_favorite_item$getTarget();
        }
        return slot;
    }

    /**
     * Draws a star over every active slot holding a favorite and a lock over every empty locked
     * player-inventory slot on {@code screen} into {@code g}.
     */
    public static void renderScreenDecors(AbstractContainerScreen<?> screen, GuiGraphics g) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // The overlay state is only set up once a slot actually needs an icon, so screens with
        // nothing to draw change no render state.
        boolean overlayStarted = false;
        LockedSlots locks = LockedSlots.get(player);
        boolean anyLocked = locks != null && !locks.isEmpty();
        Inventory playerInv = player.m_150109_();
        for (Slot slot : screen.m_6262_().f_38839_) {
            if (!slot.m_6659_()) continue;
            Slot actual = unwrap(slot);
            ItemStack stack = actual.m_7993_();
            boolean star = FavoriteHelper.isFavorite(stack);
            // Locks are only drawn for empty slots of the player's own inventory, matching the
            // rule that only empty slots can be locked.
            if (!star && !(anyLocked && stack.m_41619_() && actual.f_40218_ == playerInv
                    && locks.isLocked(actual.m_150661_()))) continue;
            if (!overlayStarted) {
                beginOverlay(g);
                overlayStarted = true;
            }
            if (star) {
                // Positions use the outer slot's coordinates, since the wrapper is what the screen
                // lays out; contents come from the unwrapped slot.
                drawStar(g, slot.f_40220_ - 1, slot.f_40221_ - 1);
            } else {
                drawLock(g, slot.f_40220_, slot.f_40221_);
            }
        }
        if (overlayStarted) {
            endOverlay();
        }
    }

    /** Flushes pending GUI drawing, then draws on top without depth testing, with blending. */
    public static void beginOverlay(GuiGraphics g) {
        // Flushing first keeps already queued items from being drawn over the icons.
        g.m_280262_();
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
    }

    /**
     * Must follow every beginOverlay to restore depth testing and blending for later GUI
     * rendering.
     */
    public static void endOverlay() {
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }

    /** The star is drawn at 8x8, the lock at 16x16. */
    public static void drawStar(GuiGraphics g, int x, int y) {
        g.m_280163_(STAR, x, y, 0.0F, 0.0F, 8, 8, 8, 8);
    }

    public static void drawLock(GuiGraphics g, int x, int y) {
        g.m_280163_(LOCK, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    private SlotDecorRenderer() {
    }
}
