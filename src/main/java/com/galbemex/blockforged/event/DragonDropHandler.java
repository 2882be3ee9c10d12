/*
 * Drops Dragon Scales and a Void Heart at an Ender Dragon's position once its death timer reaches
 * 200, on the server only. Nothing drops when Draconic Evolution is loaded. A boolean in the
 * dragon's persistent data limits the drop to one per dragon, because the tick check keeps
 * matching on later ticks.
 */
package com.galbemex.blockforged.event;

import com.galbemex.blockforged.Blockforged;
import com.galbemex.blockforged.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/** Spawns dragon rewards once the dragon death animation has finished. */
public final class DragonDropHandler {
    private static final String DRACONIC_EVOLUTION_MOD_ID = "draconicevolution";
    /**
     * Persistent-data key; once it is true, later ticks of the same dragon skip the drop.
     */
    private static final String DROP_MARKER = "blockforged_dragon_materials_dropped";
    private static final int MIN_SCALES = 4;
    private static final int SCALE_VARIANCE = 3;

    private DragonDropHandler() {
    }

    public static void onEntityTickPost(EntityTickEvent.Post event) {
        // This stays true on every tick after the timer reaches 200, so trySpawnDrops is called
        // repeatedly and depends on the marker to act once.
        if (event.getEntity() instanceof EnderDragon dragon && dragon.dragonDeathTime >= 200) {
            trySpawnDrops(dragon);
        }
    }

    private static void trySpawnDrops(EnderDragon dragon) {
        // The client-side copy of the dragon ticks too; only the server level spawns items.
        if (!(dragon.level() instanceof ServerLevel level)) {
            return;
        }
        // No rewards are spawned when Draconic Evolution is installed.
        if (ModList.get().isLoaded(DRACONIC_EVOLUTION_MOD_ID)) {
            return;
        }

        CompoundTag persistentData = dragon.getPersistentData();
        if (persistentData.getBooleanOr(DROP_MARKER, false)) {
            return;
        }

        // The marker is set before spawning, so any later tick of this dragon returns at the check
        // above.
        persistentData.putBoolean(DROP_MARKER, true);
        // nextInt(SCALE_VARIANCE) yields 0 to 2, so the stack holds 4 to 6 scales.
        int scaleCount = MIN_SCALES + dragon.getRandom().nextInt(SCALE_VARIANCE);
        double dropX = dragon.getX();
        double dropY = dragon.getY();
        double dropZ = dragon.getZ();

        spawnGuaranteedDrop(level, dropX, dropY, dropZ, new ItemStack(ModItems.DRAGON_SCALE.get(), scaleCount));
        spawnGuaranteedDrop(level, dropX, dropY, dropZ, new ItemStack(ModItems.VOID_HEART.get()));

        Blockforged.LOGGER.info("Blockforged dragon rewards spawned: {} Dragon Scale(s) + 1 Void Heart at [{}, {}, {}]",
                scaleCount,
                String.format("%.1f", dropX),
                String.format("%.1f", dropY),
                String.format("%.1f", dropZ));
    }

    private static void spawnGuaranteedDrop(ServerLevel level, double x, double y, double z, ItemStack stack) {
        ItemEntity itemEntity = new ItemEntity(level, x, y, z, stack);
        // The standard pickup delay is applied before the item entity joins the level.
        itemEntity.setDefaultPickUpDelay();
        level.addFreshEntity(itemEntity);
    }
}
