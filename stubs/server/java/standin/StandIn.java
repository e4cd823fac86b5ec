// Stand-in for the app's back-end servers (ymmyapi, ymmyAPIThree, partner PHP API, WeChat sns): in-memory JSON over HTTP.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandIn {
    public interface Handler {
        JsonElement handle(Req r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> BASES = Arrays.asList("ymmyapi", "ymmyAPIThree", "sns");

    public final Db db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final TlsTunnel tunnel;

    public StandIn(int port) throws IOException {
        db = new Db(Paths.get("stubs/server/data.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        tunnel = new TlsTunnel(port(), pool);
        UserApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MiscApi.register(this);
        MyOrderApi.register(this);
        PromoApi.register(this);
        PackageApi.register(this);
        ContentApi.register(this);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port to give the JVM as https.proxyPort. */
    public int tlsPort() {
        return tunnel.port();
    }

    public void start() {
        server.start();
        tunnel.start();
    }

    public void stop() {
        tunnel.stop();
        server.stop(0);
        pool.shutdownNow();
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public static void main(String[] args) throws IOException {
        StandIn s = new StandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.start();
        System.out.println("stand-in server on 127.0.0.1:" + s.port() + ", https proxy on 127.0.0.1:" + s.tlsPort());
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.endsWith(".html")) {
                // the H5 pages (user/Gett_waddress): a plain page; the app's JS bridges are what the tests drive
                reply(ex, 200, "text/html;charset=utf-8", ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            int cut = path.indexOf('/');
            if (cut > 0 && BASES.contains(path.substring(0, cut))) path = path.substring(cut + 1);
            String key = path;
            Handler h = routes.get(key);
            while (h == null && key.lastIndexOf('/') > 0) h = routes.get(key = key.substring(0, key.lastIndexOf('/')));
            if (h == null) {
                code = 404;
                out = fail("no such request: " + path);
            } else {
                Req r = new Req(ex, key.length() < path.length() ? path.substring(key.length() + 1) : null);
                synchronized (db) {
                    out = h.handle(r);
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            out = fail(String.valueOf(e));
        }
        reply(ex, code, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", tree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** A list answer; an empty one is a failure with an empty list, as the app's list screens expect. */
    static JsonObject list(Collection<JsonObject> rows) {
        JsonObject o = rows.isEmpty() ? fail("暂无数据") : ok(null);
        o.add("data", tree(rows));
        return o;
    }

    /** One page (1-based {@code page}, {@code limit} rows; no limit = all) of a list answer. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        return page(rows, r.i("page", 1), r.i("limit", 0));
    }

    static JsonObject page(List<JsonObject> rows, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return list(limit <= 0 ? rows : rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size())));
    }

    static JsonElement tree(Object o) {
        if (o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return new JsonPrimitive(((Double) o).longValue());
        if (o instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) o) a.add(tree(e));
            return a;
        }
        return GSON.toJsonTree(o);
    }

    /** A copy of {@code src} with the given key/value pairs set. */
    static JsonObject with(JsonObject src, Object... kv) {
        JsonObject o = src == null ? new JsonObject() : src.deepCopy();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? null : tree(kv[i + 1]));
        return o;
    }

    static JsonObject obj(Object... kv) {
        return with(null, kv);
    }

    static BigDecimal money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
    }
}
