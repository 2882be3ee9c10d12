// Stand-in for Minecraft's Tool component (host program, not served here): only what this mod calls.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Mining rules of a tool: the first rule whose blocks hold the state and that sets a value decides. */
public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
    public Tool {
        rules = List.copyOf(rules);
    }

    public boolean isCorrectForDrops(BlockState state) {
        for (Rule rule : rules) {
            if (rule.correctForDrops().isPresent() && rule.matches(state)) {
                return rule.correctForDrops().get();
            }
        }
        return false;
    }

    public record Rule(HolderSet<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
        /** Blocks in the tag never drop with this tool. */
        public static Rule deniesDrops(TagKey<Block> tag) {
            return new Rule(HolderSet.named(tag), Optional.empty(), Optional.of(false));
        }

        /** Blocks in the tag mine at the speed and drop. */
        public static Rule minesAndDrops(TagKey<Block> tag, float speed) {
            return new Rule(HolderSet.named(tag), Optional.of(speed), Optional.of(true));
        }

        /** Blocks in the tag mine at the speed; drops are left to other rules. */
        public static Rule overrideSpeed(TagKey<Block> tag, float speed) {
            return new Rule(HolderSet.named(tag), Optional.of(speed), Optional.empty());
        }

        public boolean matches(BlockState state) {
            return blocks.unwrapKey().map(tag -> state.is(tag)).orElse(false);
        }
    }
}
