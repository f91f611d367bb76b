package com.wellevo.my_favorite_item.events;

import com.wellevo.my_favorite_item.MFIConfig;
import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.lock.LockedSlotsProvider;
import com.wellevo.my_favorite_item.network.ClientboundSyncLocksPacket;
import com.wellevo.my_favorite_item.network.ModNetwork;
import com.wellevo.my_favorite_item.util.FavoriteHelper;
import com.wellevo.my_favorite_item.util.Feedback;

import java.util.Iterator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Forge event handlers shared by both sides. The class holds no state of its own beyond a
 * per-thread re-entry flag, and it is never instantiated.
 */
public final class CommonEvents {

    private static final ResourceLocation LOCKED_SLOTS_ID = new ResourceLocation("my_favorite_item", "locked_slots");

    /** Key for the serialized kept-item list in the dying player's persistent data. */
    private static final String DEATH_KEPT_TAG = "my_favorite_item:death_kept";

    /** Set while a tossed favorite is put back, so the re-insert is not handled again. */
    private static final ThreadLocal<Boolean> REINSERTING = ThreadLocal.withInitial(() -> false);

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the lock capability, so LockedSlots.get may return null for any other
        // entity.
        if (event.getObject() instanceof Player) {
            event.addCapability(LOCKED_SLOTS_ID, new LockedSlotsProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The check runs once per tick, in the END phase and only on the logical server, so lock
        // eviction never runs client-side or twice in the same tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        LockedSlots.evict(event.player);
    }

    @SubscribeEvent
    public static void onItemToss(final ItemTossEvent event) {
        // While REINSERTING is set, the handler is inside its own re-insert below, so any toss
        // fired by that insert is let through and the handler does not recurse.
        if (!MFIConfig.BLOCK_HAND_THROW.get() || REINSERTING.get()) {
            return;
        }
        ItemStack stack = event.getEntity().m_32055_();
        if (!FavoriteHelper.isFavorite(stack)) {
            return;
        }
        Player player = event.getPlayer();
        // On the client the toss is cancelled outright, and nothing is re-inserted there.
        if (player.m_9236_().f_46443_) {
            event.setCanceled(true);
            return;
        }
        // Only live, real players get the favorite put back.
        if (player instanceof FakePlayer
                || (!player.m_6084_() || (player instanceof ServerPlayer sp && sp.m_9232_()))) {
            // Fake, dead or removed players keep the vanilla toss, so the item is not put into an
            // inventory that is going away.
            return;
        }
        event.setCanceled(true);
        // Put the item back into the inventory; REINSERTING guards against re-entry.
        REINSERTING.set(Boolean.TRUE);
        try {
            // A copy is inserted because the original stack still belongs to the cancelled item
            // entity.
            player.m_150109_().m_150079_(stack.m_41777_());
        } finally {
            REINSERTING.set(Boolean.FALSE);
        }
        // The broadcast resyncs the open menu so the client sees the stack back in place.
        player.f_36096_.m_38946_();
        if (player instanceof ServerPlayer serverPlayer) {
            Feedback.denyServer(serverPlayer);
        }
    }

    /**
     * Death: keep favorited stacks out of the drops. The keeps ride along as an NBT list
     * in the player's persistent data and are re-inserted on respawn via Clone.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDrops(LivingDropsEvent event) {
        // Priority HIGHEST lets this run before other drop listeners, so they never see favorites
        // in the drop list.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!MFIConfig.KEEP_FAVORITES_ON_DEATH.get()) {
            return;
        }
        ListTag saved = new ListTag();
        Iterator<ItemEntity> it = event.getDrops().iterator();
        while (it.hasNext()) {
            ItemEntity drop = it.next();
            ItemStack stack = drop.m_32055_();
            if (FavoriteHelper.isFavorite(stack)) {
                saved.add(stack.m_41739_(new CompoundTag()));
                // Removal goes through the iterator, which is the only safe way to remove while
                // looping over the drop collection.
                it.remove();
            }
        }
        // The tag is written only when something was kept, so an older list is not overwritten by
        // an empty one.
        if (!saved.isEmpty()) {
            player.getPersistentData().m_128365_(DEATH_KEPT_TAG, saved);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original player's capabilities are invalidated, so revive them to copy the lock state.
        event.getOriginal().reviveCaps();
        // Either lookup may return null. When it does, the lock state is simply not copied.
        LockedSlots oldLocks = LockedSlots.get(event.getOriginal());
        LockedSlots newLocks = LockedSlots.get(event.getEntity());
        if (oldLocks != null && newLocks != null) {
            newLocks.copyFrom(oldLocks);
        }
        // The caps are invalidated again right after the copy, which undoes the temporary
        // reviveCaps call.
        event.getOriginal().invalidateCaps();
        if (event.isWasDeath()) {
            restoreKeptItems(event.getOriginal().getPersistentData(), event.getEntity());
        }
    }

    /** Safety net: keeps ride along in persistent data, so login can apply them regardless. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Because restoreKeptItems removes the tag once it has been applied, this login pass does
        // nothing after Clone has already restored the items. A player who logs in dead keeps the
        // list for the Clone on respawn.
        if (event.getEntity().m_6084_()) {
            restoreKeptItems(event.getEntity().getPersistentData(), event.getEntity());
        }
        syncLocks(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        syncLocks(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncLocks(event.getEntity());
    }

    /** Applies kept stacks from persistent data and removes the list so it is never double-applied. */
    private static void restoreKeptItems(CompoundTag persistent, Player player) {
        // 9 = list tag, 10 = compound tag
        if (!persistent.m_128425_(DEATH_KEPT_TAG, 9)) {
            return;
        }
        // Only compound entries are read, so an entry of any other type is skipped.
        ListTag saved = persistent.m_128437_(DEATH_KEPT_TAG, 10);
        // The tag is removed before the items are inserted, so the list counts as consumed even if
        // an insert fails partway through.
        persistent.m_128473_(DEATH_KEPT_TAG);
        // Clear the tag on the target player too, so the items are never restored twice.
        player.getPersistentData().m_128473_(DEATH_KEPT_TAG);
        for (int i = 0; i < saved.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(saved.m_128728_(i));
            // An entry that parses to an empty stack, for example an unknown item, is skipped. An
            // insert with no free space leaves the rest of that stack undelivered.
            if (!stack.m_41619_()) {
                player.m_150109_().m_150079_(stack);
            }
        }
    }

    private static void syncLocks(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            LockedSlots locks = LockedSlots.get(serverPlayer);
            if (locks != null) {
                // Sends the whole lock set as a long array so the client's copy matches the
                // server's.
                ModNetwork.sendTo(serverPlayer, new ClientboundSyncLocksPacket(locks.toLongArray()));
            }
        }
    }

    private CommonEvents() {
    }
}
