// Stand-in for the maker's servers (config server and every host alias): one loopback HTTP server, data under stubs/server/data.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The config lists every host alias as {@code <base>/<alias>/}, so a request path is
 * {@code /<alias>/<endpoint>}; config requests have no alias. The files under data/uploads are
 * served at their path (uploads/site/pdf/NAME, uploads/site/images/NAME: where the app's
 * host_app and host_board_result settings lead). Handlers are looked up by endpoint
 * name (see {@link #addEndpoint}); each service class registers its own in {@link #StandInServer(Path)}.
 * Requests are served one at a time.
 */
public class StandInServer {

    /** Answers a request with a JSON text (status 200), or throws {@link HttpError}. */
    public interface Handler {
        String handle(Request request) throws IOException;
    }

    public static class HttpError extends RuntimeException {
        final int status;

        /** The answer's JSON text, when it is not {"error": message}. */
        String body;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }

        public HttpError(int status, com.google.gson.JsonObject body) {
            this(status, body.toString());
            this.body = body.toString();
        }
    }

    public static class Request {
        public final String method;
        /** The host alias of the path, "" for the config endpoints. */
        public final String host;
        public final String endpoint;
        /** Query, form and multipart text parameters (a body value wins over the query). */
        public final Map<String, String> params;
        /** Multipart file parts by part name. */
        public final Map<String, byte[]> files;
        private final Map<String, List<String>> headers;

        Request(String method, String host, String endpoint, Map<String, String> params,
                Map<String, byte[]> files, Map<String, List<String>> headers) {
            this.method = method;
            this.host = host;
            this.endpoint = endpoint;
            this.params = params;
            this.files = files;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or an HTTP 400 when it is missing or empty. */
        public String required(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new HttpError(400, name + " is required");
            }
            return value;
        }

        /** The whole-number parameter, or an HTTP 400 when it is missing, empty or not a number. */
        public int requiredInt(String name) {
            try {
                return Integer.parseInt(required(name).trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " is not a number");
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public boolean isPost() {
            return "POST".equals(method);
        }
    }

    private final Path dataDir;
    private final Map<String, Handler> endpoints = new ConcurrentHashMap<>();
    private final Set<String> hostAliases = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    /** Data from stubs/server/data under the working directory, or the system property standin.data. */
    public StandInServer() throws IOException {
        this(Paths.get(System.getProperty("standin.data", "stubs/server/data")));
    }

    public StandInServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        new ConfigService(this);
        new JsonDataStoreService(this);
        new ResultService(this);
        new ResultsService(this);   // after ResultService: shares get-overall-result-roll-no
        new YouTubeService(this);
        new LoginService(this);
        new PaymentService(this);
        new McqService(this);
        new PaidService(this);
        new BooksService(this);
        new EditorialService(this);   // after BooksService: shares get-previous-content-by-cat-id
        new TimelineService(this);
        new StudyService(this);   // after BooksService: shares get-study-mapping-categories, get-subcategories-tree
        new HomeService(this);   // after PaidService: shares get-home-page-data
        new StudyPageService(this);   // after ResultsService: checks against get-boards-and-classes
        new AppService(this);
        new OldBoardService(this);
    }

    public void addEndpoint(String endpoint, Handler handler) {
        endpoints.put(endpoint, handler);
    }

    /** The handler registered for an endpoint, or null (for a service that shares an endpoint). */
    public Handler getEndpoint(String endpoint) {
        return endpoints.get(endpoint);
    }

    public void addHostAlias(String alias) {
        hostAliases.add(alias);
    }

    public Set<String> getHostAliases() {
        return Collections.unmodifiableSet(hostAliases);
    }

    public Path getDataDir() {
        return dataDir;
    }

    public String readData(String fileName) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(fileName)), StandardCharsets.UTF_8);
    }

    /** Binds a free port on 127.0.0.1. */
    public StandInServer start() throws IOException {
        return start(0);
    }

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:41234/ : the value for the app's "api_url" setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Request request = parse(exchange);
            Path upload = dataDir.resolve(request.endpoint).normalize();
            if (upload.startsWith(dataDir.resolve("uploads").normalize()) && Files.isRegularFile(upload)) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(upload.toString()), Files.readAllBytes(upload));
                return;
            }
            Handler handler = endpoints.get(request.endpoint);
            if (handler == null) {
                throw new HttpError(404, "unknown endpoint " + request.endpoint);
            }
            body = handler.handle(request);
        } catch (HttpError e) {
            status = e.status;
            body = e.body != null ? e.body : error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String message) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("error", message);
        return json.toString();
    }

    private Request parse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
        String host = "";
        int slash = path.indexOf('/');
        if (slash > 0 && hostAliases.contains(path.substring(0, slash))) {
            host = path.substring(0, slash);
            path = path.substring(slash + 1);
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        }
        return new Request(exchange.getRequestMethod(), host, path, params, files, exchange.getRequestHeaders());
    }

    private static void parseUrlEncoded(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;   // past "\r\n" (or "--" at the end)
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);   // minus "\r\n"
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        return i < 0 ? null : headers.substring(i + marker.length(), headers.indexOf('"', i + marker.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped: {@code [port]} (default: a free one). */
    /** A data row's number field; 0 when it is absent or null. */
    public static int intValue(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** A data row's text field; "" when it is absent or null. */
    public static String text(JsonObject object, String key) {
        String value = textOrNull(object, key);
        return value == null ? "" : value;
    }

    /** A data row's text field; null when it is absent or null. */
    public static String textOrNull(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + server.getBaseUrl());
    }
}
