// Stand-in for Minecraft's DamageType (host program, not served here): opaque to this mod.
package net.minecraft.world.damagesource;

/** A kind of damage; the stand-in keeps only its message id. */
public record DamageType(String msgId) {
}
