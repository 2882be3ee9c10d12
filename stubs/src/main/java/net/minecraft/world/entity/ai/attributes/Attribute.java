// Stand-in for Minecraft's Attribute (host program, not served here): opaque to this mod.
package net.minecraft.world.entity.ai.attributes;

/** A kind of entity attribute; the stand-in keeps no state. */
public class Attribute {
}
