// Stand-in for Minecraft 1.20.1 / Forge 47: one Capability per type name.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) { return (Capability<T>) get(token.type()); }

    static synchronized Capability<?> get(String name) { return CAPABILITIES.computeIfAbsent(name, Capability::new); }
}
