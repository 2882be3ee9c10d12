// Stand-in for Minecraft's MobEffect (host program, not served here): opaque to this mod.
package net.minecraft.world.effect;

/** A kind of status effect; the stand-in keeps no state. */
public class MobEffect {
}
