// Stand-in for Minecraft's EquipmentAsset (host program, not served here): only a key type here.
package net.minecraft.world.item.equipment;

/** Names the textures an armor piece is drawn with (only used as ResourceKey<EquipmentAsset>). */
public interface EquipmentAsset {
}
