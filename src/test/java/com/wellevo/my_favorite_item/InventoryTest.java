package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/**
 * Checks how inventory insertion treats locked slots and favorites. The first test locks hotbar
 * slots 0 and 1. It then shows that a pickup, a click that places the carried stack on a locked
 * slot, and a quick move from the main inventory all pass those slots by. The second test shows a
 * favorite taking in an equal plain stack and keeping its flag, instead of the plain stack filling
 * an earlier empty slot.
 */
class InventoryTest {

    /** Job 7: pickups skip locked slots and nothing is placed into them. */
    @Test
    void lockedSlotsTakeNothing() {
        Player player = TestWorld.player();
        Inventory inv = player.m_150109_();
        LockedSlots.get(player).setLocked(0, true);
        LockedSlots.get(player).setLocked(1, true);
        // With slots 0 and 1 locked, the sixteen picked-up items land in slot 2, the first
        // unlocked slot.
        inv.m_36054_(new ItemStack(Items.f_41905_, 16));
        assertEquals(16, inv.m_8020_(2).m_41613_());

        AbstractContainerMenu menu = player.f_36095_;               // hotbar slot n is menu slot 36 + n
        menu.m_142503_(new ItemStack(Items.f_42329_, 4));
        // Clicking locked hotbar slot 0 while carrying four items must leave all four on the
        // cursor.
        menu.m_150399_(36, 0, ClickType.PICKUP, player);
        inv.m_6836_(9, new ItemStack(Items.f_42415_, 3));
        // The three items in main slot 9 skip locked slots 0 and 1 and filled slot 2, and land in
        // slot 3.
        menu.m_150399_(9, 0, ClickType.QUICK_MOVE, player);        // main to hotbar
        assertTrue(inv.m_8020_(0).m_41619_() && inv.m_8020_(1).m_41619_());
        assertEquals(4, menu.m_142621_().m_41613_());
        assertEquals(3, inv.m_8020_(3).m_41613_());
    }

    /** Job 8: a favorite and an equal unflagged stack merge. */
    @Test
    void favoriteMergesWithEqualPlainStack() {
        Inventory inv = TestWorld.player().m_150109_();
        inv.m_6836_(4, favorite(Items.f_42415_, 3));
        // The five plain items join the favorite in slot 4, which makes eight, instead of going to
        // empty slot 0.
        inv.m_36054_(new ItemStack(Items.f_42415_, 5));
        assertEquals(8, inv.m_8020_(4).m_41613_());
        assertTrue(FavoriteHelper.isFavorite(inv.m_8020_(4)));
        assertTrue(inv.m_8020_(0).m_41619_());
    }
}
