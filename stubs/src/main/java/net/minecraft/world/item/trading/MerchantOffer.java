// Stand-in for Minecraft's MerchantOffer (host program, not served here): only what this mod calls.
package net.minecraft.world.item.trading;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/** One trade: a base price (costA) and a special price difference added to the price. */
public class MerchantOffer {
    private final ItemStack baseCostA;
    private int specialPriceDiff;

    public MerchantOffer(ItemStack baseCostA, ItemStack result) {
        this.baseCostA = baseCostA.copy();
    }

    /** The price actually asked: base count plus the special difference, kept within 1..max stack size. */
    public ItemStack getCostA() {
        int count = Mth.clamp(baseCostA.getCount() + specialPriceDiff, 1, baseCostA.getMaxStackSize());
        return baseCostA.copyWithCount(count);
    }

    public int getSpecialPriceDiff() {
        return specialPriceDiff;
    }

    public void addToSpecialPriceDiff(int add) {
        specialPriceDiff += add;
    }
}
