// Stand-in for the app's backend servers (BuildConfig.BASE_URL and the pay hosts of YsPayService),
// which cannot be had: a small HTTP server on 127.0.0.1 in plain Java. State lives in memory, seeded
// from the data files in stubs/backend/data. It serves the endpoints the app calls, reads the
// fields the app sends and answers in the app's envelope {"code":200,"msg":...,"data":...}.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Backend {

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request: its query parameters, its JSON body and the logged-in account (when it needs one). */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final JSONObject body;
        public JSONObject user;

        Call(String method, String path, JSONObject body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** A parameter from the query or, failing that, the body. */
        public String param(String name) {
            String value = query.get(name);
            return value != null ? value : body.getString(name);
        }

        public int intParam(String name, int otherwise) {
            String value = param(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    /** The seeded and stored state: each data file's top-level keys. */
    public final JSONObject data = new JSONObject();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** The token issued to each account id. */
    public final Map<String, String> tokens = new HashMap<>();

    public Backend() throws IOException {
        File[] files = new File(System.getProperty("backend.data", "stubs/backend/data")).listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            data.putAll(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port", 0)), 0);
        server.createContext("/", this::serve);
        new CoreApi(this);
        new HomeApi(this);
        new CardApi(this);
        new SignedApi(this);
        new StaffApi(this);
        new PayApi(this);
        server.start();
    }

    /** The address for the app's "backend.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves method + path; login routes get the caller's account in call.user or answer 401. */
    public void route(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    public static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("msg", "success");
        answer.put("data", data);
        return answer;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    public JSONArray array(String key) {
        JSONArray array = data.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            data.put(key, array);
        }
        return array;
    }

    /** The first element of data[key] whose field equals value, or null. */
    public JSONObject find(String key, String field, Object value) {
        for (Object o : array(key)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(value).equals(item.getString(field))) return item;
        }
        return null;
    }

    /** The page the call asks for (page from 1, pageSize), of the given rows. */
    public static JSONArray page(JSONArray rows, Call call) {
        int size = call.intParam("pageSize", 10);
        int from = (call.intParam("page", 1) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) page.add(rows.get(i));
        return page;
    }

    /** The time of a stored record, as the app shows it: yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Sends a fresh SMS code: kept per phone and written to the log, where the user reads it. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    public boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    public String issueToken(String accountId) {
        String token = Long.toHexString(random.nextLong());
        tokens.put(accountId, token);
        return token;
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    /** "Bearer <id>.<timestamp>.<md5(id.timestamp.token)>" of an account with an issued token. */
    private JSONObject caller(HttpExchange exchange) throws Exception {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        String[] parts = header.substring(7).split("\\.", -1);
        String token = parts.length == 3 ? tokens.get(parts[0]) : null;
        if (token == null || !md5(parts[0] + "." + parts[1] + "." + token).equals(parts[2])) return null;
        return find("accounts", "id", parts[0]);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(exchange.getRequestMethod(), path, body);
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int at = pair.indexOf('=');
                    if (at > 0) call.query.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                }
            }
            Route route = routes.get(call.method + " " + path.replaceAll("/{2,}", "/"));
            if (route == null) {
                answer = fail(404, "no such endpoint: " + call.method + " " + path);
            } else if (route.login && (call.user = caller(exchange)) == null) {
                answer = fail(401, "登录已失效，请重新登录");
            } else {
                answer = route.handler.handle(call);
            }
            System.out.println("[backend] " + call.method + " " + exchange.getRequestURI() + " " + text + " -> " + JSON.toJSONString(answer));
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(500, String.valueOf(e));
        }
        // A handler's byte[] answer is a stored file (an uploaded image), sent as it is.
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
