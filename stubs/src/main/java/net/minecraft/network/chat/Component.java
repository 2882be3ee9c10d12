// Stand-in for Minecraft's Component (host program, not served here): only what this mod calls.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

/** A text: literal or translatable, with siblings and a style (colour and formattings). */
public interface Component {
    /** The plain text: own text (translated through Language) followed by the siblings' text. */
    String getString();

    MutableComponent copy();

    List<Component> getSiblings();

    /** The RGB colour set by withColor, or null. */
    Integer getColor();

    List<ChatFormatting> getFormatting();

    static MutableComponent literal(String text) {
        return MutableComponent.ofLiteral(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.ofTranslatable(key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.ofTranslatable(key, args);
    }

    static MutableComponent empty() {
        return MutableComponent.ofLiteral("");
    }
}
