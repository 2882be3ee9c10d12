// Stand-in for Minecraft's Projectile (host program, not served here): only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A shot entity with an owner. */
public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /**
     * Aims along the shooter's rotation (plus z degrees of pitch offset) at the given speed. The
     * stand-in adds no random spread, so inaccuracy is ignored.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float z, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(Math.toRadians(xRot + z));
        double dz = Math.cos(yaw) * Math.cos(pitch);
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        setDeltaMovement(new Vec3(dx / length * velocity, dy / length * velocity, dz / length * velocity));
        setXRot(xRot);
        setYRot(yRot);
    }

    /** Creates the projectile at the shooter's eyes, shoots it along the shooter's view and adds it to the level. */
    public static <T extends Projectile> T spawnProjectileFromRotation(ProjectileFactory<T> factory, ServerLevel level,
            ItemStack stack, LivingEntity shooter, float z, float velocity, float inaccuracy) {
        T projectile = factory.create(level, shooter, stack);
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot(), z, velocity, inaccuracy);
        level.addFreshEntity(projectile);
        return projectile;
    }

    @FunctionalInterface
    public interface ProjectileFactory<T extends Projectile> {
        T create(ServerLevel level, LivingEntity shooter, ItemStack stack);
    }
}
