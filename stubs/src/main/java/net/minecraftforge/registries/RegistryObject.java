// Stand-in for Minecraft 1.20.1 / Forge 47: a registry entry by id, present once registered.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private final ForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation id, ForgeRegistry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public T get() { return (T) Objects.requireNonNull(registry.getValue(id), () -> "Registry Object not present: " + id); }
}
