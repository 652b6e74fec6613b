/*
 * Runs the mod's common startup: onInitialize calls every registration and load hook in the order
 * written, defers biome loading until a server starts, and ends by wiring a tick-based work
 * scheduler. Other code hands work to queueServerWork; at the end of each server tick the pending
 * items are moved into a priority queue ordered by due tick, and every task whose tick has arrived
 * runs on the server thread. Both queues are emptied when the server stops. The class also holds a
 * supplier through which common code can reach the client player; it returns null until the client
 * side installs a real one.
 */
package dev.trig.expandium;

import dev.trig.expandium.compat.ExpandiumCompatibility;
import dev.trig.expandium.init.BaobabLegacyAliases;
import dev.trig.expandium.init.ClassicFurnace;
import dev.trig.expandium.init.ExpandiumEvents;
import dev.trig.expandium.init.ExpandiumModBiomes;
import dev.trig.expandium.init.ExpandiumModBlockEntities;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModCommands;
import dev.trig.expandium.init.ExpandiumModDispenseBehaviors;
import dev.trig.expandium.init.ExpandiumModEntities;
import dev.trig.expandium.init.ExpandiumModFeatures;
import dev.trig.expandium.init.ExpandiumModFluids;
import dev.trig.expandium.init.ExpandiumModGameRules;
import dev.trig.expandium.init.ExpandiumModItemExtensions;
import dev.trig.expandium.init.ExpandiumModItems;
import dev.trig.expandium.init.ExpandiumModMobEffects;
import dev.trig.expandium.init.ExpandiumModSounds;
import dev.trig.expandium.init.ExpandiumModTabs;
import dev.trig.expandium.init.ExpandiumModWoodTypes;
import dev.trig.expandium.init.LimestoneFamily;
import dev.trig.expandium.init.WoodComplements;
import dev.trig.expandium.network.ExpandiumModVariables;
import dev.trig.expandium.network.NukeBlastEffects;
import dev.trig.expandium.network.NukeTargetingNetwork;
import dev.trig.expandium.network.SolarEffects;
import dev.trig.expandium.world.RegionalBiomeSource;
import dev.trig.expandium.world.alpha.AlphaChunkGenerator;
import dev.trig.expandium.world.alpha.ClassicTerrainBlocks;
import dev.trig.expandium.world.blackhole.BlackHoleFeature;
import dev.trig.expandium.world.nature.GroundBits;
import dev.trig.expandium.world.nuke.NukeFallout;
import dev.trig.expandium.world.terrain.TerrainProfiles;
import dev.trig.expandium.world.teleporter.ClassicWorldTeleporter;
import dev.trig.expandium.world.village.VillageStructures;

import it.unimi.dsi.fastutil.ints.IntObjectImmutablePair;
import it.unimi.dsi.fastutil.ints.IntObjectPair;

import java.util.Comparator;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.world.entity.player.Player;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ExpandiumMod implements ModInitializer {
	public static final Logger LOGGER = LogManager.getLogger(ExpandiumMod.class);
	public static final String MODID = "expandium";

	@Override
	public void onInitialize() {
		LOGGER.info("[Expandium] Hello world :D");
		ExpandiumCompatibility.initialize();
		RegionalBiomeSource.register();
		TerrainProfiles.register();
		ExpandiumModSounds.load();
		ExpandiumModTabs.load();
		ExpandiumModVariables.variablesLoad();
		GroundBits.load();
		VillageStructures.register();
		SolarEffects.register();
		NukeBlastEffects.register();
		NukeTargetingNetwork.register();
		NukeFallout.register();
		ExpandiumModFeatures.load();
		AlphaChunkGenerator.register();
		ExpandiumModFluids.load();
		ExpandiumModEntities.load();
		BlackHoleFeature.load();
		ExpandiumModBlocks.load();
		ClassicWorldTeleporter.registerPointOfInterest();
		Alphazation.init();
		ExpandiumModBlockEntities.load();
		ExpandiumModWoodTypes.load();
		ExpandiumModItems.load();
		LimestoneFamily.load();
		WoodComplements.load();
		BaobabLegacyAliases.load();
		ClassicTerrainBlocks.load();
		ClassicFurnace.load();
		// Registered as a SERVER_STARTING listener instead of being called now, so
		// ExpandiumModBiomes.load receives the starting MinecraftServer and runs each time a
		// server starts, not once at mod init.
		ServerLifecycleEvents.SERVER_STARTING.register(ExpandiumModBiomes::load);
		ExpandiumModItemExtensions.load();
		ExpandiumModDispenseBehaviors.load();
		ExpandiumModMobEffects.load();
		ExpandiumModGameRules.load();
		ExpandiumModCommands.load();
		ExpandiumEvents.load();
		// Only registers the scheduler's stop and tick listeners and runs no tick itself; a second
		// call would add a second pair of listeners.
		tick();
	}

	/**
	 * Hand-off buffer of (delay, action) pairs filled by queueServerWork. Because it is a
	 * concurrent queue, callers can add while the tick handler drains it. The delay stays relative
	 * until the item is drained.
	 */
	private static final Queue<IntObjectPair<Runnable>> workToBeScheduled = new ConcurrentLinkedQueue<>();
	/**
	 * Holds tasks keyed by absolute due tick, smallest first. PriorityQueue is not synchronized,
	 * and outside code reaches it only through the buffer above. Tasks with equal ticks have no
	 * guaranteed order.
	 */
	private static final PriorityQueue<TickTask> workQueue = new PriorityQueue<>(Comparator.comparingInt(TickTask::getTick));

	/**
	 * The delay is counted in server ticks from the tick on which the item is drained. For
	 * example, delay 20 drained at tick 100 is due at 120. Delay 0 or a negative delay runs at the
	 * end of that same tick.
	 */
	public static void queueServerWork(int delay, Runnable action) {
		workToBeScheduled.add(new IntObjectImmutablePair(delay, action));
	}

	private void tick() {
		// Clears pending tasks and their absolute due ticks so they are not carried from one
		// server session into the next.
		ServerLifecycleEvents.SERVER_STOPPED.register((MinecraftServer server) -> {
			workQueue.clear();
			workToBeScheduled.clear();
		});

		ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
			int currentTick = server.getTickCount();

			IntObjectPair<Runnable> work;
			// Drains the whole buffer and turns each relative delay into an absolute tick using
			// this tick's count.
			while ((work = workToBeScheduled.poll()) != null) {
				workQueue.add(new TickTask(currentTick + work.leftInt(), work.right()));
			}

			// Runs tasks while the head is due. Work that a task queues with queueServerWork lands
			// in the buffer, which is not drained again this tick, so a delay-0 item queued from
			// inside a task runs at the end of the next tick.
			while (!workQueue.isEmpty() && currentTick >= workQueue.peek().getTick()) {
				workQueue.poll().run();
			}
		});
	}

	// Provides client player access from common code
	// Client-only side will call setClientPlayerSupplier(() -> minecraft.player) during mod init on client
	private static Supplier<Player> clientPlayerSupplier = () -> null;

	/**
	 * requireNonNull throws NullPointerException on a null supplier, which keeps clientPlayer free
	 * to call get(). The supplier itself may still return null.
	 */
	public static void setClientPlayerSupplier(Supplier<Player> supplier) {
		clientPlayerSupplier = Objects.requireNonNull(supplier);
	}

	/**
	 * Returns null when no client supplier has been installed, as on a dedicated server. Otherwise
	 * it returns whatever the installed supplier yields, which can also be null.
	 */
	@Nullable
	public static Player clientPlayer() {
		return clientPlayerSupplier.get();
	}
}
