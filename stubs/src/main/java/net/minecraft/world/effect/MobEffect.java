// Stand-in for Minecraft's MobEffect (host program, not served here): opaque to this mod.
package net.minecraft.world.effect;

/** A kind of status effect; the stand-in keeps only its translation key. */
public class MobEffect {
    private final String descriptionId;

    public MobEffect(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
