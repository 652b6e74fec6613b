// Stand-in for Minecraft's BlockState: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    // Written as "namespace:block[prop=value,...]".
    public static final Codec<BlockState> CODEC = Codec.STRING.comapFlatMap(BlockState::parse, BlockState::write);

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState asState() { return this; }

    /**
     * Encodes a state as one string, as the CODEC comment shows, unlike vanilla's
     * BlockState.CODEC, which writes a map with a Name field and a Properties map.
     */
    private static String write(BlockState state) {
        String props = state.toString();
        int i = props.indexOf('[');
        return BuiltInRegistries.BLOCK.getKey(state.getBlock()) + (i < 0 ? "" : props.substring(i));
    }

    private static DataResult<BlockState> parse(String text) {
        int open = text.indexOf('[');
        Identifier id = Identifier.tryParse(open < 0 ? text : text.substring(0, open));
        if (id == null || !BuiltInRegistries.BLOCK.containsKey(id)) return DataResult.error(() -> "Unknown block: " + text);
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        BlockState state = block.defaultBlockState();
        if (open >= 0 && text.endsWith("]") && text.length() > open + 2) {
            for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=", 2);
                Property<?> property = block.getStateDefinition().getProperty(kv[0]);
                if (property != null && kv.length == 2) state = with(state, property, kv[1]);
            }
        }
        return DataResult.success(state);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        Optional<T> parsed = property.getValue(value);
        return parsed.isPresent() ? state.setValue(property, parsed.get()) : state;
    }
}
