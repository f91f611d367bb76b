// Stand-in for Minecraft 1.20.1 / Forge 47: a container of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default void m_6596_() {
    }

    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) {
            if (!m_8020_(i).m_41619_()) return false;
        }
        return true;
    }

    /** Takes up to {@code amount} items out of {@code slot}. */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack taken = m_8020_(slot).split(amount);
        if (m_8020_(slot).m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }
}
