// Stand-in for Minecraft 1.20.1 / Forge 47: an item handler over a player's whole inventory.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;

public class PlayerInvWrapper extends InvWrapper {
    public PlayerInvWrapper(Inventory inv) { super(inv); }
}
