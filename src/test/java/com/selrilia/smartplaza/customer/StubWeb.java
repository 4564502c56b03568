package com.selrilia.smartplaza.customer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** The stub server, started once, with the files each test gives it. */
public final class StubWeb {
	/**
	 * These are host-plus-path keys without a scheme, the form serve and serveSample take.
	 */
	public static final String VERSION = "m.company.example/mobile/app/smartPlazaAnd.jsp";
	public static final String RATES = "m.bank.example/index.jsp";

	/**
	 * Null until the first start, which makes start run only once; files written by one test stay
	 * for later tests unless removed.
	 */
	private static File root;

	/** Points the app's HTTP at the stub server, so nothing reaches out to the real hosts. */
	public static void start() throws IOException {
		if (root == null) {
			root = Files.createTempDirectory("stubweb").toFile();
			StubServer.startAsProxy(root);
		}
	}

	public static void serve(String hostAndPath, String body) throws IOException {
		start();
		File file = new File(root, hostAndPath);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
	}

	public static void remove(String hostAndPath) throws IOException {
		start();
		// delete returns false when no file exists, and that result is ignored, so removing an
		// unserved path is not an error.
		new File(root, hostAndPath).delete();
	}

	public static void serveSample(String hostAndPath) throws IOException {
		// Sample bodies are read from stubs/www relative to the working directory, as UTF-8, then
		// written back through serve.
		serve(hostAndPath, new String(Files.readAllBytes(new File("stubs/www", hostAndPath).toPath()), StandardCharsets.UTF_8));
	}

	/** Starts a server on 127.0.0.1, reached directly and not through the stub proxy; gives its address. */
	public static String local(HttpHandler handler) throws IOException {
		// start runs first so that its empty non-proxy list is set before it is overridden below.
		start();
		// Port 0 lets the OS pick a free port, which is read back for the returned address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		System.setProperty("http.nonProxyHosts", "127.0.0.1");
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms give the ten-second cap; on timeout it returns silently, so callers
		// must assert the condition themselves. A condition already true returns at once without
		// idling.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
