// Stand-in for Minecraft's MobEffectInstance (host program, not served here): only what this mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** One applied effect: which, how long (ticks) and how strong. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
            boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return effect.unwrapKey().map(key -> key.location().toString()).orElse("?")
                + " x" + (amplifier + 1) + ", duration " + duration;
    }
}
