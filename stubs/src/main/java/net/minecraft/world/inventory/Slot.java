// Stand-in for Minecraft 1.20.1 / Forge 47: a menu slot over one container index.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    /** The slot's index in its menu. */
    public int index;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public void set(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        f_40218_.m_6596_();
    }

    public ItemStack remove(int amount) { return f_40218_.removeItem(slot, amount); }

    public boolean m_6659_() { return true; }

    public int m_150661_() { return slot; }

    /** mayPlace: nothing is placed into a crafting result. */
    public boolean m_5857_(ItemStack stack) { return !(f_40218_ instanceof ResultContainer); }
}
