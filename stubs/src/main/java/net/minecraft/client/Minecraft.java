// Stand-in for Minecraft 1.20.1 / Forge 47: the client: its player, level, options, window and open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkRegistry;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Window window = new Window();
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Connects to a server player through a loopback connection: each channel's versions are checked, a new local player is made. */
    public LocalPlayer connect(ServerPlayer serverPlayer) {
        NetworkRegistry.checkVersions();
        setScreen(null);
        f_91074_ = new LocalPlayer(new Level(true), serverPlayer);
        serverPlayer.f_8906_.client = f_91074_;
        return f_91074_;
    }

    /** Closing the open screen posts ScreenEvent.Closing. */
    public void setScreen(Screen screen) {
        if (this.screen != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(this.screen));
        this.screen = screen;
    }

    /** The HUD: RenderGuiOverlayEvent.Post for each vanilla overlay. */
    public void renderGui(GuiGraphics graphics) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            // Only Post is posted here, while Forge also posts a cancellable Pre for each overlay.
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, overlay));
        }
    }
}
