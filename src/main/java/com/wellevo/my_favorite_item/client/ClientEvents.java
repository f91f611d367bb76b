package com.wellevo.my_favorite_item.client;

import com.wellevo.my_favorite_item.MyFavoriteItem;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.network.ModNetwork;
import com.wellevo.my_favorite_item.network.ServerboundToggleSlotPacket;
import com.wellevo.my_favorite_item.util.FavoriteHelper;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-side input handling, tooltips, and slot drawing. */
@Mod.EventBusSubscriber(modid = MyFavoriteItem.MODID, value = Dist.CLIENT)
public final class ClientEvents {

    /**
     * Key codes currently held, maintained from press/release events so that key repeats can be
     * told apart from real presses.
     */
    private static final Set<Integer> heldKeys = new HashSet<>();

    /**
     * In any container screen, the favorite key over an item in the player's inventory toggles
     * its favorite state; the lock key over an empty main-inventory slot toggles its lock.
     */
    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        // The add runs before the screen check so every press is recorded, even outside container
        // screens; otherwise a later repeat would look like a new press.
        boolean isRepeat = !heldKeys.add(event.getKeyCode());
        if (!(event.getScreen() instanceof AbstractContainerScreen<?>)) return;
        // A held key must not toggle again on repeat.
        if (isRepeat) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        Slot hovered = ((AbstractContainerScreen<?>) event.getScreen()).getSlotUnderMouse();
        if (hovered == null) return;
        // Only slots backed by the player's own inventory can be toggled.
        Slot actual = SlotDecorRenderer.unwrap(hovered);
        // Compares the inventory by identity, so slots of chests or other containers are rejected
        // even when they hold the same items.
        if (actual.f_40218_ != player.m_150109_()) return;

        int invIndex = actual.m_150661_();
        InputConstants.Key key = InputConstants.m_84827_(event.getKeyCode(), event.getScanCode());

        // Both keys default to Left Alt, so the slot's contents decide the action: an item means
        // favorite, an empty slot means lock.
        if (actual.m_6657_() && ClientSetup.FAVORITE_KEY.isActiveAndMatches(key)) {
            ModNetwork.sendToServer(new ServerboundToggleSlotPacket(invIndex,
                    ServerboundToggleSlotPacket.Action.FAVORITE));
            // Cancelling keeps the screen from also handling the key, for instance as another
            // binding on the same key.
            event.setCanceled(true);
        } else if (!actual.m_6657_() && invIndex < LockedSlots.LOCKABLE_SLOTS
                && ClientSetup.LOCK_SLOT_KEY.isActiveAndMatches(key)) {
            // Locks only apply to the 36 main-inventory slots (hotbar included).
            ModNetwork.sendToServer(new ServerboundToggleSlotPacket(invIndex,
                    ServerboundToggleSlotPacket.Action.LOCK));
            event.setCanceled(true);
        }
    }

    /** Forgets a key once it is released. */
    @SubscribeEvent
    public static void onScreenKeyReleased(ScreenEvent.KeyReleased.Pre event) {
        heldKeys.remove(event.getKeyCode());
    }

    /** Releases are not seen once no screen is open, so all held keys are forgotten on close. */
    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        heldKeys.clear();
    }

    /**
     * Inserts the two lines directly after the item name, or at the top when the tooltip is empty.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!FavoriteHelper.isFavorite(event.getItemStack())) return;
        // With one or more lines the index is 1, just under the name; with none it is 0.
        int index = Math.min(1, event.getToolTip().size());
        event.getToolTip().add(index,
                Component.m_237115_("tooltip.my_favorite_item.favorited").m_130940_(ChatFormatting.GOLD));
        event.getToolTip().add(index + 1,
                Component.m_237115_("tooltip.my_favorite_item.favorited.desc")
                        .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }

    /** Containers: draw star/lock icons on top of the vanilla slot sprites. */
    @SubscribeEvent
    public static void onContainerForeground(ContainerScreenEvent.Render.Foreground event) {
        SlotDecorRenderer.renderScreenDecors(event.getContainerScreen(), event.getGuiGraphics());
    }

    /**
     * In-world hotbar: the icons are drawn directly over the vanilla hotbar, unless the GUI is
     * hidden or there is no player.
     */
    @SubscribeEvent
    public static void onRenderHotbar(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91066_.f_92062_) return;

        GuiGraphics g = event.getGuiGraphics();
        Inventory inv = player.m_150109_();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        int centerX = width / 2;
        LockedSlots locks = LockedSlots.get(player);
        // Skipping lock lookups when nothing is locked avoids per-slot checks in the common case.
        boolean anyLocked = locks != null && !locks.isEmpty();

        SlotDecorRenderer.beginOverlay(g);
        for (int i = 0; i < 9; i++) {
            // Hotbar slot content sits at (centerX - 90 + i*20 + 2, height - 16 - 3) in gui px.
            int x = centerX - 90 + i * 20 + 2;
            // height - 16 - 3 folded into one constant.
            int y = height - 19;
            ItemStack stack = inv.m_8020_(i);
            if (FavoriteHelper.isFavorite(stack)) {
                // The star is 8x8 and drawn one pixel up and left of the slot content; the lock is
                // 16x16 and aligned to it.
                SlotDecorRenderer.drawStar(g, x - 1, y - 1);
            } else if (anyLocked && stack.m_41619_() && locks.isLocked(i)) {
                SlotDecorRenderer.drawLock(g, x, y);
            }
        }
        ItemStack offhand = inv.f_35976_.get(0);
        if (FavoriteHelper.isFavorite(offhand)) {
            // The offhand box sits beside the hotbar, on the side opposite the main arm.
            HumanoidArm offhandArm = player.m_5737_().m_20828_();
            // Offsets from the 182-px hotbar's half-width of 91 place the offhand box on the left
            // or right edge.
            int x = offhandArm == HumanoidArm.LEFT ? centerX - 91 - 26 : centerX + 91 + 10;
            SlotDecorRenderer.drawStar(g, x - 1, height - 19 - 1);
        }
        SlotDecorRenderer.endOverlay();
    }

    private ClientEvents() {
    }
}
