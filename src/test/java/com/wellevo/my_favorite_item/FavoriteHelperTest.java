package com.wellevo.my_favorite_item;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/**
 * Tests FavoriteHelper's favorite flag on item stack tags. The favorite helper builds a flagged
 * stack and can add a Damage byte, so that clearing the flag can be checked against other tag
 * content. One test shows that clearing leaves no empty tag behind and that the empty stack cannot
 * be flagged. The other shows that sameIgnoringFavorite compares everything except the flag, and
 * only when at least one side carries it.
 */
class FavoriteHelperTest {

    /**
     * A negative damage skips the Damage entry, so the tag then holds only the favorite flag.
     */
    private static ItemStack favorite(int damage) {
        ItemStack stack = new ItemStack(Items.f_42415_);
        if (damage >= 0) stack.m_41784_().putByte("Damage", (byte) damage);
        FavoriteHelper.setFavorite(stack, true);
        return stack;
    }

    @Test
    void setAndClearLeaveNoTagBehind() {
        ItemStack stack = favorite(-1);
        assertTrue(FavoriteHelper.isFavorite(stack));
        // toggle returns the new state, false here, and since the flag was the only key the whole
        // tag is removed.
        assertFalse(FavoriteHelper.toggle(stack));
        assertNull(stack.m_41783_());
        ItemStack damaged = favorite(3);
        FavoriteHelper.setFavorite(damaged, false);
        // Clearing the flag from a stack that has other content removes only the flag key and
        // keeps Damage.
        assertFalse(damaged.m_41783_().m_128441_(FavoriteHelper.TAG));
        assertTrue(damaged.m_41783_().m_128441_("Damage"));
        // Flagging the shared empty stack must have no effect.
        FavoriteHelper.setFavorite(ItemStack.f_41583_, true);
        assertFalse(FavoriteHelper.isFavorite(ItemStack.f_41583_));
    }

    @Test
    void sameIgnoringFavoriteComparesAllButTheFlag() {
        ItemStack plain = new ItemStack(Items.f_42415_);
        // Two equal stacks with no flag count as different, so the comparison only matches when
        // one side is flagged.
        assertFalse(FavoriteHelper.sameIgnoringFavorite(plain, new ItemStack(Items.f_42415_)), "no flag on either");
        assertTrue(FavoriteHelper.sameIgnoringFavorite(favorite(-1), plain));
        assertTrue(FavoriteHelper.sameIgnoringFavorite(plain, favorite(-1)));
        assertTrue(FavoriteHelper.sameIgnoringFavorite(favorite(2), favorite(2)));
        // Damage 2 against Damage 3 differs by value. A flagged stack with Damage against a plain
        // stack differs by key count. An unrelated key with the same value differs by name.
        assertFalse(FavoriteHelper.sameIgnoringFavorite(favorite(2), favorite(3)), "other values");
        assertFalse(FavoriteHelper.sameIgnoringFavorite(favorite(2), plain), "other sizes");
        ItemStack otherKey = new ItemStack(Items.f_42415_);
        otherKey.m_41751_(new CompoundTag());
        otherKey.m_41783_().putByte("Other", (byte) 2);
        assertFalse(FavoriteHelper.sameIgnoringFavorite(favorite(2), otherKey), "other keys");
    }
}
