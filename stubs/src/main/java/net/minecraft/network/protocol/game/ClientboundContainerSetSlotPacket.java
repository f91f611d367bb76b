// Stand-in for Minecraft 1.20.1 / Forge 47: sets one slot on the client: container -2 is the inventory itself.
package net.minecraft.network.protocol.game;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack stack) {
    public void handle(LocalPlayer client) {
        // stateId is ignored, and container -1 is not handled, as it is on real clients.
        if (containerId == -2) {
            client.m_150109_().m_6836_(slot, stack);
            return;
        }
        AbstractContainerMenu menu = containerId == 0 ? client.f_36095_ : client.f_36096_;
        if (menu.containerId == containerId) menu.f_38839_.get(slot).set(stack);
    }
}
