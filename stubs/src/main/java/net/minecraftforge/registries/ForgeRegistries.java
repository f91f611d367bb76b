// Stand-in for Minecraft 1.20.1 / Forge 47: the registries the mod fills.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
}
