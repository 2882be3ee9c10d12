// Stand-in for Minecraft's SoundEvents (host program, not served here): only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = holder("item.armor.equip_generic");
    public static final SoundEvent ENDER_PEARL_THROW = sound("entity.ender_pearl.throw");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = sound("block.respawn_anchor.charge");

    private SoundEvents() {
    }

    /**
     * Builds the SoundEvent without registering it, while Minecraft registers each vanilla sound
     * in BuiltInRegistries.SOUND_EVENT.
     */
    private static SoundEvent sound(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }

    private static Holder<SoundEvent> holder(String path) {
        Identifier id = Identifier.withDefaultNamespace(path);
        return Holder.Reference.of(ResourceKey.create(Registries.SOUND_EVENT, id), new SoundEvent(id));
    }
}
