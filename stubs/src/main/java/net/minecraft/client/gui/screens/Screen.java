// Stand-in for Minecraft 1.20.1 / Forge 47: a screen; key presses and releases go through Forge's events first.
package net.minecraft.client.gui.screens;

import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {
    /** @return whether the press was taken (a cancelled event goes no further) */
    public boolean keyPressed(int keyCode, int scanCode) {
        // Forge posts this before keyPressed, not inside it.
        return MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(this, keyCode, scanCode));
    }

    public void keyReleased(int keyCode, int scanCode) {
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyReleased.Pre(this, keyCode, scanCode));
    }
}
