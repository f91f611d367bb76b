// Stand-in for Minecraft 1.20.1 / Forge 47: HUD overlay rendering.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final Window window;
    private final GuiGraphics graphics;
    private final VanillaGuiOverlay overlay;

    public RenderGuiOverlayEvent(Window window, GuiGraphics graphics, VanillaGuiOverlay overlay) {
        this.window = window;
        this.graphics = graphics;
        this.overlay = overlay;
    }

    public Window getWindow() { return window; }

    public GuiGraphics getGuiGraphics() { return graphics; }

    /**
     * Returns the VanillaGuiOverlay itself, unlike Forge, whose getOverlay returns a
     * NamedGuiOverlay.
     */
    public VanillaGuiOverlay getOverlay() { return overlay; }

    /** After the overlay is drawn. */
    public static class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics graphics, VanillaGuiOverlay overlay) { super(window, graphics, overlay); }
    }
}
