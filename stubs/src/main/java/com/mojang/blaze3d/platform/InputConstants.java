// Stand-in for Minecraft 1.20.1 / Forge 47: keys by type and code.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM, SCANCODE }

    public record Key(Type type, int value) {}

    /** getKey: by key code, or by scan code when the key code is unknown (-1). */
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? new Key(Type.SCANCODE, scanCode) : new Key(Type.KEYSYM, keyCode);
    }
}
