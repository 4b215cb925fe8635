/*
 * Backend replacement for the app (stand-in for the product's server, which is not available here).
 * A small HTTP server on loopback: every app call is a form POST to /<DemoApi method name>; the
 * server checks the request's sign, runs that endpoint's handler on the in-memory state seeded
 * from stubs/server/data, and answers in the envelope the app's entities read
 * ({success, message, entity}). Files under data/files are served at /files/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class StubServer {

    /** The app's authorization code (constant/Address.AUTHORIZATION_CODE). */
    public static final String AUTHORIZATION_CODE = "b7e1c4d2a9f04e6b";
    static final String AUTH = "authorizationCode";
    static final String SIGN = "sign";
    static final String TIME_STAMP = "timeStamp";

    /** One endpoint: the form values of the request in, the reply object out. */
    public interface Handler {
        Object handle(Map<String, String> form) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, UploadHandler> uploadHandlers = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final File dataDir;
    private HttpServer http;
    public final Store store;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = new Store(dataDir);
        AppApi.register(this);
        AccountApi.register(this);
        StudyApi.register(this);
        CourseApi.register(this);
        NewsApi.register(this);
        LiveApi.register(this);
        ExamApi.register(this);
        MeApi.register(this);
        PromotionApi.register(this);
        MediaApi.register(this);
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** The handler registered for a method, so that one endpoint can hand a request on to another. */
    public Handler handler(String method) {
        return handlers.get(method);
    }

    /** An upload: the files of a multipart request in, the reply object out. */
    public interface UploadHandler {
        Object handle(List<byte[]> files) throws Exception;
    }

    /** Registers an upload endpoint; the app sends its multipart uploads without a sign. */
    public void onUpload(String method, UploadHandler handler) {
        uploadHandlers.put(method, handler);
    }

    /** Keeps an uploaded file in memory and gives the address it is served at. */
    public synchronized String keepUpload(byte[] bytes) {
        String name = "upload" + (uploads.size() + 1);
        uploads.put(name, bytes);
        return "{base}uploads/" + name;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests being answered, and requests answered so far. */
    public final AtomicInteger active = new AtomicInteger();
    public final AtomicLong answered = new AtomicLong();

    private void serve(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            if (path.startsWith("uploads/") && uploads.containsKey(path.substring("uploads/".length()))) {
                byte[] bytes = uploads.get(path.substring("uploads/".length()));
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            if (uploadHandlers.containsKey(path)) {
                Object reply;
                synchronized (store) {
                    reply = uploadHandlers.get(path).handle(parseMultipart(exchange));
                }
                send(exchange, 200, GSON.toJson(reply).replace("{base}", baseUrl()), "application/json; charset=utf-8");
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(exchange, 404, "{\"success\":false,\"message\":\"no such endpoint: " + path + "\"}", "application/json");
                return;
            }
            Map<String, String> form = parseForm(exchange);
            Object reply;
            if (!signOk(form)) {
                reply = Reply.fail("签名错误");
            } else {
                synchronized (store) {
                    reply = handler.handle(form);
                }
            }
            // "{base}" in the seed data stands for this server's own address
            send(exchange, 200, GSON.toJson(reply).replace("{base}", baseUrl()), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "{\"success\":false,\"message\":\"" + e + "\"}", "application/json");
        } finally {
            exchange.close();
            answered.incrementAndGet();
            active.decrementAndGet();
        }
    }

    /** Serves a file under data/files, honouring a "Range: bytes=n-" request. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dataDir, "files"), name).getCanonicalFile();
        if (!file.getPath().startsWith(new File(dataDir, "files").getCanonicalPath()) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-'));
            from = Math.min(bytes.length, Integer.parseInt(start));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(range != null ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }

    /** The file bodies of a multipart/form-data request, in order. */
    static List<byte[]> parseMultipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        List<byte[]> files = new ArrayList<>();
        if (type == null || !type.contains("boundary=")) {
            return files;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, boundary, at + boundary.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            files.add(Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            at = next;
        }
        return files;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    /**
     * The app's sign: MD5 hex of the sorted "key=value&" pairs of every sent value but the
     * authorization code and the sign, followed by the authorization code.
     */
    static boolean signOk(Map<String, String> form) {
        if (!AUTHORIZATION_CODE.equals(form.get(AUTH)) || form.get(SIGN) == null || form.get(TIME_STAMP) == null) {
            return false;
        }
        TreeMap<String, String> signed = new TreeMap<>(form);
        signed.remove(AUTH);
        signed.remove(SIGN);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append(AUTHORIZATION_CODE);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(form.get(SIGN));
        } catch (Exception e) {
            return false;
        }
    }

    private static void send(HttpExchange exchange, int code, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port] (default 8090). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = new StubServer(new File("stubs/server/data")).start(port);
        System.out.println("stub server on " + server.baseUrl());
    }
}
