// Stand-in for Minecraft 1.20.1 / Forge 47: a screen over a menu: hovering, clicking, keys and rendering.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private final T menu;
    private Slot hoveredSlot;

    public AbstractContainerScreen(T menu) { this.menu = menu; }

    public T m_6262_() { return menu; }

    public Slot getSlotUnderMouse() { return hoveredSlot; }

    public void mouseMoved(double x, double y) {
        hoveredSlot = null;
        for (Slot slot : menu.f_38839_) {
            // There is no leftPos/topPos offset, and the last matching slot wins.
            if (slot.m_6659_() && x >= slot.f_40220_ && x < slot.f_40220_ + 16 && y >= slot.f_40221_ && y < slot.f_40221_ + 16) hoveredSlot = slot;
        }
    }

    /** A click runs on the client's menu, then on the server's when it shows the same container. */
    public void slotClicked(int slotId, int button, ClickType type) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        menu.m_150399_(slotId, button, type, player);
        if (player.server.f_36096_.containerId == menu.containerId) player.server.f_36096_.m_150399_(slotId, button, type, player.server);
    }

    /** Number keys 1-9 swap the hovered slot with the hotbar, Q throws from it, Escape closes. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode) {
        if (super.keyPressed(keyCode, scanCode)) return true;
        // The key codes are fixed here, while the real screen reads the bound keys.
        if (keyCode == 256) Minecraft.m_91087_().setScreen(null);
        else if (hoveredSlot != null && keyCode >= 49 && keyCode <= 57) slotClicked(hoveredSlot.index, keyCode - 49, ClickType.SWAP);
        else if (hoveredSlot != null && keyCode == 81) slotClicked(hoveredSlot.index, 0, ClickType.THROW);
        else return false;
        return true;
    }

    public void render(GuiGraphics graphics) {
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, graphics));
    }
}
