// Stand-in for Minecraft 1.20.1 / Forge 47: text styles.
package net.minecraft;

/**
 * Only three of the real enum's constants are here.
 */
public enum ChatFormatting { GOLD, DARK_GRAY, ITALIC }
