/*
 * Stand-in for the SDK's servers (login, order, push, role info, collection, crash reports, policy
 * text, patches): one small HTTP server on loopback. Each area registers its routes (by path suffix)
 * in standard(); every request is kept so that a run or a test can see what the SDK sent.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SdkServer {

    public interface Route {
        Response handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String contentType;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
            this.form = this.contentType.startsWith("application/x-www-form-urlencoded")
                    ? parse(new String(body, StandardCharsets.UTF_8)) : Collections.emptyMap();
        }

        /** A parameter from the query or the form body. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(byte[] data) {
            return new Response(200, "application/octet-stream", data);
        }

        public static Response status(int status) {
            return new Response(status, "text/plain", new byte[0]);
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final int port;
    private HttpServer server;

    public SdkServer(int port) {
        this.port = port;
    }

    /** The server with the routes of every area of the SDK. */
    public static SdkServer standard(int port) {
        SdkServer server = new SdkServer(port);
        CollectRoutes.register(server);
        CrashRoutes.register(server);
        LoginRoutes.register(server);
        PolicyRoutes.register(server);
        PatchRoutes.register(server);
        return server;
    }

    public SdkServer route(String pathSuffix, Route route) {
        routes.put(pathSuffix, route);
        return this;
    }

    /** The requests received whose path ends with the suffix, oldest first. */
    public List<Request> received(String pathSuffix) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.endsWith(pathSuffix)) out.add(r);
            }
        }
        return out;
    }

    public SdkServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                raw == null ? Collections.emptyMap() : parse(raw),
                exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
        received.add(request);
        Response response = Response.status(404);
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (request.path.endsWith(e.getKey())) {
                try {
                    response = e.getValue().handle(request);
                } catch (RuntimeException ex) {
                    response = Response.status(500);
                }
                break;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
