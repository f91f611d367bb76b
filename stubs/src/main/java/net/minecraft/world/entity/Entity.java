// Stand-in for Minecraft 1.20.1 / Forge 47: an entity with Forge's capabilities and persistent data.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private final Level level;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;
    private CompoundTag persistentData = new CompoundTag();
    protected boolean alive = true;

    public Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public Level m_9236_() { return level; }

    /**
     * In this stub the position is always 0, 64, 0 (here and in the two methods below), whereas in
     * Minecraft these return the entity's x, y and z.
     */
    public double m_20185_() { return 0; }

    public double m_20186_() { return 64; }

    public double m_20189_() { return 0; }

    public boolean m_6084_() { return alive; }

    public CompoundTag getPersistentData() { return persistentData; }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        if (capabilitiesValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(capability, null);
                if (found.isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    public void reviveCaps() { capabilitiesValid = true; }

    public void invalidateCaps() { capabilitiesValid = false; }

    /** The saved data: each serializable capability under ForgeCaps, the persistent data under ForgeData, and death. */
    public CompoundTag save() {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) caps.m_128365_(id.toString(), serializable.serializeNBT());
        });
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("ForgeCaps", caps);
        saved.m_128365_("ForgeData", persistentData.copy());
        saved.m_128379_("Dead", !alive);
        return saved;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag saved) {
        CompoundTag caps = saved.getCompound("ForgeCaps");
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && caps.m_128441_(id.toString())) {
                ((INBTSerializable<Tag>) serializable).deserializeNBT(caps.m_128423_(id.toString()));
            }
        });
        persistentData = saved.getCompound("ForgeData").copy();
        alive = !saved.m_128471_("Dead");
    }
}
