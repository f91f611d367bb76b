// Stand-in for Minecraft 1.20.1 / Forge 47: a text line, literal or by translation key, with its styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
    public final String text;
    public final boolean translatable;
    public final List<ChatFormatting> styles = new ArrayList<>();

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) { return new Component(text, false); }

    public static Component m_237115_(String key) { return new Component(key, true); }

    public Component m_130940_(ChatFormatting style) { return m_130944_(style); }

    public Component m_130944_(ChatFormatting... styles) {
        // Styles accumulate here; really, a later colour replaces an earlier one.
        this.styles.addAll(List.of(styles));
        return this;
    }
}
