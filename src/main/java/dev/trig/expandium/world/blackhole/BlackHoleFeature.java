package dev.trig.expandium.world.blackhole;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Entity types of the black hole feature and its start-up.
 *
 * <p>The hole is tracked far so clients hear its wind from a distance. Flying debris keeps a
 * one-block box. The chunk carrier is never spawned; its id only lets saved carriers load.</p>
 */
public final class BlackHoleFeature {
    public static final EntityType<BlackHoleEntity> HOLE = register("black_hole", EntityType.Builder
            .<BlackHoleEntity>of(BlackHoleEntity::new, MobCategory.MISC).noLootTable().sized(0.5F, 0.5F).clientTrackingRange(32));
    public static final EntityType<BlackHoleDebris> DEBRIS = register("black_hole_debris", EntityType.Builder
            .<BlackHoleDebris>of(BlackHoleDebris::new, MobCategory.MISC).noLootTable().sized(1.0F, 1.0F).clientTrackingRange(10));
    public static final EntityType<BlackHoleChunk> CHUNK = register("black_hole_chunk", EntityType.Builder
            .<BlackHoleChunk>of(BlackHoleChunk::new, MobCategory.MISC).noLootTable().sized(1.0F, 1.0F).clientTrackingRange(10));

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        Identifier id = Identifier.fromNamespaceAndPath("expandium", name);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
    }

    public static void load() {
        BlackHoleSounds.load();
        BlackHolePlayerPull.load();
        BlackHoleMining.load();
        BlackHoleDiagnostics.load();
        CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) -> BlackHoleCommand.register(dispatcher));
    }
}
