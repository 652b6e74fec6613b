// Stand-in for Fabric Loader's FabricLoader: plain host state for the mod.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    FabricLoader INSTANCE = new FabricLoader() { };

    static FabricLoader getInstance() { return INSTANCE; }

    /** The game directory: ./run. */
    default Path getGameDir() { return Path.of("run").toAbsolutePath(); }

    /** ./run/config, created on demand. */
    default Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try { Files.createDirectories(dir); } catch (IOException e) { throw new UncheckedIOException(e); }
        return dir;
    }

    default boolean isModLoaded(String id) {
        return id.equals("expandium") || id.equals("minecraft") || id.equals("java") || id.startsWith("fabric");
    }

    /** One process runs the integrated server and the client. */
    default EnvType getEnvironmentType() { return EnvType.CLIENT; }

    default boolean isDevelopmentEnvironment() { return true; }
}
