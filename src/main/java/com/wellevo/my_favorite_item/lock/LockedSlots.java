package com.wellevo.my_favorite_item.lock;

import java.util.BitSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * The player's slot locks: a bitset of which of the 36 main-inventory slots are reserved.
 * Stored as a player capability and serialized to NBT as a packed long array.
 */
public class LockedSlots implements INBTSerializable<CompoundTag> {

    public static final Capability<LockedSlots> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    /** The lockable range: every main-inventory slot (hotbar included). */
    public static final int LOCKABLE_SLOTS = 36;

    /**
     * BitSet grows past 36 if asked, so every writer goes through setLocked's range check to keep
     * bits 36 and up always clear.
     */
    private final BitSet locked = new BitSet(LOCKABLE_SLOTS);

    /** @return whether {@code slot} is locked. Out-of-range slots are never locked. */
    public boolean isLocked(int slot) {
        return slot >= 0 && slot < LOCKABLE_SLOTS && locked.get(slot);
    }

    /** Set or clear the lock on {@code slot}. Out-of-range slots are ignored. */
    public void setLocked(int slot, boolean value) {
        if (slot >= 0 && slot < LOCKABLE_SLOTS) locked.set(slot, value);
    }

    /** Toggle the lock on {@code slot}.
     *  @return the slot's new locked state */
    public boolean toggle(int slot) {
        // Reads through the range-checked isLocked, so toggling an out-of-range slot reports true
        // while storing nothing.
        boolean now = !isLocked(slot);
        setLocked(slot, now);
        return now;
    }

    /** @return whether nothing is locked */
    public boolean isEmpty() {
        return locked.isEmpty();
    }

    /** The lock bits as packed longs. */
    public long[] toLongArray() {
        return locked.toLongArray();
    }

    /** Replace the whole lock set from a packed-longs snapshot. */
    public void copyFrom(long[] words) {
        // Clearing first makes this a full replace rather than a merge; without it, locks absent
        // from the snapshot would survive.
        locked.clear();
        locked.or(BitSet.valueOf(words));
    }

    /** Replace the whole lock set from another instance. */
    public void copyFrom(LockedSlots other) {
        // Goes through a long-array copy, so the two instances never share one BitSet.
        copyFrom(other.toLongArray());
    }

    @Override
    public CompoundTag serializeNBT() {
        var tag = new CompoundTag();
        // BitSet.toLongArray packs slot n into bit n%64 of word n/64; slots 0-35 all land in word
        // 0, and an empty set writes an empty array.
        tag.m_128388_("Locked", locked.toLongArray());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // A missing key reads back as an empty array, which clears every lock instead of failing.
        copyFrom(tag.m_128467_("Locked"));
    }

    /** The player's lock capability, or {@code null} when there is no player or the capability
     *  isn't attached (callers treat that as "nothing locked"). */
    public static LockedSlots get(Player player) {
        if (player == null) return null;
        // Fast path: the player mixin memoizes the capability lookup.
        if (player instanceof LockedSlotsHolder holder) return holder.my_favorite_item$locks();
        return player.getCapability(CAPABILITY).orElse(null);
    }

    /** Whether {@code slot} is locked for {@code player}. Null-safe. */
    public static boolean isLocked(Player player, int slot) {
        var locks = get(player);
        return locks != null && locks.isLocked(slot);
    }

    /**
     * Relocate the occupants of any currently-locked main-inventory slot to free unlocked slots.
     * The items are moved, never deleted.
     *
     * <p>Best-effort: if there is no free slot left, the remaining items stay where they are.
     */
    public static void evict(Player player) {
        // evict walks slots in ascending order and takes free slots from getFreeSlot, which skips
        // locked slots while any lock is set, so a stack is never moved into another locked slot.
        var locks = get(player);
        // Nothing locked → nothing to evict, checked before touching any slot.
        if (locks == null || locks.isEmpty()) return;
        var inv = player.m_150109_();
        for (int i = 0; i < LOCKABLE_SLOTS; i++) {
            if (!locks.isLocked(i)) continue;
            var stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            // Asked again per stack because each move fills the slot it returned.
            int free = inv.m_36062_();
            // Items already moved stay moved; only slots from here on keep their stacks.
            if (free < 0) return; // inventory full — the rest stay put, never deleted
            inv.m_6836_(free, stack);
            // Cleared only after the stack is placed elsewhere, so the item is never briefly
            // absent from both slots.
            inv.m_6836_(i, ItemStack.f_41583_);
        }
    }
}
