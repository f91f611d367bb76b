// Stand-in for Minecraft 1.20.1 / Forge 47: a list NBT tag.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public int id() { return 9; }

    public Tag get(int i) { return list.get(i); }

    public Tag set(int i, Tag tag) { return list.set(i, tag); }

    /**
     * No element-type check here; the real ListTag throws on mixed types.
     */
    public void add(int i, Tag tag) { list.add(i, tag); }

    public Tag remove(int i) { return list.remove(i); }

    public int size() { return list.size(); }

    public CompoundTag m_128728_(int i) { return list.get(i) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
