// Stand-in for Minecraft's RandomSource (host program, not served here): only what this mod and the host use.
package net.minecraft.util;

import java.util.Random;

/** A seedable source of random numbers (java.util.Random underneath). */
public interface RandomSource {
    static RandomSource create() {
        return new Simple(new Random().nextLong());
    }

    void setSeed(long seed);

    float nextFloat();

    int nextInt(int bound);

    final class Simple implements RandomSource {
        private final Random random;

        public Simple(long seed) {
            this.random = new Random(seed);
        }

        @Override
        public void setSeed(long seed) {
            random.setSeed(seed);
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }
    }
}
