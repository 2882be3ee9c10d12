// Stand-in for Minecraft's GuiGraphicsExtractor (host program, not served here): only what this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** Collects the GUI draw calls of a frame in order, so a run can read what was drawn. */
public final class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        drawn.add(new Sprite(pipeline, sprite, x, y, width, height));
    }

    public void text(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x1, y1, x2, y2, color));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        drawn.add(new Scissor(x1, y1, x2, y2));
    }

    public void disableScissor() {
        drawn.add(new ScissorOff());
    }

    /** Everything drawn so far, in call order. */
    public List<Drawn> drawn() {
        return List.copyOf(drawn);
    }

    public sealed interface Drawn permits Sprite, Text, Fill, Scissor, ScissorOff {
    }

    public record Sprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height)
            implements Drawn {
    }

    public record Text(String text, int x, int y, int color) implements Drawn {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) implements Drawn {
    }

    public record Scissor(int x1, int y1, int x2, int y2) implements Drawn {
    }

    public record ScissorOff() implements Drawn {
    }
}
