// Stand-in for Minecraft's chat component: a text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class Component {
    private final String text;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component empty() {
        return new Component("");
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    // Own text first, then each sibling's, in the order they were appended.
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
}
