package com.wellevo.my_favorite_item.mixin;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.lock.LockedSlotsHolder;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds the {@link LockedSlotsHolder} contract to {@link Player}, memoizing the
 * {@code getCapability(CAPABILITY)} lookup. A {@code null} result is not memoized, so the lookup
 * is retried until the capability is attached.
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements LockedSlotsHolder {

    @Unique
    private LockedSlots my_favorite_item$cachedLocks;

    @Override
    public LockedSlots my_favorite_item$locks() {
        LockedSlots cached = my_favorite_item$cachedLocks;
        // null is not cached, so lookups keep retrying until the capability attaches; once cached
        // it is never refreshed.
        if (cached == null) {
            cached = ((Player) (Object) this).getCapability(LockedSlots.CAPABILITY).orElse(null);
            my_favorite_item$cachedLocks = cached;
        }
        return cached;
    }
}
