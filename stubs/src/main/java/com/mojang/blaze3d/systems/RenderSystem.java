// Stand-in for Minecraft 1.20.1 / Forge 47: the render state the GUI switches.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * These are flags only, and unlike the real class no GL calls are made.
     */
    public static boolean depthTest = true;
    public static boolean blend;

    public static void disableDepthTest() { depthTest = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }
}
