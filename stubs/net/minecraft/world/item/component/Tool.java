// Stand-in for Minecraft's Tool: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock, boolean canDestroyBlocksInCreative) {
    /** A tool of the material: no drops from its incorrect-blocks tag, its speed on its mineable tag. */
    public static Tool forMaterial(net.minecraft.world.item.ToolMaterial material, TagKey<Block> mineable) {
        List<Rule> rules = new ArrayList<>();
        rules.add(Rule.deniesDrops(Rule.tagSet(material.incorrectBlocksForDrops())));
        rules.add(Rule.minesAndDrops(Rule.tagSet(mineable), material.speed()));
        return new Tool(rules, 1.0F, 1, true);
    }

    public float getMiningSpeed(BlockState state) {
        Holder<Block> holder = BuiltInRegistries.BLOCK.wrapAsHolder(state.getBlock());
        for (Rule rule : rules) if (rule.speed().isPresent() && rule.blocks().contains(holder)) return rule.speed().get();
        return defaultMiningSpeed;
    }

    public boolean isCorrectForDrops(BlockState state) {
        Holder<Block> holder = BuiltInRegistries.BLOCK.wrapAsHolder(state.getBlock());
        for (Rule rule : rules) if (rule.correctForDrops().isPresent() && rule.blocks().contains(holder)) return rule.correctForDrops().get();
        return false;
    }

    public record Rule(HolderSet<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
        public static Rule minesAndDrops(HolderSet<Block> blocks, float speed) {
            return new Rule(blocks, Optional.of(speed), Optional.of(true));
        }

        public static Rule deniesDrops(HolderSet<Block> blocks) {
            return new Rule(blocks, Optional.empty(), Optional.of(false));
        }

        public static Rule overrideSpeed(HolderSet<Block> blocks, float speed) {
            return new Rule(blocks, Optional.of(speed), Optional.empty());
        }

        /** The blocks of a tag, read when asked (tags fill in after the tool is made). */
        static HolderSet<Block> tagSet(TagKey<Block> tag) {
            return () -> {
                List<Holder<Block>> list = new ArrayList<>();
                BuiltInRegistries.BLOCK.getTagOrEmpty(tag).forEach(list::add);
                return list;
            };
        }

        public static HolderSet<Block> tag(TagKey<Block> tag) {
            return tagSet(tag);
        }
    }
}
