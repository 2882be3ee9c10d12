// Stand-in for Minecraft's MutableComponent (host program, not served here): only what this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formatting = new ArrayList<>();
    private Integer color;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent ofLiteral(String text) {
        return new MutableComponent(Objects.requireNonNull(text), null, new Object[0]);
    }

    static MutableComponent ofTranslatable(String key, Object[] args) {
        return new MutableComponent(null, Objects.requireNonNull(key), args.clone());
    }

    public List<Object> getArgs() {
        return Collections.unmodifiableList(Arrays.asList(args));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * A colour formatting is only listed here and leaves color untouched; in Minecraft it sets the
     * style's colour.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        if (!formatting.contains(style)) {
            formatting.add(style);
        }
        return this;
    }

    public MutableComponent withColor(int rgb) {
        color = rgb;
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args.clone());
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        copy.color = color;
        return copy;
    }

    @Override
    public List<Component> getSiblings() {
        return Collections.unmodifiableList(siblings);
    }

    @Override
    public Integer getColor() {
        return color;
    }

    @Override
    public List<ChatFormatting> getFormatting() {
        return Collections.unmodifiableList(formatting);
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    /** Formats the translation with "%s", "%1$s" and "%%"; a missing key gives the key itself. */
    private String translate() {
        Language language = Language.getInstance();
        if (!language.has(key)) {
            return key;
        }
        String pattern = language.getOrDefault(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                i++;
                continue;
            }
            if (pattern.charAt(i + 1) == '%') {
                out.append('%');
                i += 2;
                continue;
            }
            int end = i + 1;
            while (end < pattern.length() && Character.isDigit(pattern.charAt(end))) {
                end++;
            }
            int index;
            if (end < pattern.length() && pattern.charAt(end) == '$' && end > i + 1
                    && end + 1 < pattern.length() && pattern.charAt(end + 1) == 's') {
                index = Integer.parseInt(pattern.substring(i + 1, end)) - 1;
                end += 2;
            } else if (pattern.charAt(i + 1) == 's') {
                index = next++;
                end = i + 2;
            } else {
                out.append(c);
                i++;
                continue;
            }
            // An argument index out of range gives empty text here; Minecraft treats it as a
            // format error and shows the whole translated pattern unformatted.
            out.append(index >= 0 && index < args.length ? argText(args[index]) : "");
            i = end;
        }
        return out.toString();
    }

    private static String argText(Object arg) {
        return arg instanceof Component component ? component.getString() : String.valueOf(arg);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that
                && Objects.equals(text, that.text)
                && Objects.equals(key, that.key)
                && Arrays.equals(args, that.args)
                && siblings.equals(that.siblings)
                && formatting.equals(that.formatting)
                && Objects.equals(color, that.color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), siblings, formatting, color);
    }

    @Override
    public String toString() {
        // This returns the plain text; Minecraft's toString gives a debug form of the contents,
        // siblings and style.
        return getString();
    }
}
