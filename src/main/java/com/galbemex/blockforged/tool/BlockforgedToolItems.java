/*
 * Adds a durability hook that can cancel wear on stacks flagged as Blockforged tools, chosen by
 * the stack's stored material. Resin tools skip damage 20% of the time anywhere, and end stone
 * tools 25% of the time, but only in the End. Axe, Shovel and Hoe set up their tool behaviour
 * through Item.Properties and inherit the hook from Generic.
 */
package com.galbemex.blockforged.tool;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;

public final class BlockforgedToolItems {
    private static final float RESIN_PRESERVE_CHANCE = 0.20F;
    private static final float END_STONE_PRESERVE_CHANCE = 0.25F;

    private BlockforgedToolItems() {
    }

    /**
     * Returns either the incoming amount unchanged or 0, never a partial reduction; e.g. a resin
     * tool's 340 uses last about 340 / 0.8 = 425 damage events on average.
     */
    private static <T extends LivingEntity> int applyDurabilityTrait(ItemStack stack, int amount, T user) {
        // Zero or negative amounts, a null user and unflagged stacks return early, so no random
        // number is drawn for them.
        if (amount <= 0 || user == null || !ToolStackData.isBlockforgedTool(stack)) {
            return amount;
        }

        String material = ToolStackData.getMaterialId(stack);
        if ("resin".equals(material) && user.getRandom().nextFloat() < RESIN_PRESERVE_CHANCE) {
            return 0;
        }

        if ("end_stone".equals(material)
                && user.level().dimension().equals(Level.END)
                && user.getRandom().nextFloat() < END_STONE_PRESERVE_CHANCE) {
            return 0;
        }

        return amount;
    }

    public static class Generic extends Item {
        public Generic(Properties properties) {
            super(properties);
        }

        /**
         * The returned value is the damage the game actually applies to the stack; onBreak is not
         * used here.
         */
        @Override
        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T user, Consumer<ItemStack> onBreak) {
            return applyDurabilityTrait(stack, amount, user);
        }
    }

    public static class Axe extends Generic {
        public Axe(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
            super(properties.axe(material, attackDamage, attackSpeed));
        }
    }

    public static class Shovel extends Generic {
        public Shovel(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
            super(properties.shovel(material, attackDamage, attackSpeed));
        }
    }

    public static class Hoe extends Generic {
        public Hoe(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
            super(properties.hoe(material, attackDamage, attackSpeed));
        }
    }
}
