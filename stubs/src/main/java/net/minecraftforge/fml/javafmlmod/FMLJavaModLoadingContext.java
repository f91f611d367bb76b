// Stand-in for Minecraft 1.20.1 / Forge 47: gives the loading mod its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    /** Set by the loader before it constructs the mod. */
    public static IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    /**
     * After loading this returns the bus of the last mod loaded; in Forge each mod's context keeps
     * its own bus.
     */
    public IEventBus getModEventBus() { return modEventBus; }
}
