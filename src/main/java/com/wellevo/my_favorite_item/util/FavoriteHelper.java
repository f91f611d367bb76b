package com.wellevo.my_favorite_item.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Favorite-flag logic on item stacks.
 */
public final class FavoriteHelper {

    /** Namespaced NBT key of the favorite flag. */
    public static final String TAG = "my_favorite_item:favorite";

    public static boolean isFavorite(ItemStack stack) {
        // Empty stacks are never favorites, whatever NBT they hold.
        if (stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG);
    }

    public static void setFavorite(ItemStack stack, boolean favorite) {
        if (stack.m_41619_()) return;
        if (favorite) {
            stack.m_41784_().m_128379_(TAG, true);
        } else {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.m_128473_(TAG);
                // An empty tag is removed entirely so an unflagged stack's NBT matches one that
                // was never flagged and still stacks with it.
                if (tag.m_128456_()) {
                    stack.m_41751_(null);
                }
            }
        }
    }

    /**
     * True when at least one stack carries the favorite flag, both stacks' NBT are equal apart
     * from that flag, and their capabilities are compatible. The items themselves are not
     * compared.
     */
    public static boolean sameIgnoringFavorite(ItemStack a, ItemStack b) {
        CompoundTag ta = a.m_41783_();
        CompoundTag tb = b.m_41783_();
        boolean af = ta != null && ta.m_128441_(TAG);
        boolean bf = tb != null && tb.m_128441_(TAG);
        if (!af && !bf) return false; // nothing to ignore

        // Sizes leave out the flag; for example a tag of {favorite, Damage} counts as 1.
        int sizeA = ta == null ? 0 : ta.m_128440_() - (af ? 1 : 0);
        int sizeB = tb == null ? 0 : tb.m_128440_() - (bf ? 1 : 0);
        if (sizeA != sizeB) return false;

        // When sizes match and are above zero, both tags exist, so reading tb here cannot throw.
        if (sizeA > 0) {
            for (String key : ta.m_128431_()) {
                if (key.equals(TAG)) continue;
                Tag va = ta.m_128423_(key);
                // Since the sizes are equal and every key in ta matches, tb can hold no extra
                // keys.
                if (va == null || !va.equals(tb.m_128423_(key))) return false;
            }
        }
        // Reached only when the NBT matches apart from the flag.
        return a.areCapsCompatible(b);
    }

    /** Toggles and returns the new state. */
    public static boolean toggle(ItemStack stack) {
        boolean now = !isFavorite(stack);
        setFavorite(stack, now);
        return now;
    }

    private FavoriteHelper() {}
}
