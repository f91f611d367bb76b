/*
 * Runs a series of container clicks that would move favorites, then checks that none of them did.
 * A chest menu over the player's inventory covers throw, quick move, number-key swaps and a locked
 * target, plus clicking with a carried stack and dropping outside the window. The player's own
 * menu covers placing and dragging into the crafting grid and swapping into it. All assertions
 * come after the last guarded click, so one click that gets through fails the whole test. A final
 * throw of a plain item shows that ordinary items are still let through.
 */
package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

/** Job 4: container clicks that would move a favorite are cancelled. */
class ContainerGuardsTest {

    @Test
    void favoritesStayThroughEveryGuardedClick() {
        Player player = TestWorld.player();
        Inventory inv = player.m_150109_();
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(0, 0, 0), player.m_9236_());
        ChestMenu menu = ChestMenu.m_39237_(1, inv, chest);
        ItemStack favorite = favorite(Items.f_42415_, 3);
        inv.m_6836_(9, favorite);                                  // chest menu slot 27
        inv.m_6836_(0, favorite(Items.f_42418_, 2));               // hotbar, number key 1
        inv.m_6836_(10, new ItemStack(Items.f_41905_, 1));         // chest menu slot 28
        // Locked, empty inventory slot 5 is the target of the later number-key swap from chest
        // menu slot 28.
        LockedSlots.get(player).setLocked(5, true);

        menu.m_150399_(27, 0, ClickType.THROW, player);
        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, player);
        // This must be refused, and at the end hotbar slot 0 must still hold a flagged stack.
        menu.m_150399_(0, 0, ClickType.SWAP, player);              // hotbar favorite into the chest
        // The plain item must stay in slot 10 with its one count, and locked slot 5 must stay
        // empty.
        menu.m_150399_(28, 5, ClickType.SWAP, player);             // an item into locked slot 5
        menu.m_142503_(new ItemStack(Items.f_42329_, 8));
        // A plain stack is carried over the favorite, and the favorite must end in slot 9 equal to
        // the original stack and still counting three.
        menu.m_150399_(27, 0, ClickType.PICKUP, player);           // swap with the carried stack
        menu.m_142503_(favorite(Items.f_42415_, 1));
        // The carried favorite must stay on the cursor, and the level must gain no entity.
        menu.m_150399_(-999, 0, ClickType.PICKUP, player);         // drop outside the window

        AbstractContainerMenu own = player.f_36095_;                // grid slots 1-4, hotbar 36-44
        own.m_142503_(favorite(Items.f_42415_, 4));
        // Neither this placement into grid slot 1 nor the drag that follows may put down any of
        // the carried favorite, so all four must stay on the cursor.
        own.m_150399_(1, 0, ClickType.PICKUP, player);
        own.m_150399_(-999, 0, ClickType.QUICK_CRAFT, player);     // drag: start, add slot 2, end
        own.m_150399_(2, 1, ClickType.QUICK_CRAFT, player);
        own.m_150399_(-999, 2, ClickType.QUICK_CRAFT, player);
        // Swapping hotbar slot 0's favorite into grid slot 3 is refused in the same way.
        own.m_150399_(3, 0, ClickType.SWAP, player);

        assertEquals(favorite, inv.m_8020_(9));
        assertEquals(3, favorite.m_41613_());
        assertTrue(FavoriteHelper.isFavorite(inv.m_8020_(0)));
        assertTrue(inv.m_8020_(5).m_41619_() && inv.m_8020_(10).m_41613_() == 1);
        assertTrue(chest.m_7983_() && player.m_9236_().entities.isEmpty());
        assertTrue(FavoriteHelper.isFavorite(menu.m_142621_()));
        assertEquals(4, own.m_142621_().m_41613_());
        // Menu slots 0 to 4 cover the result slot and the four grid slots, and all of them must
        // stay empty.
        for (int slot = 0; slot <= 4; slot++) assertTrue(own.f_38839_.get(slot).m_7993_().m_41619_());

        // With the chest menu's cursor cleared, throwing the plain item in slot 28 must create
        // exactly one entity.
        menu.m_142503_(ItemStack.f_41583_);
        menu.m_150399_(28, 0, ClickType.THROW, player);            // a plain item is thrown
        assertEquals(1, player.m_9236_().entities.size());
    }
}
