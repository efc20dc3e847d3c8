/*
 * Every request is routed by its path. /webservice/ names go to a Backend page or call. /files/
 * paths are served from uploaded files first and then from classpath resources. All other paths go
 * to the payment handlers while the server's own lock is held. The query fields, form fields and
 * multipart parts are parsed once before routing, and body fields replace query fields that have
 * the same name.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Model.Order;
import stubserver.Model.StoredFile;

/**
 * Stand-in, not the product's code: one in-process HTTP server (the JDK's HttpServer on 127.0.0.1, a free port) that
 * replaces the app's backend (/webservice/&lt;name&gt;, rules in Backend; /webservice/about,
 * terms and privacy are the seed's plain pages) and the Viva Wallet payment service (POST /api/orders, GET
 * /web/checkout?ref=, GET /web/checkout/result, GET /api/transactions/{t}), and serves the files under
 * /files/. Every Viva transaction answers unpaid unless a test's own call marks it paid (markOrderPaid).
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The backend's state (users, outbox, attempts, promo codes, threads, purchases, bookings, uploads ...). */
    public final Backend backend;
    /** Viva Wallet stand-in orders, oldest first; each holds its one transaction. */
    public final List<Order> orders = new ArrayList<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Random random = new Random();

    private StubServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.backend = Backend.load(baseUrl);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    /** Starts a server seeded from /seed.json on 127.0.0.1 and a free port. */
    public static StubServer start() throws IOException {
        return new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0));
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** Points the app at this server: the system properties its ApiClient reads when it builds a client. */
    public StubServer pointAppHere() {
        System.setProperty("cbt.backend.url", baseUrl + "webservice/");
        System.setProperty("cbt.payment.url", baseUrl);
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test-only: marks the transaction of the order paid. */
    public synchronized void markOrderPaid(String orderCode) {
        find(orderCode, true).state = "paid";
    }

    /** The newest Viva order, or null. */
    public synchronized Order lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> fields = form(ex.getRequestURI().getRawQuery());
        Map<String, StoredFile> parts = new LinkedHashMap<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), fields, parts);
        } else if (!type.contains("json")) {
            fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        if (path.contains("/webservice/")) {
            String name = path.substring(path.lastIndexOf('/') + 1).trim();
            String page = backend.pages.get(name);
            if (page != null) {
                html(ex, 200, page);
                return;
            }
            Map<String, Object> reply = backend.call(name, new Backend.Req(fields, parts));
            json(ex, reply == null ? 404 : 200, reply != null ? reply : unknown());
        } else if (path.startsWith("/files/")) {
            StoredFile f;
            synchronized (backend) {
                f = backend.files.get(path.substring(7));
            }
            byte[] bytes = f != null ? f.bytes : path.contains("..") ? null : resource(path);
            if (bytes == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(path), bytes);
            }
        } else {
            synchronized (this) {
                viva(ex, path, fields, body);
            }
        }
    }

    // ---- Viva Wallet stand-in

    private void viva(HttpExchange ex, String path, Map<String, String> fields, byte[] body) throws IOException {
        if (path.equals("/api/orders")) {
            createOrder(ex, new String(body, StandardCharsets.UTF_8));
        } else if (path.startsWith("/api/transactions/")) {
            Order o = find(path.substring("/api/transactions/".length()), false);
            json(ex, o == null ? 404 : 200, Map.of("Success", o != null && o.state.equals("paid")));
        } else if (path.equals("/web/checkout")) {
            Order o = find(fields.getOrDefault("ref", ""), true);
            if (o == null) {
                html(ex, 404, "<p>Unknown order</p>");
                return;
            }
            // The Pay link only opens the result page and never changes the order's state, unlike
            // a real checkout, which takes the payment. The result page therefore shows "Payment
            // not completed" until a test calls markOrderPaid.
            String link = baseUrl + "web/checkout/result?t=" + o.transaction_id;
            html(ex, 200, "<h1>Checkout (payment stand-in)</h1><p>Amount: " + String.format(Locale.US, "%.2f", o.amount / 100.0)
                    + "</p><p>Email: " + escape(o.email) + "</p><p><a href=\"" + link + "\">Pay</a></p>");
        } else if (path.equals("/web/checkout/result")) {
            Order o = find(fields.getOrDefault("t", ""), false);
            html(ex, o == null ? 404 : 200, o == null ? "<p>Unknown transaction</p>"
                    : o.state.equals("paid") ? "<h1>Payment completed</h1>" : "<h1>Payment not completed</h1>");
        } else {
            json(ex, 404, unknown());
        }
    }

    /**
     * The real payment API accepts order creation only from an authenticated caller, but this stub
     * reads no Authorization header and creates an order for any request whose body has a positive
     * numeric Amount.
     */
    private void createOrder(HttpExchange ex, String body) throws IOException {
        JsonObject o;
        try {
            o = GSON.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            o = null;
        }
        JsonElement amount = o == null ? null : o.get("Amount");
        if (amount == null || !amount.isJsonPrimitive() || !amount.getAsJsonPrimitive().isNumber() || amount.getAsDouble() <= 0) {
            json(ex, 400, Map.of("ErrorText", "Amount must be a number above 0"));
            return;
        }
        Order order = new Order();
        do {
            order.code = String.valueOf(1_000_000_000_000_000L + (long) (random.nextDouble() * 9_000_000_000_000_000L));
        } while (find(order.code, true) != null);
        order.amount = Math.round(amount.getAsDouble());
        order.email = o.has("Email") && !o.get("Email").isJsonNull() ? o.get("Email").getAsString() : "";
        if (o.has("Tags") && o.get("Tags").isJsonArray()) {
            o.getAsJsonArray("Tags").forEach(t -> order.tags.add(t.isJsonNull() ? "" : t.getAsString()));
        }
        order.transaction_id = UUID.randomUUID().toString();
        orders.add(order);
        json(ex, 200, Map.of("OrderCode", order.code));
    }

    /** The order by its OrderCode (byCode) or by its transaction id. */
    private Order find(String key, boolean byCode) {
        for (Order o : orders) {
            if ((byCode ? o.code : o.transaction_id).equals(key)) {
                return o;
            }
        }
        return null;
    }

    // ---- HTTP plumbing

    private static Map<String, Object> unknown() {
        return Map.of("status", false, "message", "Unknown endpoint");
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, int code, String content) throws IOException {
        send(ex, code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + content + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static String contentType(String path) {
        switch (path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /** Parses "a=1&b=2" (URL-encoded); a missing value is "". */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** multipart/form-data: text parts go to fields, parts with a filename to parts (Content-Type may be absent). */
    private static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, StoredFile> parts) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the delimiter and its CRLF ("--" after the last one)
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = header(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
            String filename = header(head, "filename=\"([^\"]*)\"");
            if (name != null && filename == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                StoredFile f = new StoredFile();
                f.original_name = filename;
                f.bytes = content;
                parts.put(name, f);
            }
            at = next;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
