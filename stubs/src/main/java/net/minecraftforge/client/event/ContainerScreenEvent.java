// Stand-in for Minecraft 1.20.1 / Forge 47: container screen rendering.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.eventbus.api.Event;

public class ContainerScreenEvent extends Event {
    private final AbstractContainerScreen<?> screen;

    public ContainerScreenEvent(AbstractContainerScreen<?> screen) { this.screen = screen; }

    public AbstractContainerScreen<?> getContainerScreen() { return screen; }

    /**
     * Keeps no mouse position, unlike Forge, whose Render event also gives getMouseX and
     * getMouseY.
     */
    public static class Render extends ContainerScreenEvent {
        private final GuiGraphics graphics;

        public Render(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
            super(screen);
            this.graphics = graphics;
        }

        public GuiGraphics getGuiGraphics() { return graphics; }

        /** After the slots are drawn. */
        public static class Foreground extends Render {
            public Foreground(AbstractContainerScreen<?> screen, GuiGraphics graphics) { super(screen, graphics); }
        }
    }
}
