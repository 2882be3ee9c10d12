// Stand-in for Minecraft's Player (host program, not served here): only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForgeMod;

/** A player: game mode, inventory (main hand = selected slot), abilities, cooldowns. */
public abstract class Player extends LivingEntity {
    /** Key of the persistent-data compound that is carried over to the respawned player. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        // Vanilla player defaults of the attributes the mod touches.
        addAttribute(Attributes.MOVEMENT_SPEED, 0.1D);
        addAttribute(Attributes.ATTACK_SPEED, 4.0D);
        addAttribute(Attributes.BLOCK_BREAK_SPEED, 1.0D);
        addAttribute(Attributes.BLOCK_INTERACTION_RANGE, 4.5D);
        addAttribute(Attributes.ENTITY_INTERACTION_RANGE, 3.0D);
        addAttribute(Attributes.SUBMERGED_MINING_SPEED, 0.2D);
        addAttribute(NeoForgeMod.CREATIVE_FLIGHT, 0.0D);
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    // Game mode and abilities

    public GameType getGameMode() {
        return gameMode;
    }

    /** Sets the mode and refreshes the abilities from it. */
    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        abilities.instabuild = gameMode == GameType.CREATIVE;
        if (gameMode == GameType.SPECTATOR) {
            abilities.flying = true;
        }
        onUpdateAbilities();
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Creative and spectator players may fly, and so does anyone whose creative-flight attribute is above 0. */
    public boolean mayFly() {
        return gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR
                || getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT) > 0.0D;
    }

    /** Brings abilities.mayfly in line with mayFly() (the real host also syncs them to the client). */
    public void onUpdateAbilities() {
        abilities.mayfly = mayFly();
    }

    /** Creative players break blocks without drops. */
    public boolean preventsBlockDrops() {
        return abilities.instabuild;
    }

    /** True when the block's cube is within block interaction range (+ buffer) of the eyes. */
    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        double range = getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE) + buffer;
        double eyeY = getEyeY();
        double dx = Math.max(Math.max(pos.getX() - getX(), getX() - (pos.getX() + 1)), 0.0D);
        double dy = Math.max(Math.max(pos.getY() - eyeY, eyeY - (pos.getY() + 1)), 0.0D);
        double dz = Math.max(Math.max(pos.getZ() - getZ(), getZ() - (pos.getZ() + 1)), 0.0D);
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    // Inventory and equipment

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    /** Drops the stack as an item entity at the player's feet (+ yOffset); null for an empty stack. */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float yOffset) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
        return entity;
    }
}
