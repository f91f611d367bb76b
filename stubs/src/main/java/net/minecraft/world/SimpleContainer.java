// Stand-in for Minecraft 1.20.1 / Forge 47: a container over a list of stacks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    public final List<ItemStack> items;

    public SimpleContainer(int size) { items = stacks(size); }

    public static List<ItemStack> stacks(int size) { return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    public int m_6643_() { return items.size(); }

    public ItemStack m_8020_(int slot) { return items.get(slot); }

    /**
     * Sets the slot without clamping the count or calling m_6596_, unlike vanilla SimpleContainer,
     * which does both.
     */
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
