/*
 * Mod entry point: when the mod loads, the constructor attaches sound registration, the setup and
 * capability listeners, the server config and the common game-event handlers to Forge's buses.
 */
package com.wellevo.my_favorite_item;

import com.wellevo.my_favorite_item.events.CommonEvents;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.network.ModNetwork;
import com.wellevo.my_favorite_item.registry.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("my_favorite_item")
public class MyFavoriteItem {
    public static final String MODID = "my_favorite_item";

    public MyFavoriteItem() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The deferred sound register must be attached to the mod bus here, before registry events
        // fire.
        ModSounds.SOUND_EVENTS.register(modBus);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerCapabilities);

        // As a SERVER config, the values come from each world's server config file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, MFIConfig.SPEC);

        // Registering the class, not an instance, subscribes its static handlers.
        MinecraftForge.EVENT_BUS.register(CommonEvents.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs channel registration on the main thread after the parallel setup phase.
        event.enqueueWork(ModNetwork::register);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(LockedSlots.class);
    }
}
