import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the two web sites that the app reads (xxgk.hainan.gov.cn and wanning.hainan.gov.cn),
 * which can't be reached here: an HTTP proxy on 127.0.0.1 that serves stubs/site/<host>/<path> and
 * answers 404 for a missing file. start() points the JVM's http.proxyHost/http.proxyPort at it, so
 * the app's own URLs stay as they are.
 */
public class SiteStub {

	public static synchronized void start() throws IOException {
		if (System.getProperty("http.proxyHost") != null) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			Path file = Paths.get("stubs/site", uri.getHost(), uri.getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

}
