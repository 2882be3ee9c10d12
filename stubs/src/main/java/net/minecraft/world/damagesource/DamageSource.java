// Stand-in for Minecraft's DamageSource (host program, not served here): only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** A hit: its damage type, the attacker (nullable) and the weapon used (nullable). */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity attacker;
    private final ItemStack weapon;

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public DamageSource(Holder<DamageType> type, Entity attacker) {
        this(type, attacker, null);
    }

    public DamageSource(Holder<DamageType> type, Entity attacker, ItemStack weapon) {
        this.type = type;
        this.attacker = attacker;
        this.weapon = weapon;
    }

    public Holder<DamageType> typeHolder() {
        return type;
    }

    public boolean is(TagKey<DamageType> tag) {
        return type.is(tag);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.is(key);
    }

    public Entity getEntity() {
        return attacker;
    }

    public ItemStack getWeaponItem() {
        return weapon;
    }

    @Override
    public String toString() {
        return "DamageSource(" + type.unwrapKey().map(key -> key.location().toString()).orElse("?") + ")";
    }
}
