/*
 * Registers, on the client only, how each mod entity type is drawn. The mobs and the nuke and
 * meteorite projectiles get their own renderer classes. The flamethrower and bomb projectiles
 * reuse the vanilla thrown-item renderer, which draws the entity's item as a flat sprite. Each of
 * the ten boat types reuses the vanilla boat renderer with its own model layer from
 * ExpandiumModModels. Each registration stores a factory, so the renderers are built later from a
 * renderer context rather than here.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.client.renderer.ClassicCowRenderer;
import dev.trig.expandium.client.renderer.ClassicPigRenderer;
import dev.trig.expandium.client.renderer.ClassicSkeletonRenderer;
import dev.trig.expandium.client.renderer.ClassicZombieRenderer;
import dev.trig.expandium.client.renderer.GoombaRenderer;
import dev.trig.expandium.client.renderer.MeteoriteProjectileRenderer;
import dev.trig.expandium.client.renderer.MissingHumanoidRenderer;
import dev.trig.expandium.client.renderer.NukeProjectileRenderer;
import dev.trig.expandium.client.renderer.SteveRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

@Environment(EnvType.CLIENT)
public class ExpandiumModEntityRenderers {
	public static void clientLoad() {
		EntityRendererRegistry.register(ExpandiumModEntities.GOOMBA, GoombaRenderer::new);
		// Six projectile types share this renderer. The renderer's type bound requires each of
		// these entity classes to supply the item that is shown.
		EntityRendererRegistry.register(ExpandiumModEntities.FLAMETHROWER_PROJECTILE, ThrownItemRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.BOMB_PROJECTILE, ThrownItemRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.IRON_BOMB_PROJECTILE, ThrownItemRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.DIAMOND_BOMB_PROJECTILE, ThrownItemRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.EMERALD_BOMB_PROJECTILE, ThrownItemRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.NETHERITE_BOMB_PROJECTILE, ThrownItemRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.NUKE_PROJECTILE, NukeProjectileRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.METEORITE_PROJECTILE, MeteoriteProjectileRenderer::new);
		// Mob renderers are passed as constructor references, so each constructor must accept the
		// renderer context that the registry passes in.
		EntityRendererRegistry.register(ExpandiumModEntities.STEVE, SteveRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.MISSING_HUMANOID, MissingHumanoidRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.CLASSIC_PIG, ClassicPigRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.CLASSIC_COW, ClassicCowRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.CLASSIC_ZOMBIE, ClassicZombieRenderer::new);
		EntityRendererRegistry.register(ExpandiumModEntities.CLASSIC_SKELETON, ClassicSkeletonRenderer::new);

		// Boats use a lambda instead of a constructor reference because BoatRenderer also needs a
		// model layer location. That layer needs a model definition registered elsewhere, or
		// baking it fails when the renderer is created.
		EntityRendererRegistry.register(ExpandiumModEntities.CLASSIC_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.CLASSIC_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.WHITE_OAK_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.WHITE_OAK_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.PALM_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.PALM_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.MAHOGANY_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.MAHOGANY_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.REDWOOD_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.REDWOOD_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.BAOBAB_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.BAOBAB_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.MAPLE_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.MAPLE_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.EBONY_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.EBONY_BOAT_LAYER_LOCATION));
		EntityRendererRegistry.register(ExpandiumModEntities.JACARANDA_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.JACARANDA_BOAT_LAYER_LOCATION));
		// As with dispensing, the layer constant must match the boat entity on the same line, or
		// that boat is drawn with another wood's model.
		EntityRendererRegistry.register(ExpandiumModEntities.PINE_BOAT, context -> new BoatRenderer(context, ExpandiumModModels.PINE_BOAT_LAYER_LOCATION));
	}
}
