package com.wellevo.my_favorite_item.network;

import com.wellevo.my_favorite_item.lock.LockedSlots;
import com.wellevo.my_favorite_item.registry.ModSounds;
import com.wellevo.my_favorite_item.util.FavoriteHelper;
import com.wellevo.my_favorite_item.util.Feedback;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client asks the server to toggle one slot's favorite or lock state. The server validates the
 * slot and computes the new state itself; the state is never trusted from the wire.
 */
public class ServerboundToggleSlotPacket {

    public enum Action { FAVORITE, LOCK }

    private final int slot;
    private final Action action;

    public ServerboundToggleSlotPacket(int slot, Action action) {
        this.slot = slot;
        this.action = action;
    }

    public static void encode(ServerboundToggleSlotPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.slot);
        buf.m_130068_(msg.action);
    }

    public static ServerboundToggleSlotPacket decode(FriendlyByteBuf buf) {
        // Read order must match encode: varint slot first, then the enum.
        return new ServerboundToggleSlotPacket(buf.m_130242_(), buf.m_130066_(Action.class));
    }

    public static void handle(ServerboundToggleSlotPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // The sender can be null when the packet did not come from a connected player; such
            // packets are dropped.
            if (player == null) return;
            if (msg.action == Action.FAVORITE) handleFavorite(player, msg.slot);
            else handleLock(player, msg.slot);
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleFavorite(ServerPlayer player, int slot) {
        Inventory inventory = player.m_150109_();
        // The slot index comes from the client, so it is bounds-checked against the real inventory
        // before any access.
        if (slot < 0 || slot >= inventory.m_6643_()) return;
        ItemStack stack = inventory.m_8020_(slot);
        // Empty stacks cannot carry the flag, so toggling them would do nothing.
        if (stack.m_41619_()) return;

        boolean now = FavoriteHelper.toggle(stack);
        // Marks the inventory changed so the new NBT is saved and synced.
        inventory.m_6596_();

        // Container id -2 writes straight into the client's inventory slot.
        player.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(
                -2, 0, slot, stack.m_41777_()));

        // Push pending changes of the inventory menu, and of the open container where different.
        player.f_36095_.m_38946_();
        // When no other container is open, both fields hold the same menu, so it is broadcast
        // once.
        if (player.f_36096_ != player.f_36095_) {
            player.f_36096_.m_38946_();
        }

        Feedback.play(player, now ? ModSounds.FAVORITE_ON.get() : ModSounds.FAVORITE_OFF.get(), 0.7f, 1.0f);
    }

    private static void handleLock(ServerPlayer player, int slot) {
        // Only the 36 main inventory and hotbar slots can be locked.
        if (slot < 0 || slot >= LockedSlots.LOCKABLE_SLOTS) return;
        LockedSlots locks = LockedSlots.get(player);
        if (locks == null) return; // no lock data attached

        // Lock allowed only if the slot is already locked (unlocking) or currently empty.
        if (!locks.isLocked(slot) && !player.m_150109_().m_8020_(slot).m_41619_()) return;

        // Toggle happens only after every check has passed, so a rejected request leaves the lock
        // state untouched.
        boolean now = locks.toggle(slot);
        // Send the full lock state back so the client mirrors the server.
        ModNetwork.sendTo(player, new ClientboundSyncLocksPacket(locks.toLongArray()));
        Feedback.play(player, now ? ModSounds.LOCK.get() : ModSounds.UNLOCK.get(), 0.7f, 1.0f);
    }
}
