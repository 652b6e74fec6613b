// Stand-in for Fabric API's AttachmentRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;


public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPES = new HashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
        Builder<A> builder = new Builder<>();
        consumer.accept(builder);
        return builder.buildAndRegister(id);
    }

    public static final class Builder<A> {
        private Codec<A> codec;
        private Supplier<A> initializer;

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            if (TYPES.containsKey(id)) throw new IllegalArgumentException("Attachment type " + id + " is already registered");
            Codec<A> codec = this.codec;
            Supplier<A> initializer = this.initializer;
            AttachmentType<A> type = new AttachmentType<>() {
                @Override
                public Identifier identifier() {
                    return id;
                }

                @Override
                public Codec<A> persistenceCodec() {
                    return codec;
                }

                @Override
                public Supplier<A> initializer() {
                    return initializer;
                }

                @Override
                public String toString() {
                    return "AttachmentType[" + id + "]";
                }
            };
            TYPES.put(id, type);
            return type;
        }
    }
}
