// Stand-in for Minecraft 1.20.1 / Forge 47: an object saved as NBT.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T tag);
}
