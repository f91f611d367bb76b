// Stand-in for Minecraft 1.20.1 / Forge 47: the items the mod names, registered by id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class Items {
    /**
     * Items are found by id in this map in this stub, while vanilla looks them up in the item
     * registry.
     */
    public static final Map<String, Item> BY_ID = new HashMap<>();
    public static final Item f_42415_ = register("minecraft:diamond", 64);
    public static final Item f_41905_ = register("minecraft:f_41905_", 64);
    public static final Item f_42329_ = register("minecraft:f_42329_", 64);
    public static final Item f_42393_ = register("minecraft:f_42393_", 1);
    public static final Item f_42418_ = register("minecraft:f_42418_", 64);

    private static Item register(String id, int maxStackSize) {
        Item item = new Item(id, maxStackSize);
        BY_ID.put(id, item);
        return item;
    }
}
