// Stand-in for Minecraft 1.20.1 / Forge 47: an NBT tag; tags compare by value.
package net.minecraft.nbt;

public interface Tag {
    /** The NBT type id: 1 byte, 3 int, 8 string, 9 list, 10 compound, 12 long array. */
    int id();

    /** A byte, int, string or long-array tag: its id and value, equal when both are. */
    record Value(int id, Object value) implements Tag {
        @Override
        public boolean equals(Object o) {
            return o instanceof Value v && v.id == id && java.util.Objects.deepEquals(v.value, value);
        }

        @Override
        public int hashCode() {
            return value instanceof long[] l ? java.util.Arrays.hashCode(l) : java.util.Objects.hashCode(value);
        }
    }
}
