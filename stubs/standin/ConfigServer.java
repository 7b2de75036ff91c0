// Stand-in for the LiveOps config endpoint, the metrics endpoint and the network-history backend:
// a small HTTP server on 127.0.0.1 that serves a config file per app key, takes the metrics and
// network-history POSTs, and records every request it gets.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConfigServer {
    /** The sample config: one mediation, with ad units for the four formats. */
    public static final Path SAMPLE_CONFIG = Paths.get("stubs", "standin", "sample-config.json");

    private static final Pattern CONFIG_PATH = Pattern.compile("/configs/([^/]+)/latest/config-v1\\.json");

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts on a free port of 127.0.0.1. */
    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The sample config's JSON. */
    public static String sampleConfig() throws IOException {
        return new String(Files.readAllBytes(SAMPLE_CONFIG), StandardCharsets.UTF_8);
    }

    /** Serves the config JSON for the app key. */
    public ConfigServer serve(String appKey, String configJson) {
        configs.put(appKey, configJson);
        return this;
    }

    /** Points the code's config, metrics and network-history URLs at this server. */
    public ConfigServer install() {
        System.setProperty("mads.config.url", baseUrl());
        System.setProperty("mads.metrics.url", baseUrl() + "/client_metrics");
        System.setProperty("mads.history.url", baseUrl() + "/v1/network/history");
        return this;
    }

    /** The requests whose path is the given one. */
    public List<Request> requestsTo(String path) {
        List<Request> found = new CopyOnWriteArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) found.add(request);
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new Request(exchange.getRequestMethod(), path, body));
        Matcher config = CONFIG_PATH.matcher(path);
        if (config.matches()) {
            String json = configs.get(config.group(1));
            respond(exchange, json == null ? 404 : 200, json == null ? "{\"error\":\"no config\"}" : json);
        } else if (path.equals("/client_metrics") || path.equals("/v1/network/history")) {
            respond(exchange, 200, "{}");
        } else {
            respond(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(bytes);
        }
    }
}
