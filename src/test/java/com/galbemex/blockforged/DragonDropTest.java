/*
 * Checks that ender dragon rewards appear when the death animation reaches 200 ticks, that the
 * scale count varies with the random seed, and that nothing drops at 200 while draconicevolution
 * is loaded. tick forces dragonDeathTime, posts an entity tick event and reads back the dropped
 * items. dragon builds a fresh dragon in a new End level each time, so drops from one case do not
 * carry into another.
 */
package com.galbemex.blockforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.Test;

/** Job 12: dragon rewards once the death animation ends. */
class DragonDropTest {
    private static List<ItemStack> tick(EnderDragon dragon, int deathTime) {
        dragon.dragonDeathTime = deathTime;
        Host.post(new EntityTickEvent.Post(dragon));
        // Every entity in the level is cast to ItemEntity, and the returned list accumulates
        // across calls on the same dragon.
        return dragon.level().getEntities().stream().map(e -> ((ItemEntity) e).getItem()).toList();
    }

    private static EnderDragon dragon() {
        Host.load();
        return new EnderDragon(EntityType.ENDER_DRAGON, new ServerLevel(new MinecraftServer(), Level.END));
    }

    @Test
    void scalesAndVoidHeartOnceAfterTheAnimation() {
        EnderDragon dragon = dragon();
        assertTrue(tick(dragon, 199).isEmpty());
        List<ItemStack> drops = tick(dragon, 200);
        assertEquals(2, drops.size());
        assertEquals(Host.item("dragon_scale"), drops.get(0).getItem());
        assertEquals(Host.item("void_heart"), drops.get(1).getItem());
        assertEquals(1, drops.get(1).getCount());
        // There are still two items at 201, so the drop happened once and is not repeated.
        assertEquals(2, tick(dragon, 201).size());

        Set<Integer> counts = new HashSet<>();
        for (int seed = 0; seed < 12; seed++) {
            EnderDragon next = dragon();
            next.getRandom().setSeed(seed);
            counts.add(tick(next, 200).get(0).getCount());
        }
        // Across twelve seeds, the size of the first drop takes the values 4, 5 and 6 and nothing
        // else.
        assertEquals(Set.of(4, 5, 6), counts);
    }

    @Test
    void noneWithDraconicEvolution() {
        ModList.get().add(new ModContainer("draconicevolution", null));
        try {
            assertTrue(tick(dragon(), 200).isEmpty());
        } finally {
            ModList.get().remove("draconicevolution");
        }
    }
}
