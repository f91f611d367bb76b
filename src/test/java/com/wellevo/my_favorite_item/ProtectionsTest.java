/*
 * Checks Protections.shouldBlockClick click type by click type on the player's own inventory menu
 * and on a chest menu over the same inventory. Each test puts favorite or plain stacks in
 * inventory slots or on the carried stack, asserts which clicks are blocked, then turns MFIConfig
 * options off and asserts again; the options are reset after every test.
 */
package com.wellevo.my_favorite_item;

import static com.wellevo.my_favorite_item.TestWorld.favorite;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.protection.Protections;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The click rules, each click type's branches with the options on and off. */
class ProtectionsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own player.
     */
    private final Player player = TestWorld.player();
    /** Result 0, grid 1-4, main 9-35, hotbar 36-44. */
    private final AbstractContainerMenu own = player.f_36095_;
    /** Chest 0-26, main 27-53, hotbar 54-62. */
    private final ChestMenu chest = ChestMenu.m_39237_(1, player.m_150109_(),
            new ChestBlockEntity(new BlockPos(0, 0, 0), player.m_9236_()));

    /**
     * Tests switch static MFIConfig options off; this reset keeps that from leaking into the next
     * test.
     */
    @AfterEach
    void defaults() {
        TestWorld.defaults();
    }

    private boolean blocks(AbstractContainerMenu menu, int slot, int button, ClickType type) {
        return Protections.shouldBlockClick(menu, slot, button, type, player);
    }

    @Test
    void throwAndQuickMoveGuardFavoritesOnly() {
        player.m_150109_().m_6836_(9, favorite(Items.f_42415_, 1));
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_42415_, 1));
        assertTrue(blocks(own, 9, 0, ClickType.THROW) && blocks(own, 9, 0, ClickType.QUICK_MOVE));
        assertFalse(blocks(own, 10, 0, ClickType.THROW) || blocks(own, 10, 0, ClickType.QUICK_MOVE));
        // Out-of-range ids 99 and -1 pass rather than throw.
        assertFalse(blocks(own, 99, 0, ClickType.THROW) || blocks(own, -1, 0, ClickType.QUICK_MOVE));
        assertFalse(blocks(own, 9, 0, ClickType.CLONE) || blocks(own, 9, 0, ClickType.PICKUP_ALL));
        MFIConfig.BLOCK_QUICK_MOVE.set(false);
        assertFalse(blocks(own, 9, 0, ClickType.QUICK_MOVE));
        assertTrue(blocks(own, 9, 0, ClickType.THROW));
    }

    @Test
    void pickupGuardsDropsSwapsAndCraftingSlots() {
        player.m_150109_().m_6836_(9, favorite(Items.f_42415_, 1));
        own.m_142503_(new ItemStack(Items.f_41905_, 1));
        // Slot -999 is a click outside the window; dropping a plain carried stack is allowed.
        assertFalse(blocks(own, -999, 0, ClickType.PICKUP));
        assertTrue(blocks(own, 9, 0, ClickType.PICKUP));
        assertFalse(blocks(own, 1, 0, ClickType.PICKUP));
        own.m_142503_(favorite(Items.f_42415_, 1));
        // With a favorite carried, dropping it outside and clicking result slot 0 or grid slot 1
        // are blocked.
        assertTrue(blocks(own, -999, 0, ClickType.PICKUP) && blocks(own, 0, 0, ClickType.PICKUP) && blocks(own, 1, 0, ClickType.PICKUP));
        assertFalse(blocks(own, 10, 0, ClickType.PICKUP) || blocks(own, 77, 0, ClickType.PICKUP));
        MFIConfig.BLOCK_QUICK_MOVE.set(false);
        MFIConfig.BLOCK_CRAFTING_GRID.set(false);
        assertTrue(blocks(own, -999, 0, ClickType.PICKUP));
        assertFalse(blocks(own, 9, 0, ClickType.PICKUP) || blocks(own, 1, 0, ClickType.PICKUP));
    }

    @Test
    void swapGuardsFavoritesIntoOtherContainersAndItemsIntoLockedSlots() {
        player.m_150109_().m_6836_(0, favorite(Items.f_42415_, 1));
        // Button 0 selects hotbar slot 0, which holds the favorite: swapping it into chest slot 0
        // or grid slot 1 is blocked, while a swap with slot 9 keeps it in the inventory.
        assertTrue(blocks(chest, 0, 0, ClickType.SWAP) && blocks(own, 1, 0, ClickType.SWAP));
        assertFalse(blocks(own, 9, 0, ClickType.SWAP) || blocks(chest, 0, 99, ClickType.SWAP) || blocks(chest, 99, 0, ClickType.SWAP));
        MFIConfig.BLOCK_QUICK_MOVE.set(false);
        assertFalse(blocks(chest, 0, 0, ClickType.SWAP));
        assertTrue(blocks(own, 1, 0, ClickType.SWAP));
        MFIConfig.BLOCK_CRAFTING_GRID.set(false);
        assertFalse(blocks(own, 1, 0, ClickType.SWAP));

        LockedSlots.get(player).setLocked(5, true);
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_41905_, 1));
        // The locked index is guarded even with both options off: moving slot 10's plain stack
        // there via button 5 is blocked, unlike empty slot 11 or button 6.
        assertTrue(blocks(own, 10, 5, ClickType.SWAP));
        assertFalse(blocks(own, 11, 5, ClickType.SWAP) || blocks(own, 10, 6, ClickType.SWAP));
    }

    @Test
    void dragGuardsOnlyTheAddSlotPhaseOverCraftingSlots() {
        own.m_142503_(favorite(Items.f_42415_, 4));
        // The button keeps the drag phase in its low two bits and the drag kind above them, so 1
        // and 5 are the add-slot phase of a left and a right drag; 0 starts a drag and 2 ends one.
        assertTrue(blocks(own, 1, 1, ClickType.QUICK_CRAFT) && blocks(own, 1, 5, ClickType.QUICK_CRAFT));
        assertFalse(blocks(own, 1, 0, ClickType.QUICK_CRAFT) || blocks(own, 1, 2, ClickType.QUICK_CRAFT));
        assertFalse(blocks(own, 9, 1, ClickType.QUICK_CRAFT) || blocks(own, 99, 1, ClickType.QUICK_CRAFT));
        MFIConfig.BLOCK_CRAFTING_GRID.set(false);
        assertFalse(blocks(own, 1, 1, ClickType.QUICK_CRAFT));
        own.m_142503_(new ItemStack(Items.f_42415_, 4));
        MFIConfig.BLOCK_CRAFTING_GRID.set(true);
        assertFalse(blocks(own, 1, 1, ClickType.QUICK_CRAFT));
    }
}
