// Stand-in for Fabric Loader's FabricLoader: plain host state for the mod.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    FabricLoader INSTANCE = new FabricLoader() { };

    static FabricLoader getInstance() { return INSTANCE; }

    /** ./run/config, created on demand. */
    default Path getConfigDir() {
        Path dir = Path.of("run", "config").toAbsolutePath();
        try { Files.createDirectories(dir); } catch (IOException e) { throw new UncheckedIOException(e); }
        return dir;
    }
}
