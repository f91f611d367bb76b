// Stand-in for Minecraft 1.20.1 / Forge 47: a menu of slots with the carried stack; clicks move stacks as vanilla's do.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    /** The server player whose client this menu's changes are sent to. */
    public ServerPlayer listener;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private int quickcraftType;
    private final Set<Slot> quickcraftSlots = new LinkedHashSet<>();

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    protected void addSlot(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
    }

    /** Main inventory rows, then the hotbar. */
    protected void addPlayerSlots(Inventory inventory, int x, int y) {
        for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, x + i % 9 * 18, y + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, x + i * 18, y + 58));
    }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    /** getQuickcraftHeader: the drag phase. */
    public static int m_38947_(int button) { return button & 3; }

    /** clicked. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        if (type != ClickType.QUICK_CRAFT) quickcraftSlots.clear();
        m_150430_(slotId, button, type, player);
    }

    /** doClick. */
    private void m_150430_(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_CRAFT) {
            quickCraft(slotId, button);
        } else if (slotId == -999) {
            if (type == ClickType.PICKUP && !carried.m_41619_()) player.drop(carried.split(button == 0 ? carried.m_41613_() : 1));
        } else if (slotId >= 0 && slotId < f_38839_.size()) {
            Slot slot = f_38839_.get(slotId);
            ItemStack stack = slot.m_7993_();
            switch (type) {
                case PICKUP -> pickup(slot, stack, button);
                case QUICK_MOVE -> quickMoveStack(player, slotId);
                case SWAP -> swap(slot, stack, button, player.m_150109_());
                case THROW -> {
                    if (carried.m_41619_() && !stack.m_41619_()) player.drop(slot.remove(button == 0 ? 1 : stack.m_41613_()));
                }
                // CLONE and PICKUP_ALL do nothing in this stub, whereas in vanilla a PICKUP_ALL
                // click gathers matching stacks from the slots onto the carried stack.
                default -> { }
            }
        }
    }

    private void pickup(Slot slot, ItemStack stack, int button) {
        if (stack.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) slot.set(carried.split(button == 0 ? carried.m_41613_() : 1));
        } else if (carried.m_41619_()) {
            carried = slot.remove(button == 0 ? stack.m_41613_() : (stack.m_41613_() + 1) / 2);
        } else if (ItemStack.m_150942_(stack, carried)) {
            if (slot.m_5857_(carried)) grow(slot, stack, carried, button == 0 ? carried.m_41613_() : 1);
        } else if (slot.m_5857_(carried) && carried.m_41613_() <= stack.getMaxStackSize()) {
            slot.set(carried);
            carried = stack;
        }
    }

    private void swap(Slot slot, ItemStack stack, int button, Inventory inventory) {
        if (button < 0 || button > 8 && button != 40) return;
        ItemStack held = inventory.m_8020_(button);
        if (held.m_41619_() || slot.m_5857_(held)) {
            inventory.m_6836_(button, stack);
            slot.set(held);
        }
    }

    /** A drag: phase 0 starts it, 1 adds a slot, 2 spreads the carried stack over the slots. */
    private void quickCraft(int slotId, int button) {
        switch (m_38947_(button)) {
            case 0 -> {
                quickcraftType = button >> 2 & 3;
                quickcraftSlots.clear();
            }
            case 1 -> {
                if (slotId < 0 || slotId >= f_38839_.size() || carried.m_41619_()) return;
                Slot slot = f_38839_.get(slotId);
                ItemStack there = slot.m_7993_();
                if ((there.m_41619_() || ItemStack.m_150942_(there, carried)) && slot.m_5857_(carried)) quickcraftSlots.add(slot);
            }
            case 2 -> {
                int each = quickcraftSlots.isEmpty() ? 0 : quickcraftType == 0 ? carried.m_41613_() / quickcraftSlots.size() : 1;
                for (Slot slot : quickcraftSlots) {
                    if (slot.m_6657_()) grow(slot, slot.m_7993_(), carried, each);
                    else slot.set(carried.split(each));
                }
                quickcraftSlots.clear();
            }
            default -> { }
        }
    }

    private static void grow(Slot slot, ItemStack into, ItemStack from, int amount) {
        into.mergeFrom(from, amount);
        slot.set(into);
    }

    /** Shift-click: moves the slot's stack to the other part of the menu. */
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved = moveOut(stack, index);
        slot.set(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return moved ? before : ItemStack.f_41583_;
    }

    protected boolean moveOut(ItemStack stack, int index) { return false; }

    /** Merges into equal stacks of [from, to), then fills empty slots that accept the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int from, int to) {
        int before = stack.m_41613_();
        for (int i = from; i < to && !stack.m_41619_(); i++) {
            Slot slot = f_38839_.get(i);
            if (slot.m_6657_() && ItemStack.m_150942_(slot.m_7993_(), stack)) grow(slot, slot.m_7993_(), stack, stack.m_41613_());
        }
        for (int i = from; i < to && !stack.m_41619_(); i++) {
            Slot slot = f_38839_.get(i);
            if (!slot.m_6657_() && slot.m_5857_(stack)) slot.set(stack.split(stack.m_41613_()));
        }
        return stack.m_41613_() < before;
    }

    /** broadcastChanges: each slot that changed since the last call is sent to the listener's client. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (ItemStack.matches(lastSlots.get(i), now)) continue;
            lastSlots.set(i, now.m_41777_());
            // The state id is always 0 here and only slots are sent, while vanilla increments a
            // state id for each packet and also syncs the carried stack and data slots.
            if (listener != null) listener.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(containerId, 0, i, now.m_41777_()));
        }
    }
}
