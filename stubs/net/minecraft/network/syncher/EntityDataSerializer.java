// Stand-in for Minecraft's EntityDataSerializer: plain host state for the mod, not the game's code.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /**
     * The accessor keeps only the id. The game's accessor also holds this serializer.
     */
    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id); }

    static <T> EntityDataSerializer<T> simple() { return new EntityDataSerializer<>() { }; }
}
