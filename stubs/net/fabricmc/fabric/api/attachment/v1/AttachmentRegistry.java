// Stand-in for Fabric API's AttachmentRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
        Builder<A> builder = new Builder<>();
        consumer.accept(builder);
        Supplier<A> initializer = builder.initializer;
        return () -> initializer;
    }

    public static final class Builder<A> {
        private Supplier<A> initializer;

        /** Nothing is saved on this host, so the codec is not kept. */
        public Builder<A> persistent(Codec<A> codec) {
            return this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }
    }
}
