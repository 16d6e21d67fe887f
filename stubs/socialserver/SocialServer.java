// Stand-in for the social server: serves GET /traders/interesting?count=N on loopback, the top N of
// its traders by gain as {"data":[{"nickname":...}]}. Launch and the tests start it.
package socialserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialServer {
    private final HttpServer mServer;

    /**
     * Starts on a free loopback port with the given gains by nickname.
     */
    public SocialServer(final Map<String, Double> gains) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/traders/interesting", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                int count = query != null && query.startsWith("count=") ? Integer.parseInt(query.substring(6)) : 10;
                List<Map.Entry<String, Double>> sorted = new ArrayList<>(gains.entrySet());
                Collections.sort(sorted, Collections.reverseOrder(Map.Entry.<String, Double>comparingByValue()));
                List<Map<String, String>> data = new ArrayList<>();
                for (Map.Entry<String, Double> trader : sorted.subList(0, Math.min(count, sorted.size()))) {
                    data.add(Collections.singletonMap("nickname", trader.getKey()));
                }
                Map<String, Object> body = new HashMap<>();
                body.put("data", data);
                byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }
}
