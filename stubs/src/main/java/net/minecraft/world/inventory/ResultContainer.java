// Stand-in for Minecraft 1.20.1 / Forge 47: a crafting result slot's container.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() { super(1); }
}
