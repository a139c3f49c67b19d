// Stand-in for the maker's "more apps" server (not to be had): a loopback-only HTTP server (JDK HttpServer).
// It answers GET <path> with the JSON the data file gives for that path (splash_44/<code>, exit_44/<code>),
// GET images/<name> with the bytes of the file <name> in the images folder beside the data file, and 404 for
// anything else; every request path is recorded, among them the app's one-shot API_SPLASH_URL (path api_splash).
// Data file: one entry a line, "<path> <json body>" (see stubs/apps.txt). Run: main(dataFile [port]).
package server;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsServer {
    public final Map<String, String> bodies;
    public final Path images;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer http;

    /** Port 0 takes a free port; baseUrl() tells which. */
    public AppsServer(int port, Map<String, String> bodies, Path images) throws IOException {
        this.bodies = bodies;
        this.images = images;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        System.out.println("AppsServer: GET /" + path);
        String body = bodies.get(path);
        byte[] bytes = null;
        if (path.startsWith("images/")) {
            Path file = images.resolve(path.substring("images/".length()));
            if (Files.isRegularFile(file)) {
                bytes = Files.readAllBytes(file);
            }
        } else if (body != null && !body.isEmpty()) {
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        boolean found = bytes != null;
        if (!found) {
            bytes = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", found && path.startsWith("images/") ? "image/png" : "application/json");
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static Map<String, String> readDataFile(String file) throws IOException {
        Map<String, String> bodies = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (space > 0) {
                bodies.put(line.substring(0, space), line.substring(space + 1).trim());
            }
        }
        return bodies;
    }

    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 0 ? args[0] : "stubs/apps.txt";
        AppsServer server = new AppsServer(args.length > 1 ? Integer.parseInt(args[1]) : 8044,
                readDataFile(dataFile), Paths.get(dataFile).toAbsolutePath().resolveSibling("images"));
        System.out.println("AppsServer: serving " + server.bodies.keySet() + " at " + server.baseUrl());
    }
}
