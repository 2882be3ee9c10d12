// Stand-in for Minecraft's EntityType (host program, not served here): only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;

/** An entity type; its id is its key in BuiltInRegistries.ENTITY_TYPE (registered here). */
public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player");
    public static final EntityType<ItemEntity> ITEM = register("item");
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon");
    public static final EntityType<ThrownEnderpearl> ENDER_PEARL = register("ender_pearl");
    public static final EntityType<Zombie> ZOMBIE = register("zombie");

    private EntityType() {
    }

    /**
     * Each type here holds only its registry id, with no factory, size or category as Minecraft's
     * types have, so it cannot create entities.
     */
    private static <T extends Entity> EntityType<T> register(String path) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(path), new EntityType<T>());
    }

    @Override
    public String toString() {
        return "EntityType{" + BuiltInRegistries.ENTITY_TYPE.getKey(this) + "}";
    }
}
