// Stand-in for Minecraft 1.20.1 / Forge 47: a compound NBT tag, a map of named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public int id() { return 10; }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public void m_128473_(String key) { tags.remove(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.id() == type;
    }

    public int m_128440_() { return tags.size(); }

    public boolean m_128456_() { return tags.isEmpty(); }

    public Set<String> m_128431_() { return tags.keySet(); }

    public void m_128379_(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }

    public boolean m_128471_(String key) { return getByte(key) != 0; }

    /**
     * Arrays are cloned on put and on read here; the real tag stores and returns the caller's
     * array itself.
     */
    public void m_128388_(String key, long[] value) { tags.put(key, new Tag.Value(12, value.clone())); }

    public long[] m_128467_(String key) { return m_128425_(key, 12) ? ((long[]) value(key)).clone() : new long[0]; }

    /** The list under {@code key} when its elements are of {@code type}, else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && list.stream().allMatch(t -> t.id() == type) ? list : new ListTag();
    }

    public void putByte(String key, byte value) { tags.put(key, new Tag.Value(1, value)); }

    public byte getByte(String key) { return m_128425_(key, 1) ? (byte) value(key) : 0; }

    public void putString(String key, String value) { tags.put(key, new Tag.Value(8, value)); }

    public String getString(String key) { return m_128425_(key, 8) ? (String) value(key) : ""; }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Only nested compounds are copied; lists are shared, whereas the real copy() copies every
        // tag.
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag c ? c.copy() : v));
        return copy;
    }

    private Object value(String key) { return ((Tag.Value) tags.get(key)).value(); }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
