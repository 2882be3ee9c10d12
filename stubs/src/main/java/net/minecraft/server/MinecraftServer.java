// Stand-in for Minecraft's MinecraftServer (host program, not served here): only what this mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;

/** The server: its advancements (and each player's progress), recipes and spawn protection (off). */
public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private BlockPos spawnPos = new BlockPos(0, 0, 0);
    private int spawnProtectionRadius;

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.getUUID(), uuid -> new PlayerAdvancements());
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public boolean isUnderSpawnProtection(ServerLevel level, BlockPos pos, Player player) {
        // The radius is never set in this stub, so this always returns false; Minecraft uses the
        // server's configured spawn-protection radius.
        if (spawnProtectionRadius <= 0) {
            return false;
        }
        int distance = Math.max(Math.abs(pos.getX() - spawnPos.getX()), Math.abs(pos.getZ() - spawnPos.getZ()));
        return distance <= spawnProtectionRadius;
    }
}
