/*
 * Stand-in for the app's API server (not part of the app; for runs and tests on this machine).
 * It serves the JSON files in stubs/server/data/ and the images in stubs/server/data/img/ on
 * 127.0.0.1, port 8321 unless another is given:
 *   GET /ad/list   -> data/ad.json        (splash ad, bean.ad.Ad)
 *   GET /version   -> data/version.json   (bean.Version)
 *   GET /workshops -> data/workshops.json (list of bean.WorkShop)
 *   GET /img/NAME  -> data/img/NAME
 * "{base}" in a JSON file is replaced by this server's own address, http://127.0.0.1:PORT/,
 * so image URLs point back at it. Paths are relative to the project root (the working dir).
 * Run from the project root: java stubs/server/apiserver/ApiServer.java [port]
 * In-process (tests): ApiServer.start(port) (0 = any free port), baseUrl(), stop().
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class ApiServer {
    static final Path DATA = Paths.get("stubs", "server", "data");
    static final Map<String, String> JSON = Map.of(
            "/ad/list", "ad.json",
            "/version", "version.json",
            "/workshops", "workshops.json");

    private final HttpServer mServer;

    private ApiServer(HttpServer server) {
        mServer = server;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ApiServer api = new ApiServer(server);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api.serve(exchange);
            }
        });
        server.start();
        return api;
    }

    /** http://127.0.0.1:PORT/ — the value for the app's base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = null;
        if (JSON.containsKey(path)) {
            String json = Files.readString(DATA.resolve(JSON.get(path)), StandardCharsets.UTF_8);
            body = json.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/img/")) {
            // Only the file name counts, so nothing outside data/img is served.
            Path file = DATA.resolve("img").resolve(Paths.get(path.substring(5)).getFileName().toString());
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = "image/png";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("Stand-in API server on " + server.baseUrl());
    }
}
