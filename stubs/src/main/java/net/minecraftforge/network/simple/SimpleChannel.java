// Stand-in for Minecraft 1.20.1 / Forge 47: a channel: every message goes encoder, bytes, decoder, handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Unlike Forge, which sends each message over the network connection and handles it later, this
 * stub encodes, decodes and handles a message inside the send call itself, on the caller's thread.
 */
public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptor;
    private final Predicate<String> serverAcceptor;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptor, Predicate<String> serverAcceptor) {
        this.name = name;
        this.version = version;
        this.clientAcceptor = clientAcceptor;
        this.serverAcceptor = serverAcceptor;
    }

    public boolean accepts() { return clientAcceptor.test(version.get()) && serverAcceptor.test(version.get()); }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, encoder, decoder, handler);
        byType.put(type, message);
        byId.put(id, message);
    }

    public void sendToServer(Object message) { deliver(message, Minecraft.m_91087_().f_91074_.server); }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (target.player().f_8906_.client != null) deliver(message, null);
    }

    /** Writes the id and the message, then the receiving end reads both and handles it; sender is null on the client. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.id());
        out.encoder().accept(message, buf);
        Message<Object> in = (Message<Object>) byId.get(buf.m_130242_());
        Object received = in.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler().accept(received, () -> context);
    }
}
