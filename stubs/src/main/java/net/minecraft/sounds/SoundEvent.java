// Stand-in for Minecraft 1.20.1 / Forge 47: a sound event; what is played is printed and kept in PLAYED.
package net.minecraft.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
    /** Every sound played, as "who sound volume pitch". */
    public static final List<String> PLAYED = new ArrayList<>();

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

    public void play(String who, float volume, float pitch) {
        String line = who + " " + location + " " + volume + " " + pitch;
        System.out.println("[sound] " + line);
        PLAYED.add(line);
    }
}
