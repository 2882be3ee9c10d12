// Stand-in for Minecraft's DamageTypeTags (host program, not served here): only what this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_ARMOR = vanilla("bypasses_armor");
    public static final TagKey<DamageType> IS_FALL = vanilla("is_fall");
    public static final TagKey<DamageType> IS_PROJECTILE = vanilla("is_projectile");

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> vanilla(String path) {
        return TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(path));
    }
}
