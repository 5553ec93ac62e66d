package yard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * 人大 app 服务器的替身（replacement server, not the real one）.
 * The app's own server can't be had, so this small server answers under /yard/mobileAction/<name>.json
 * with the envelope {"code":"1","message":...,"body":{...}} the app reads, computing each answer from
 * records kept in memory, loaded at start from stubs/server/data.json. Failures carry code "0" and a message.
 * Files and pages (images, PDFs, article pages) are served under /yard/.
 * Run standalone: mvn -q test-compile exec:java@server -Dserver.port=8080
 */
public class YardServer {

    /** A refused request: answered with code "0" and this message. */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    /** One endpoint under mobileAction/: returns the body of a successful answer. */
    public interface Endpoint {
        Object handle(Request request) throws Refused;
    }

    /** A page or file under /yard/ computed from the request. */
    public interface Page {
        byte[] handle(Request request) throws Refused;
    }

    /** The form fields of a request (query string and urlencoded body). */
    public class Request {
        public final Map<String, String> params = new HashMap<>();
        public final String path;
        public final byte[] raw;
        public final String contentType;
        /** the Host header the app sent (host:port) */
        public final String host;

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            raw = readAll(exchange.getRequestBody());
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            parse(exchange.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(raw, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        /** The field's value, "" when it was not sent. */
        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The field's value as a number, def when it was not sent or is not a number. */
        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The server's base as the app reached it (http://host/yard/), for absolute urls in answers. */
        public String base() {
            return "http://" + host + "/yard/";
        }

        /** The user that the sent token belongs to; refused when the token is missing or no longer valid. */
        public JSONObject user() throws Refused {
            String usercode = tokens.get(get("token"));
            JSONObject user = usercode == null ? null : findUser(usercode);
            if (user == null) {
                throw new Refused("登录已失效，请重新登录");
            }
            return user;
        }
    }

    public final JSONObject data;
    /** token -> usercode */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** files served under /yard/ (uploads and generated documents), by path below /yard/ */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final HttpServer http;

    public YardServer(int port, File dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/yard/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        UserPart.register(this);
        CarPart.register(this);
        MeetPart.register(this);
        NewsPart.register(this);
        PeoplePart.register(this);
        TodoPart.register(this);
        SuggestPart.register(this);
        DocumentPart.register(this);
        DutyPart.register(this);
    }

    public void endpoint(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public YardServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base the app is pointed at (the system property renda.server). */
    public String base() {
        return "http://127.0.0.1:" + port() + "/yard/";
    }

    /** The records of one collection of the data file. */
    public JSONArray records(String name) {
        JSONArray array = data.getJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            data.put(name, array);
        }
        return array;
    }

    /** one page of the records: from offset on, at most limit of them */
    public static <T> List<T> page(List<T> rows, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), rows.size());
        return rows.subList(from, Math.min(rows.size(), from + Math.max(limit, 0)));
    }

    /** The first record of a collection whose key holds the value, null when there is none. */
    public JSONObject find(String collection, String key, String value) {
        for (Object o : records(collection)) {
            JSONObject record = (JSONObject) o;
            if (value != null && value.equals(record.getString(key))) return record;
        }
        return null;
    }

    public JSONObject findUser(String usercode) {
        return find("users", "usercode", usercode);
    }

    /** The body of an answer holding one key. */
    public static JSONObject body(String key, Object value) {
        JSONObject body = new JSONObject(true);
        body.put(key, value);
        return body;
    }

    public String newToken(String usercode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, usercode);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String rest = request.path.substring("/yard/".length());
            if (rest.startsWith("mobileAction/") && !pages.containsKey(rest)) {
                String name = rest.substring("mobileAction/".length());
                Endpoint endpoint = endpoints.get(name);
                if (endpoint == null) {
                    send(exchange, 404, "text/plain", ("no such endpoint: " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONObject answer = new JSONObject(true);
                try {
                    Object body = endpoint.handle(request);
                    answer.put("code", "1");
                    answer.put("message", "成功");
                    answer.put("body", body == null ? new JSONObject() : body);
                } catch (Refused refused) {
                    answer.put("code", "0");
                    answer.put("message", refused.getMessage());
                    answer.put("body", new JSONObject());
                }
                send(exchange, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Page page = pages.get(rest);
            byte[] file = page != null ? page.handle(request) : files.get(rest);
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(rest), file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html;charset=UTF-8";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        YardServer server = new YardServer(port, new File(dataFile)).start();
        System.out.println("replacement server at " + server.base());
    }
}
