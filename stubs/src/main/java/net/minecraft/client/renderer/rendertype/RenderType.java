// Stand-in for Minecraft's RenderType (host program, not served here): only what this mod calls.
package net.minecraft.client.renderer.rendertype;

/** A named render type. */
public record RenderType(String name) {
}
