// Stand-in for Minecraft 1.20.1 / Forge 47: a registry of entries by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public T getValue(ResourceLocation id) { return entries.get(id); }

    void register(ResourceLocation id, T value) { entries.put(id, value); }
}
