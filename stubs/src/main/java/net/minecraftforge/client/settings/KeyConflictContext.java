// Stand-in for Minecraft 1.20.1 / Forge 47: where a key binding is active.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    GUI;

    public boolean isActive() { return Minecraft.m_91087_().screen != null; }
}
