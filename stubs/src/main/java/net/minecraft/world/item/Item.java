// Stand-in for Minecraft 1.20.1 / Forge 47: an item type, by id, with its stack size.
package net.minecraft.world.item;

public class Item {
    public final String id;
    public final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    @Override
    public String toString() { return id; }
}
