// Stand-in for Minecraft's SoundEvent (host program, not served here): only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound, named by its id. */
public record SoundEvent(Identifier location) {
}
