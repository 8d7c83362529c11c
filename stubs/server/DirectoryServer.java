package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Stand-in for the company directory and sites, for the start: a JDK HttpServer on this machine. */
public final class DirectoryServer {
    private static final Path FILES = Path.of("stubs/server");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> companies = Files.readAllLines(FILES.resolve("companies.txt"));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String[] path = (exchange.getRequestURI().getPath() + "//").split("/", 3);
            String rest = path[2].replaceAll("/+$", "");
            if (path[1].equals("endpoints") && companies.contains(rest)) {
                send(exchange, 200, "{\"endpoint\": \"" + url + rest + "/\"}");
            } else if (companies.contains(path[1]) && (rest.isEmpty() || rest.equals("VERSION"))) {
                send(exchange, 200, Files.readString(FILES.resolve(rest.isEmpty() ? "index.html" : rest)));
            } else if (!companies.contains(path[1]) || !rest.equals("api/v1/users/me/fcm-token") || !exchange.getRequestMethod().equals("POST")) {
                send(exchange, 404, "");
            } else if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                send(exchange, 401, "");
            } else {
                System.out.println("push token: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, 200, "");
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        exchange.sendResponseHeaders(code, 0);
        exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
        exchange.close();
    }
}
