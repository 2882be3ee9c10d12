// Stand-in for Minecraft's EquipmentClientInfo (host program, not served here): only what this mod calls.
package net.minecraft.client.resources.model;

/** How equipment is drawn; this mod only needs its layer types. */
public final class EquipmentClientInfo {
    private EquipmentClientInfo() {
    }

    public enum LayerType {
        HUMANOID,
        HUMANOID_BABY
    }
}
