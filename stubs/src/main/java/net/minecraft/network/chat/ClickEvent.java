// Stand-in for Minecraft's click event on chat text.
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
    public enum Action { RUN_COMMAND }
}
