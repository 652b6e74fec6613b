// Stand-in for Fabric API's AttachmentType: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;


/** Key of a value attached to an entity (the entity keeps the values; see Entity.getAttachedOrCreate). */
public interface AttachmentType<A> {
    Identifier identifier();

    Codec<A> persistenceCodec();

    Supplier<A> initializer();
}
