// Stand-in for Minecraft 1.20.1 / Forge 47: a key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final String name;
    private final KeyConflictContext context;
    private final InputConstants.Key key;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.context = context;
        this.key = new InputConstants.Key(type, code);
    }

    /**
     * Skips Forge's key-modifier and unknown-key checks.
     */
    public boolean isActiveAndMatches(InputConstants.Key pressed) { return context.isActive() && key.equals(pressed); }
}
