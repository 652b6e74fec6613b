// Stand-in for Fabric API's AttachmentType: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

/** Key of a value attached to an entity (the entity keeps the values; see Entity.getAttachedOrCreate). */
@FunctionalInterface
public interface AttachmentType<A> {
    Supplier<A> initializer();
}
