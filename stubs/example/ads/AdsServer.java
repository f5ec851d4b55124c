// Stand-in for the ads server (ads.example:9696), started by the tests: answers getParam2 from
// stubs/ads.properties by ProductCode, records each request, and answers postBack "0": PAY unpaid.
package example.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AdsServer {

	public static final List<String> requests = new ArrayList<>();
	public static HttpServer server;

	public static void start() throws IOException {
		if (server != null) {
			server.stop(0);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9696), 0);
		server.createContext("/ads/getParam2", exchange -> {
			Properties ads = new Properties();
			try (FileReader reader = new FileReader("stubs/ads.properties")) {
				ads.load(reader);
			}
			answer(exchange, ads.getProperty(exchange.getRequestURI().getQuery().replaceAll(".*ProductCode=([^&]*).*", "$1")));
		});
		server.createContext("/ads/postBack", exchange -> answer(exchange, "0"));
		server.start();
	}

	public static void answer(HttpExchange exchange, String body) throws IOException {
		requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
		exchange.sendResponseHeaders(body == null ? 404 : 200, 0);
		if (body != null) {
			exchange.getResponseBody().write(body.getBytes("UTF-8"));
		}
		exchange.close();
	}
}
