package dev.trig.expandium;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** The integrated server the launcher starts (the mod initialised once per JVM, a fresh server each time): console lines in, printed lines out. */
public final class Session implements AutoCloseable {
	public final MinecraftServer server;
	public final String startOutput;

	public Session() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Output is captured only around the start call and put back in finally, so a failed start
		// leaves System.out as it was.
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			server = Main.start();
		} finally {
			System.setOut(out);
		}
		startOutput = bytes.toString(StandardCharsets.UTF_8);
	}

	/** Handles each line as the launcher does and returns everything printed meanwhile. */
	public String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			// Lines run in order on one server, and the output of all of them lands in a single
			// string.
			for (String line : lines) Main.handle(server, line);
		} finally {
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	@Override
	public void close() {
		Main.stop(server);
	}
}
