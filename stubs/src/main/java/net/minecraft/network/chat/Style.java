// Stand-in for Minecraft's text style; each with... call returns a new style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Each with... call keeps the other three fields, so chained calls add up.
 */
public record Style(ChatFormatting color, boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, false, null, null);

    public Style withColor(ChatFormatting color) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }

    public Style withUnderlined(boolean underlined) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }
}
