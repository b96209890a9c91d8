/*
 * Every request reaches handle through the one root context. handle counts the request, decodes
 * the path, refuses any path containing ".." with 400, dispatches on the method and closes the
 * exchange in finally. serve derives its validators from the file: a SHA-1 hex ETag of the bytes
 * and the modification time cut to whole seconds. A present If-None-Match alone decides, ahead of
 * If-Modified-Since. store numbers bodies by counting the folder's entries under a lock on the
 * stub. send answers a null or empty body with no content.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the weather backend (static files, web services, crowd reports, app insights): a
 * small local HTTP server on 127.0.0.1. Start the app with -Dmeteoswiss.backend=url() so that
 * every backend and static host goes here.
 *
 * GET/HEAD serve the file at the request path (host dropped, query ignored) from the data
 * folder, with ETag, Last-Modified and Date, and 304 for a matching If-None-Match or a not older
 * If-Modified-Since. A file NAME.headers beside NAME adds its "Name: value" lines as headers
 * (e.g. Cache-Control: max-age=60). POST/PUT store the body under received/ in the data folder
 * (PATH/N.body, N counting from 1) and answer with the file at the path if there is one, else an
 * empty 200; the licence server's v1/redeemcode always answers that the code is not valid.
 */
public final class WeatherBackendStub {
    public final File dataDir;
    public final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();

    public WeatherBackendStub(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
    }

    public WeatherBackendStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            if (path.contains("..")) {
                send(exchange, 400, null);
                return;
            }
            String method = exchange.getRequestMethod();
            File file = new File(dataDir, path);
            if (method.equals("POST") || method.equals("PUT")) {
                store(path, exchange.getRequestBody());
                if (path.endsWith("/v1/redeemcode")) {
                    // the licence server: every redeem code is refused
                    send(exchange, 200, "{\"valid\":false}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                if (!file.isFile()) {
                    send(exchange, 404, null);
                    return;
                }
                serve(exchange, file, method.equals("HEAD"));
            } else {
                send(exchange, 405, null);
            }
        } finally {
            exchange.close();
        }
    }

    private void serve(HttpExchange exchange, File file, boolean headOnly) throws IOException {
        byte[] body = Files.readAllBytes(file.toPath());
        Headers out = exchange.getResponseHeaders();
        String etag = "\"" + etag(body) + "\"";
        long modified = file.lastModified() / 1000 * 1000;
        out.set("ETag", etag);
        out.set("Last-Modified", httpDate(modified));
        out.set("Content-Type", contentType(file.getName()));
        File extra = new File(file.getPath() + ".headers");
        if (extra.isFile()) {
            for (String line : Files.readAllLines(extra.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    out.set(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        Headers in = exchange.getRequestHeaders();
        String ifNoneMatch = in.getFirst("If-None-Match");
        String ifModifiedSince = in.getFirst("If-Modified-Since");
        boolean notModified = ifNoneMatch != null ? ifNoneMatch.equals(etag)
                : ifModifiedSince != null && parseHttpDate(ifModifiedSince) >= modified;
        if (notModified) {
            send(exchange, 304, null);
        } else {
            send(exchange, 200, headOnly ? null : body);
        }
    }

    private void store(String path, InputStream body) throws IOException {
        File folder = new File(dataDir, "received" + path);
        synchronized (this) {
            folder.mkdirs();
            String[] names = folder.list();
            File target = new File(folder, (names == null ? 1 : names.length + 1) + ".body");
            Files.copy(body, target.toPath());
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Date", httpDate(System.currentTimeMillis()));
        if (body == null || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".geojson")) return "application/geo+json; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".zip")) return "application/zip";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static String etag(byte[] body) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(java.util.Arrays.hashCode(body));
        }
    }

    private static SimpleDateFormat httpFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    private static String httpDate(long millis) {
        return httpFormat().format(new Date(millis));
    }

    private static long parseHttpDate(String value) {
        try {
            return httpFormat().parse(value).getTime();
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    /** Usage: WeatherBackendStub DATA_DIR [PORT] (default 8080); runs until stopped. */
    public static void main(String[] args) throws IOException {
        WeatherBackendStub stub = new WeatherBackendStub(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080).start();
        System.out.println("Weather backend stand-in serving " + stub.dataDir + " at " + stub.url());
    }
}
