package com.wellevo.my_favorite_item.lock;

/**
 * Accessor for a player's {@link LockedSlots} that avoids a capability lookup on every call.
 *
 * <p>Implemented by {@code PlayerMixin}. {@link LockedSlots#get} probes for this interface
 * before falling back to the capability lookup.
 */
public interface LockedSlotsHolder {

    /** @return this player's lock capability, or {@code null} when it isn't attached */
    LockedSlots my_favorite_item$locks();
}
