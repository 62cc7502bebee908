// Stand-in for Minecraft's chat colours: only those the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD, YELLOW, GRAY, AQUA, LIGHT_PURPLE, DARK_PURPLE, RED
}
