// Stand-in for Minecraft 1.20.1 / Forge 47: screen events: key presses and releases, closing.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    /**
     * Keeps no modifier flags, unlike Forge, whose KeyInput also gives getModifiers.
     */
    public static class KeyInput extends ScreenEvent {
        private final int keyCode;
        private final int scanCode;

        public KeyInput(Screen screen, int keyCode, int scanCode) {
            super(screen);
            this.keyCode = keyCode;
            this.scanCode = scanCode;
        }

        public int getKeyCode() { return keyCode; }

        public int getScanCode() { return scanCode; }
    }

    public static class KeyPressed extends KeyInput {
        public KeyPressed(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }

        public static class Pre extends KeyPressed {
            public Pre(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }
        }
    }

    public static class KeyReleased extends KeyInput {
        public KeyReleased(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }

        public static class Pre extends KeyReleased {
            public Pre(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }
        }
    }

    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }
}
