// Stand-in for Minecraft 1.20.1 / Forge 47: the player's inventory: main 0-35 (hotbar 0-8), armor 36-39, offhand 40.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = SimpleContainer.stacks(36);
    public final List<ItemStack> armor = SimpleContainer.stacks(4);
    public final List<ItemStack> f_35976_ = SimpleContainer.stacks(1);
    public final Player f_35978_;
    /** The selected hotbar slot. */
    public int selected;

    public Inventory(Player player) { this.f_35978_ = player; }

    private List<ItemStack> list(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? armor : f_35976_; }

    private int offset(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public int m_6643_() { return 41; }

    public ItemStack m_8020_(int slot) { return list(slot).get(offset(slot)); }

    public void m_6836_(int slot, ItemStack stack) { list(slot).set(offset(slot), stack); }

    /** getFreeSlot: the first empty main slot, or -1. */
    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) return i;
        }
        return -1;
    }

    /** add: fills main stacks with room, then free slots; returns whether all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        while (!stack.m_41619_()) {
            int slot = -1;
            for (int i = 0; i < f_35974_.size() && slot < 0; i++) {
                ItemStack there = f_35974_.get(i);
                if (!there.m_41619_() && there.m_41613_() < there.getMaxStackSize() && ItemStack.m_150942_(there, stack)) slot = i;
            }
            if (slot < 0) slot = m_36062_();
            if (slot < 0) break;
            ItemStack there = f_35974_.get(slot);
            if (there.m_41619_()) {
                f_35974_.set(slot, stack.split(stack.getMaxStackSize()));
            } else {
                there.mergeFrom(stack, stack.m_41613_());
            }
        }
        m_6596_();
        return stack.m_41619_();
    }

    /** placeItemBackInInventory: what does not fit is dropped. */
    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack)) f_35978_.drop(stack);
    }
}
