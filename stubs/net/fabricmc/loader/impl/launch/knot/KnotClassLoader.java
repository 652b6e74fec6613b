// Stand-in for Fabric Loader's Knot class loader: loads the game's and the mods' classes from the class path
// (child-first, the JDK and the transformer itself aside) and hands each to Mixin's transformer, after registering
// the mixin configs the mods' fabric.mod.json files name. The launcher and the tests (as the system class loader)
// load everything through it, on the client side, which the launcher always runs.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Collections;

import org.spongepowered.asm.mixin.transformer.MixinTransformer;

public final class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.objectweb.asm.",
        "org.spongepowered.asm.mixin.transformer.", "net.fabricmc.loader.impl.launch."};

    static {
        registerAsParallelCapable();
    }

    public final MixinTransformer transformer;

    public KnotClassLoader(ClassLoader parent) {
        super("knot", parent);
        transformer = new MixinTransformer(parent);
        try {
            for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    JsonElement mixins = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("mixins");
                    // Only plain string entries work. An object entry makes getAsString throw, and
                    // every config is added without any environment filter, unlike Fabric, which
                    // also accepts config and environment objects.
                    if (mixins != null) for (JsonElement config : mixins.getAsJsonArray()) transformer.addConfiguration(config.getAsString(), true);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs {@code main} of that class loaded through a new Knot class loader over this class's own. */
    public static void launch(String mainClass, String[] args) throws ReflectiveOperationException {
        KnotClassLoader knot = new KnotClassLoader(KnotClassLoader.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(knot);
        Class.forName(mainClass, true, knot).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) type = findClass(name);
            if (resolve) resolveClass(type);
            return type;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        if (url == null) throw new ClassNotFoundException(name);
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = transformer.transform(name, in.readAllBytes());
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        String location = url.toString();
        location = location.substring(location.startsWith("jar:") ? 4 : 0, location.length() - path.length() - (location.startsWith("jar:") ? 2 : 0));
        try {
            return defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(new CodeSource(URI.create(location).toURL(), (Certificate[]) null), null, this, null));
        } catch (IOException | IllegalArgumentException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
