/*
 * Registers five sound events under the my_favorite_item namespace through a deferred register.
 * Each constant here is a RegistryObject that is filled in only once SOUND_EVENTS has been
 * registered with the mod event bus and registration has run. Callers such as Feedback therefore
 * call get() only at play time.
 */
package com.wellevo.my_favorite_item.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "my_favorite_item");

    public static final RegistryObject<SoundEvent> FAVORITE_ON = register("favorite_on");
    public static final RegistryObject<SoundEvent> FAVORITE_OFF = register("favorite_off");
    public static final RegistryObject<SoundEvent> LOCK = register("lock");
    public static final RegistryObject<SoundEvent> UNLOCK = register("unlock");
    public static final RegistryObject<SoundEvent> DENY = register("deny");

    /**
     * The sound event's id reuses the registry name, so "lock" becomes my_favorite_item:lock on
     * both sides.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("my_favorite_item", name)));
    }

    private ModSounds() {}
}
