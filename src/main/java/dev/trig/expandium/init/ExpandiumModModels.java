/*
 * Registers model layer definitions with Fabric's ModelLayerRegistry for the client, keyed by
 * ModelLayerLocation. Twenty model classes each supply their own LAYER_LOCATION constant and
 * createBodyLayer factory. Ten boat locations are built here and all share vanilla
 * BoatModel::createBoatModel geometry. clientLoad only hands factories to the registry without
 * invoking them, so each layer's geometry is built later, when the game bakes its model layers.
 * The static boat fields are created when the class initializes, before clientLoad's body runs.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.client.model.Modelblock_angry;
import dev.trig.expandium.client.model.Modelclassic_sheep;
import dev.trig.expandium.client.model.Modelclassic_skeleton;
import dev.trig.expandium.client.model.Modelclassic_wooless_sheep;
import dev.trig.expandium.client.model.Modelclassic_zombie;
import dev.trig.expandium.client.model.Modelghost;
import dev.trig.expandium.client.model.Modelgoomba;
import dev.trig.expandium.client.model.Modelhungryslime;
import dev.trig.expandium.client.model.Modellilblob;
import dev.trig.expandium.client.model.Modelmeowblanket;
import dev.trig.expandium.client.model.Modelmeowy_tbh;
import dev.trig.expandium.client.model.Modelmeteor;
import dev.trig.expandium.client.model.Modelmeteorite;
import dev.trig.expandium.client.model.Modelnerf_projectile;
import dev.trig.expandium.client.model.Modelnuke;
import dev.trig.expandium.client.model.Modeloceanslime;
import dev.trig.expandium.client.model.Modelpc;
import dev.trig.expandium.client.model.Modelpump;
import dev.trig.expandium.client.model.Modelvoidblob;
import dev.trig.expandium.client.model.Modelwin_uwu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.resources.Identifier;

/**
 * Registers all client-side model layer definitions for the Expandium mod.
 * <p>Each model is registered with the Fabric model-layer registry. The class
 * is marked client-only through the {@link Environment} annotation.</p>
 *
 * @see Modelclassic_sheep
 * @see Modelmeteorite
 * @see Modelclassic_wooless_sheep
 * @see Modelmeowy_tbh
 * @see Modeloceanslime
 * @see Modelclassic_zombie
 * @see Modelwin_uwu
 * @see Modelvoidblob
 * @see Modellilblob
 * @see Modelnerf_projectile
 * @see Modelpump
 * @see Modelmeowblanket
 * @see Modelmeteor
 * @see Modelblock_angry
 * @see Modelclassic_skeleton
 * @see Modelpc
 * @see Modelhungryslime
 * @see Modelnuke
 * @see Modelgoomba
 * @see Modelghost
 */
@Environment(EnvType.CLIENT)
public class ExpandiumModModels {
	// Various boat model layer locations
	public static final ModelLayerLocation CLASSIC_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/classic_boat"), "main");
	/**
	 * Each location pairs an identifier in the expandium namespace, with a path under boat/, with
	 * the layer name "main". Identifier.parse splits "expandium:boat/white_oak_boat" at the colon
	 * into namespace "expandium" and path "boat/white_oak_boat". Any later lookup of this layer
	 * must use an equal location, both identifier and layer name, or it will not find the
	 * registered definition.
	 */
	public static final ModelLayerLocation WHITE_OAK_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/white_oak_boat"), "main");
	public static final ModelLayerLocation PALM_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/palm_boat"), "main");
	public static final ModelLayerLocation MAHOGANY_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/mahogany_boat"), "main");
	public static final ModelLayerLocation REDWOOD_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/redwood_boat"), "main");
	public static final ModelLayerLocation BAOBAB_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/baobab_boat"), "main");
	public static final ModelLayerLocation MAPLE_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/maple_boat"), "main");
	public static final ModelLayerLocation EBONY_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/ebony_boat"), "main");
	public static final ModelLayerLocation JACARANDA_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/jacaranda_boat"), "main");
	/**
	 * Because these fields are static final, a malformed identifier string would make
	 * Identifier.parse throw during class initialization, so clientLoad would never be reached.
	 */
	public static final ModelLayerLocation PINE_BOAT_LAYER_LOCATION = new ModelLayerLocation(Identifier.parse("expandium:boat/pine_boat"), "main");

	/**
	 * Registers every mod-specific model layer with Fabric’s
	 * {@link ModelLayerRegistry}.
	 */
	public static void clientLoad() {
		// The second argument is a method reference, so createBodyLayer is not called here; the
		// registry stores the factory under the given location and invokes it when layers are
		// built. Each model class both defines its key and supplies the factory that fills it.
		ModelLayerRegistry.registerModelLayer(Modelclassic_sheep.LAYER_LOCATION, Modelclassic_sheep::createBodyLayer);                 // Classic sheep
		ModelLayerRegistry.registerModelLayer(Modelmeteorite.LAYER_LOCATION, Modelmeteorite::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelclassic_wooless_sheep.LAYER_LOCATION, Modelclassic_wooless_sheep::createBodyLayer); // Shorn sheep
		ModelLayerRegistry.registerModelLayer(Modelmeowy_tbh.LAYER_LOCATION, Modelmeowy_tbh::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modeloceanslime.LAYER_LOCATION, Modeloceanslime::createBodyLayer);     // Ocean slime
		ModelLayerRegistry.registerModelLayer(Modelclassic_zombie.LAYER_LOCATION, Modelclassic_zombie::createBodyLayer); // Classic zombie
		ModelLayerRegistry.registerModelLayer(Modelwin_uwu.LAYER_LOCATION, Modelwin_uwu::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelvoidblob.LAYER_LOCATION, Modelvoidblob::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modellilblob.LAYER_LOCATION, Modellilblob::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelnerf_projectile.LAYER_LOCATION, Modelnerf_projectile::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelpump.LAYER_LOCATION, Modelpump::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelmeowblanket.LAYER_LOCATION, Modelmeowblanket::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelmeteor.LAYER_LOCATION, Modelmeteor::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelblock_angry.LAYER_LOCATION, Modelblock_angry::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelclassic_skeleton.LAYER_LOCATION, Modelclassic_skeleton::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelpc.LAYER_LOCATION, Modelpc::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelhungryslime.LAYER_LOCATION, Modelhungryslime::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelnuke.LAYER_LOCATION, Modelnuke::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(Modelgoomba.LAYER_LOCATION, Modelgoomba::createBodyLayer);
		// Last of the twenty model-class registrations; none of their keys appear in this file, so
		// renaming a layer means editing LAYER_LOCATION in that model class, not here.
		ModelLayerRegistry.registerModelLayer(Modelghost.LAYER_LOCATION, Modelghost::createBodyLayer);
		// Boat model layers
		ModelLayerRegistry.registerModelLayer(CLASSIC_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		// Every boat location reuses the same vanilla boat geometry factory, so these layers
		// differ only by their key, not by shape. The classic boat above follows the same pattern
		// as these nine.
		ModelLayerRegistry.registerModelLayer(WHITE_OAK_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(PALM_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(MAHOGANY_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(REDWOOD_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(BAOBAB_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(MAPLE_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(EBONY_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		ModelLayerRegistry.registerModelLayer(JACARANDA_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
		// Each boat location needs both its field declaration and a matching call here; a field
		// without a registration call leaves that layer with no definition in the registry.
		ModelLayerRegistry.registerModelLayer(PINE_BOAT_LAYER_LOCATION, BoatModel::createBoatModel);
	}
}
