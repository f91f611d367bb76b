// Stand-in for Minecraft 1.20.1 / Forge 47: the vanilla HUD overlays.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    PLAYER_HEALTH, HOTBAR, EXPERIENCE_BAR;

    public ResourceLocation id() { return new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)); }
}
