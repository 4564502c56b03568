/*
 * Stand-in for the bank's web servers (m.company.example, m.bank.example), which can't be had
 * here. A small HTTP server on 127.0.0.1 that the app reaches only through the JVM settings
 * http.proxyHost / http.proxyPort: a proxied request carries the absolute URL, and the server
 * answers GET and POST alike with the file <root>/<host>/<path> (query dropped), 404 when there
 * is none.
 *
 * Run alone: java stubs/java/stubs/StubServer.java <root folder> <port>
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;

public class StubServer {

	private final HttpServer server;
	private final File root;

	public StubServer(File root, int port) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts a server on a free port and points this JVM's HTTP proxy settings at it. */
	public static StubServer startAsProxy(File root) throws IOException {
		StubServer stub = new StubServer(root, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.port()));
		System.setProperty("http.nonProxyHosts", "");
		return stub;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		try (InputStream body = exchange.getRequestBody()) {
			body.readAllBytes();
		}
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		File file = new File(new File(root, host == null ? "" : host.replaceAll(":.*", "")), uri.getPath());
		if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type", type != null ? type : "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = new StubServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("stub server on 127.0.0.1:" + stub.port() + " serving " + args[0]);
	}
}
