/*
 * Game tests that exercise the favorite and lock rules against the game itself: favorited stacks
 * stay inside a chest that a hopper reads from, locked inventory slots are skipped on pickup and
 * emptied by eviction, menu clicks cannot move favorites, and simulated extraction differs from
 * real extraction. Each test builds its own state through a GameTestHelper, runs the game code,
 * reports any broken rule through the helper's failure call with a message, and ends with the
 * helper's success call. Most tests work on the helper's player inventory directly and need no
 * ticks; the two hopper tests defer their checks to a delayed callback.
 */
package com.wellevo.my_favorite_item.gametest;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.util.FavoriteHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.PlayerInvWrapper;

/**
 * End-to-end behavioral checks: hoppers, the player's container menus, locked slots and
 * real-vs-simulated extraction. Batch {@value #BATCH} groups them.
 */
@GameTestHolder("my_favorite_item")
public class ModGameTests {

    /**
     * Shared by every test as its batch, so the whole set can be run or filtered as one group.
     */
    private static final String BATCH = "my_favorite_item";
    private static final String EMPTY3X3 = "empty_3x3";

    /**
     * With prefixing turned off, the template name empty_3x3 is used as written instead of being
     * combined with the class name; every test here repeats this pair of annotations.
     */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void hopperIgnoresFavoritedItems(GameTestHelper helper) {
        BlockPos hopperPos = new BlockPos(1, 1, 1);
        // The chest takes the position that m_7494_ derives from the hopper position; the
        // companion test only passes if a hopper extracts from this spot, which shows that the
        // chest is the hopper's source.
        BlockPos chestPos = hopperPos.m_7494_();
        helper.m_177245_(hopperPos, Blocks.f_50332_);
        helper.m_177245_(chestPos, Blocks.f_50087_);
        ChestBlockEntity chest = (ChestBlockEntity) helper.m_177347_(chestPos);
        ItemStack protectedStack = new ItemStack(Items.f_42415_, 5);
        FavoriteHelper.setFavorite(protectedStack, true);
        // Five favorited items in chest slot 0 are the whole contents, so any transfer shows up
        // either as a non-empty hopper or as a count other than 5.
        chest.m_6836_(0, protectedStack);

        // The checks run in a callback delayed by 40, giving the hopper time to act before its
        // contents are inspected.
        helper.m_177306_(40L, () -> {
            HopperBlockEntity hopper = (HopperBlockEntity) helper.m_177347_(hopperPos);
            // A missing hopper entity does not fail this test; only a hopper holding items does.
            if (hopper != null && !hopper.m_7983_()) {
                helper.m_177284_("Hopper extracted a favorited item");
            }
            if (chest.m_8020_(0).m_41613_() != 5) {
                helper.m_177284_("Favorited stack changed inside the chest");
            }
            helper.m_177412_();
        });
    }

    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void hopperStillExtractsNormalItems(GameTestHelper helper) {
        BlockPos hopperPos = new BlockPos(1, 1, 1);
        BlockPos chestPos = hopperPos.m_7494_();
        helper.m_177245_(hopperPos, Blocks.f_50332_);
        helper.m_177245_(chestPos, Blocks.f_50087_);
        ChestBlockEntity chest = (ChestBlockEntity) helper.m_177347_(chestPos);
        // The same item and count as the test above but without the favorite flag, so only the
        // flag differs between the two runs.
        chest.m_6836_(0, new ItemStack(Items.f_42415_, 5));

        helper.m_177306_(40L, () -> {
            HopperBlockEntity hopper = (HopperBlockEntity) helper.m_177347_(hopperPos);
            // Unlike the favorite test, a missing hopper counts as a failure here, because no
            // extraction could have taken place.
            if (hopper == null || hopper.m_7983_()) {
                helper.m_177284_("Hopper failed to extract a normal item");
            }
            helper.m_177412_();
        });
    }

    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void lockedSlotIsSkippedByPickup(GameTestHelper helper) {
        Player player = helper.m_177368_();
        // LockedSlots.get returns null when the capability is absent; the test fails early instead
        // of dereferencing it.
        LockedSlots locks = LockedSlots.get(player);
        if (locks == null) {
            helper.m_177284_("LockedSlots capability missing on player");
            return;
        }
        locks.setLocked(0, true);
        locks.setLocked(1, true);
        // With slots 0 and 1 locked and the inventory otherwise empty, 16 items should skip both
        // locked slots and land whole in slot 2, which the two checks below confirm.
        player.m_150109_().m_36054_(new ItemStack(Items.f_41905_, 16));
        if (!player.m_150109_().m_8020_(0).m_41619_() || !player.m_150109_().m_8020_(1).m_41619_()) {
            helper.m_177284_("Item was routed into a locked slot");
        }
        if (player.m_150109_().m_8020_(2).m_41613_() != 16) {
            helper.m_177284_("Item did not land in the first unlocked slot");
        }
        helper.m_177412_();
    }

    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void quickMoveOfFavoriteIsBlocked(GameTestHelper helper) {
        Player player = helper.m_177368_();
        BlockPos chestPos = new BlockPos(1, 1, 1);
        helper.m_177245_(chestPos, Blocks.f_50087_);
        ChestBlockEntity chest = (ChestBlockEntity) helper.m_177347_(chestPos);

        ItemStack favorite = new ItemStack(Items.f_42415_, 3);
        FavoriteHelper.setFavorite(favorite, true);
        // Favorite in inventory slot 9 and a plain stack of three in slot 10; these become menu
        // slots 27 and 28 below.
        player.m_150109_().m_6836_(9, favorite); // first storage slot
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_41905_, 3));

        // The chest's 27 slots take menu indices 0 to 26, so the player's inventory slot 9 appears
        // at menu slot 27 and slot 10 at menu slot 28.
        ChestMenu menu = ChestMenu.m_39237_(1, player.m_150109_(), chest);
        // The menu is assigned to the player's f_36096_ field before any clicks; the PICKUP test
        // below does not do this.
        player.f_36096_ = menu;

        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, player); // shift-click the favorite → container
        if (player.m_150109_().m_8020_(9).m_41613_() != 3) {
            helper.m_177284_("Favorited item was quick-moved out of the inventory");
        }
        // Checking the chest as well as the source slot catches a copy that reaches the chest
        // while the original stays.
        if (!chest.m_7983_()) {
            helper.m_177284_("Favorited item ended up in the chest");
        }

        menu.m_150399_(28, 0, ClickType.QUICK_MOVE, player); // shift-click a normal item → works
        // The normal stack is the first thing to reach the chest, so a still-empty chest means the
        // guard also blocked a plain item.
        if (chest.m_7983_()) {
            helper.m_177284_("Normal item failed to quick-move (guard is too broad)");
        }
        helper.m_177412_();
    }

    /**
     * A PICKUP click with a carried stack must not swap a favorite off its slot, while a
     * normal item still swaps with the carried stack.
     */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void dragPickupCannotSweepFavorite(GameTestHelper helper) {
        Player player = helper.m_177368_();
        BlockPos chestPos = new BlockPos(1, 1, 1);
        helper.m_177245_(chestPos, Blocks.f_50087_);
        ChestBlockEntity chest = (ChestBlockEntity) helper.m_177347_(chestPos);

        ItemStack favorite = new ItemStack(Items.f_42415_, 3);
        FavoriteHelper.setFavorite(favorite, true);
        player.m_150109_().m_6836_(9, favorite);
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_41905_, 3));

        ChestMenu menu = ChestMenu.m_39237_(1, player.m_150109_(), chest);
        // A carried stack of a third item type, which lets each check tell whether the carried
        // stack was swapped.
        menu.m_142503_(new ItemStack(Items.f_42329_, 8));

        // PICKUP click on the favorite, carrying a different stack.
        menu.m_150399_(27, 0, ClickType.PICKUP, player);
        if (!FavoriteHelper.isFavorite(player.m_150109_().m_8020_(9))) {
            helper.m_177284_("Favorited item was swept off its slot by a carried-stack click");
        }
        // If the blocked click had still swapped, the carried stack would now be the favorite
        // rather than this item.
        if (!menu.m_142621_().m_150930_(Items.f_42329_)) {
            helper.m_177284_("Carried stack changed even though the click was blocked");
        }

        // Guard isn't too broad: a normal item swaps with the carried stack as usual.
        menu.m_150399_(28, 0, ClickType.PICKUP, player);
        // A working swap leaves the plain stack from slot 10 as the carried stack.
        if (!menu.m_142621_().m_150930_(Items.f_41905_)) {
            helper.m_177284_("Normal item can no longer be swapped with a carried stack (guard too broad)");
        }
        helper.m_177412_();
    }

    /**
     * A stack written straight into a locked slot is evicted and parked in the next free slot.
     */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void externalWriteCannotFillLockedSlot(GameTestHelper helper) {
        Player player = helper.m_177368_();
        LockedSlots locks = LockedSlots.get(player);
        if (locks == null) {
            helper.m_177284_("LockedSlots capability missing on player");
            return;
        }
        // Only slot 0 is locked, so slot 1 is the first free slot for the evicted stack.
        locks.setLocked(0, true);
        // Write straight into the locked slot, then run the eviction.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_41905_, 4));
        LockedSlots.evict(player);

        if (!player.m_150109_().m_8020_(0).m_41619_()) {
            helper.m_177284_("Item forced into a locked slot was not evicted");
        }
        // The four items must arrive intact in slot 1: 4 written, 4 moved.
        if (player.m_150109_().m_8020_(1).m_41613_() != 4) {
            helper.m_177284_("Evicted item did not land in the next free slot");
        }
        helper.m_177412_();
    }

    /** Setting and clearing the favorite flag leaves no tag behind. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void favoriteFlagRoundTripsCleanly(GameTestHelper helper) {
        ItemStack stack = new ItemStack(Items.f_42415_);
        FavoriteHelper.setFavorite(stack, true);
        if (!FavoriteHelper.isFavorite(stack)) {
            helper.m_177284_("Favorite flag not set");
        }
        FavoriteHelper.setFavorite(stack, false);
        if (FavoriteHelper.isFavorite(stack)) {
            helper.m_177284_("Favorite flag not cleared");
        }
        // A null tag means the stack is identical to a fresh one and so can still stack with
        // stacks that were never favorited.
        if (stack.m_41783_() != null) {
            helper.m_177284_("Un-favoriting left NBT behind (would break stacking)");
        }
        // A second item type goes through the same set and clear cycle; here a remaining tag is
        // tolerated, but the favorite key must be gone from it.
        ItemStack sword = new ItemStack(Items.f_42393_);
        FavoriteHelper.setFavorite(sword, true);
        FavoriteHelper.setFavorite(sword, false);
        if (sword.m_41783_() != null && sword.m_41783_().m_128441_("my_favorite_item:favorite")) {
            helper.m_177284_("Favorite key left behind on NBT item");
        }
        helper.m_177412_();
    }

    /**
     * A hotbar slot emptied by use must stay empty: a favorite anywhere in the inventory must
     * never be auto-placed into a "free" slot.
     */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void emptiedSlotIsNotRefilledFromAFavorite(GameTestHelper helper) {
        Player player = helper.m_177368_();
        ItemStack favorite = new ItemStack(Items.f_42415_, 1);
        FavoriteHelper.setFavorite(favorite, true);
        // A favorite of the same item type as the hotbar stack sits in storage, so it would be the
        // natural candidate to fill the hotbar slot.
        player.m_150109_().m_6836_(9, favorite); // first storage slot
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42415_, 1)); // hotbar

        // Use up the hotbar stack, then fire menu broadcasts.
        player.m_150109_().m_8020_(0).m_41774_(1);
        // Two broadcast passes on f_36095_; a refill made in either pass would appear in the
        // checks below.
        player.f_36095_.m_38946_();
        player.f_36095_.m_38946_();

        if (!player.m_150109_().m_8020_(0).m_41619_()) {
            helper.m_177284_("Emptied hotbar slot was refilled after the item was used up");
        }
        // The favorite must still be flagged and still hold exactly one item in slot 9.
        if (!FavoriteHelper.isFavorite(player.m_150109_().m_8020_(9)) || player.m_150109_().m_8020_(9).m_41613_() != 1) {
            helper.m_177284_("Favorited stack was moved out of its slot");
        }
        helper.m_177412_();
    }

    /**
     * Simulated extraction reports empty for a favorite stack, while real extraction must
     * still move it; both halves are checked here.
     */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = EMPTY3X3, m_177043_ = BATCH)
    public static void realExtractionNeverLies(GameTestHelper helper) {
        Player player = helper.m_177368_();
        ItemStack favorite = new ItemStack(Items.f_42418_, 5);
        FavoriteHelper.setFavorite(favorite, true);
        player.m_150109_().m_6836_(27, favorite); // main grid
        // The Forge item-handler view of the same inventory; extractItem takes a slot, an amount
        // and a simulate flag, and both calls below go through it.
        IItemHandler handler = new PlayerInvWrapper(player.m_150109_());

        // Simulated extraction must report nothing.
        if (!handler.extractItem(27, 5, true).m_41619_()) {
            // A non-empty result from the simulated call means the favorite was offered for
            // extraction.
            helper.m_177284_("Simulated extraction of a favorite was not refused");
        }
        // Real extraction must deliver everything.
        ItemStack real = handler.extractItem(27, 5, false);
        // The real call must return all 5 items and leave slot 27 empty; the message reports both
        // values so that a partial move can be seen.
        if (real.m_41613_() != 5 || !player.m_150109_().m_8020_(27).m_41619_()) {
            helper.m_177284_("Real extraction returned " + real + " but left "
                    + player.m_150109_().m_8020_(27) + " in the slot");
        }
        helper.m_177412_();
    }
}
