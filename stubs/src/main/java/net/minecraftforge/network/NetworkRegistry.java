// Stand-in for Minecraft 1.20.1 / Forge 47: the mod channels, whose versions are checked when a client connects.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAcceptor, Predicate<String> serverAcceptor) {
        SimpleChannel channel = new SimpleChannel(name, version, clientAcceptor, serverAcceptor);
        // A repeated channel name is added again here; Forge throws.
        CHANNELS.add(channel);
        return channel;
    }

    /** Client and server run the same mods here: each side's acceptor is asked about the other's version. */
    public static void checkVersions() {
        for (SimpleChannel channel : CHANNELS) {
            if (!channel.accepts()) throw new IllegalStateException("Channel " + channel.name + " refused the connection");
        }
    }
}
