// Stand-in for Minecraft's Attribute (host program, not served here): opaque to this mod.
package net.minecraft.world.entity.ai.attributes;

/** A kind of entity attribute: its translation key and default base value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
