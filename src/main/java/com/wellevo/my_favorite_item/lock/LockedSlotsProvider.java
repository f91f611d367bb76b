package com.wellevo.my_favorite_item.lock;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one {@link LockedSlots} to a player: answers {@link LockedSlots#CAPABILITY} and nothing
 * else, and saves the locks with the player's data.
 */
public class LockedSlotsProvider implements ICapabilitySerializable<CompoundTag> {

    private final LockedSlots locks = new LockedSlots();
    /**
     * Built once over the same instance, so every lookup hands out the same LockedSlots.
     */
    private final LazyOptional<LockedSlots> optional = LazyOptional.of(() -> locks);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Any other capability, from any side, gets an empty optional.
        return LockedSlots.CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return locks.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        locks.deserializeNBT(tag);
    }
}
