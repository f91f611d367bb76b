// Stand-in for Minecraft 1.20.1 / Forge 47: the running side: the client, which plays its integrated server too.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * This is fixed to CLIENT here; Forge sets it from the launch target.
     */
    public static final Dist dist = Dist.CLIENT;
}
