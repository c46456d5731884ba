/*
 * Stub API server standing in for the app's servers (the portal/news/media/videosite/appapi *.example
 * hosts). Runs on loopback only; the app reaches it through net.HttpClient's "dalnetra.api" setting.
 * Every answer is computed from stubs/data/api.json: records are filtered by the ids in the query
 * and paged ("1000" with data, "1005" and no data past the end or when nothing matches); image
 * paths "/img/<name>.png" are answered as absolute URLs and served here as plain one-colour PNGs.
 * /beta/strategy gives the upgrade record (what the upgrade SDK's server would send) with the MD5 of the
 * package served at its apkUrl; the SDK downloads
 * only over https, so "/apk/<name>.apk" paths are answered as https URLs of a
 * second listener (certificate for 127.0.0.1 in stubs/data/stub-tls.p12, password "stubserver").
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves canned JSON from one parsed data file over loopback HTTP, plus an HTTPS listener that
 * shares the executor and the serve routine. start starts the HTTP server before startTls, and
 * resolve needs the HTTPS URL for "/apk/" strings. answer picks a table and a helper (page, all,
 * one or a special case); filter selects records, envelope wraps them and resolve copies them with
 * absolute URLs.
 */
public class StubServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** 图片路径：字符串开头或引号等之后的 /img/ */
    private static final Pattern IMG_PATH = Pattern.compile("(^|['\"(=\\s])/img/");

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject db;
    private final String baseUrl;
    private HttpsServer tls;
    private String httpsUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(JsonObject db) throws IOException {
        this.db = db;
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        // Port 0 lets the system pick a free port; baseUrl reads the bound port back.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** 读取数据文件，在 127.0.0.1 的空闲端口上启动 */
    public static StubServer start(File dataFile) throws IOException {
        JsonObject db;
        Reader reader = new InputStreamReader(new FileInputStream(dataFile), UTF8);
        try {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        StubServer stub = new StubServer(db);
        stub.server.start();
        stub.startTls(new File(dataFile.getParentFile(), "stub-tls.p12"));
        return stub;
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return baseUrl;
    }

    /** 同一套路由的 https 入口，监听 127.0.0.1 的另一个端口 */
    private void startTls(File keyFile) throws IOException {
        try {
            char[] password = "stubserver".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            FileInputStream in = new FileInputStream(keyFile);
            try {
                keys.load(in, password);
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tls = HttpsServer.create(new InetSocketAddress(server.getAddress().getAddress(), 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (Exception e) {
            throw new IOException("stub-tls.p12: " + e, e);
        }
        httpsUrl = "https://" + tls.getAddress().getAddress().getHostAddress() + ":" + tls.getAddress().getPort();
        tls.setExecutor(executor);
        tls.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        tls.start();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        executor.shutdownNow();
    }

    /** 手动试用：java stubserver.StubServer [data file] */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/data/api.json");
        StubServer stub = start(data);
        System.out.println(stub.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] png = image(path.substring(5));
                send(exchange, png == null ? 404 : 200, "image/png", png);
                return;
            }
            if (path.startsWith("/apk/")) {
                byte[] apk = apk(path);
                send(exchange, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk);
                return;
            }
            JsonElement answer = answer(path, query(exchange.getRequestURI().getRawQuery()));
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (body == null) body = new byte[0];
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange that no body follows, so a 404 with null bytes sends
        // headers only.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** 宽松解析查询串：按 & 分割，忽略空段（有的地址用 &&） */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(key, "UTF-8").trim(), URLDecoder.decode(value, "UTF-8").trim());
            } catch (Exception e) {
                q.put(key.trim(), value.trim());
            }
        }
        return q;
    }

    /** 按路径计算回答；未知路径返回 null（404） */
    JsonElement answer(String path, Map<String, String> q) {
        if (path.equals("/Index/public1")) return all("menu", q);
        if (path.equals("/Index/index")) return page("news", "grid", q);
        if (path.equals("/Index/pixel")) return page("pixel", "grid", q);
        if (path.equals("/Index/channel")) return page("channel", "grid", q);
        if (path.equals("/News/index")) return page("news", "grid", q, "in_id");
        if (path.equals("/Company/getList")) return page("companies", "list", q, "in_id");
        if (path.equals("/Organize/getList")) return page("organizations", "list", q, "in_id");
        if (path.equals("/people/index")) return page("people", "list", q, "in_id");
        if (path.equals("/Tech/techList")) return page("sciences", "list", q, "in_id");
        if (path.equals("/product/getList")) return page("products", "list", q, "in_id");
        if (path.equals("/Newsinfo/index")) return article(q);
        if (path.equals("/Newsinfo/right")) return profile(q);
        if (path.equals("/Newsall/index")) return page("keyNews", "grid", q, "k_id");
        if (path.equals("/Newsinfo/getKeyInfo")) return one("keyInfo", q, "k_id");
        if (path.equals("/Newsinfo/getKeyPtp")) return one("keyPtp", q, "pid", "type", "k_id");
        if (path.equals("/investco/index")) return one("investments", q, "k_id");
        if (path.equals("/investco/getinvesto")) return all("investorInfo", q, "ic_kid", "k_id");
        if (path.equals("/Dates/index")) return all("dataSheets", q, "k_id");
        if (path.equals("/v2/program")) return program(q);
        if (path.equals("/beta/strategy")) return strategy(q);
        return null;
    }

    /** 文章：有 n_id 按 n_id；n_id 为 0 或空时按 pid，再按 k_id */
    private JsonElement article(Map<String, String> q) {
        Map<String, String> by = new HashMap<String, String>();
        if (!isNone(q.get("n_id"))) {
            by.put("n_id", q.get("n_id"));
        } else if (!isNone(q.get("pid"))) {
            by.put("pid", q.get("pid"));
        } else {
            by.put("k_id", q.get("k_id") == null ? "" : q.get("k_id"));
        }
        return one("articles", by, "n_id", "pid", "k_id");
    }

    /** 右栏：按 k_id；k_id 为 0 或空时取 n_id 那篇文章的 k_id */
    private JsonElement profile(Map<String, String> q) {
        String kId = q.get("k_id");
        if (isNone(kId)) {
            JsonObject article = first("articles", "n_id", q.get("n_id") == null ? "" : q.get("n_id"));
            kId = article == null ? "" : string(article, "k_id");
        }
        Map<String, String> by = new HashMap<String, String>();
        by.put("k_id", kId);
        return one("profiles", by, "k_id");
    }

    /** 节目列表：按 program_type 过滤，最多 limit 条 */
    private JsonElement program(Map<String, String> q) {
        JsonArray items = filter("programs", q, "program_type");
        int limit = number(q.get("limit"), Integer.MAX_VALUE);
        JsonArray data = new JsonArray();
        for (int i = 0; i < items.size() && i < limit; i++) data.add(items.get(i));
        JsonObject responseData = new JsonObject();
        if (data.size() > 0) responseData.add("data", resolve(data));
        JsonObject result = new JsonObject();
        result.add("responseData", responseData);
        return result;
    }

    /** 分页列表：page 从 1 开始，页大小取数据文件的 pageSize */
    private JsonElement page(String table, String size, Map<String, String> q, String... keys) {
        JsonArray items = filter(table, q, keys);
        int pageSize = db.getAsJsonObject("pageSize").get(size).getAsInt();
        int page = Math.max(1, number(q.get("page"), 1));
        JsonArray data = new JsonArray();
        // With a pageSize of 10 and page=2, indices 10 to 19 are taken; a page past the end gives
        // an empty array and so the 1005 envelope, while a missing, non-numeric or below-1 page is
        // read as page 1.
        for (int i = (page - 1) * pageSize; i < items.size() && i < page * pageSize; i++) data.add(items.get(i));
        return envelope(data.size() > 0 ? data : null);
    }

    /** 不分页的列表 */
    private JsonElement all(String table, Map<String, String> q, String... keys) {
        JsonArray items = filter(table, q, keys);
        return envelope(items.size() > 0 ? items : null);
    }

    /** 单条记录（data 是对象） */
    private JsonElement one(String table, Map<String, String> q, String... keys) {
        JsonArray items = filter(table, q, keys);
        return envelope(items.size() > 0 ? items.get(0) : null);
    }

    private JsonObject envelope(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("status", data == null ? 0 : 1);
        result.addProperty("errorcode", data == null ? "1005" : "1000");
        if (data != null) result.add("data", resolve(data));
        return result;
    }

    /** 查询里出现的每个 key 都要与记录的同名字段相等；查询里没有的 key 不限制 */
    private JsonArray filter(String table, Map<String, String> q, String... keys) {
        JsonArray matched = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            boolean ok = true;
            for (String key : keys) {
                String want = q.get(key);
                // A key missing from the query adds no condition, so a call with no keys, as
                // strategy makes, matches every record; values are compared as strings, so "7"
                // does not match "07".
                if (want != null && !(e.isJsonObject() && want.equals(string(e.getAsJsonObject(), key)))) {
                    ok = false;
                    break;
                }
            }
            if (ok) matched.add(e);
        }
        return matched;
    }

    private JsonObject first(String table, String key, String value) {
        Map<String, String> by = new HashMap<String, String>();
        by.put(key, value);
        JsonArray items = filter(table, by, key);
        return items.size() > 0 ? items.get(0).getAsJsonObject() : null;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static boolean isNone(String id) {
        return id == null || id.isEmpty() || id.equals("0");
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** 复制一份，把 /img/ 路径换成本服务器的绝对地址 */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(resolve(item));
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolve(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/apk/")) return new JsonPrimitive(httpsUrl + s);
            if (s.contains("/img/")) {
                // Only a "/img/" at the start or after a quote, bracket, equals sign or whitespace
                // is rewritten, so src="/img/a.png" gains the base URL while "x/img/a.png" is left
                // as it is.
                return new JsonPrimitive(IMG_PATH.matcher(s).replaceAll("$1" + Matcher.quoteReplacement(baseUrl) + "/img/"));
            }
        }
        return e;
    }

    /** /img/<name>.png（可带 !300px 之类的后缀）：按名字的哈希取一种颜色的 PNG */
    static byte[] image(String name) throws IOException {
        int cut = name.indexOf('!');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf("%21");
        if (cut >= 0) name = name.substring(0, cut);
        if (!name.endsWith(".png") || name.length() == 4) return null;
        int h = name.hashCode();
        // Each channel is 64 plus seven bits of the name's hash, so every channel stays between 64
        // and 191 and one name always gets the same colour.
        int r = 64 + ((h >> 16) & 0x7f), g = 64 + ((h >> 8) & 0x7f), b = 64 + (h & 0x7f);
        return png(160, 120, r, g, b);
    }

    /** 升级包：数据里 apkUrl 为此路径的记录，按其 fileSize 给出同样长度的字节 */
    private byte[] apk(String path) {
        JsonObject record = first("upgrade", "apkUrl", path);
        // The package body is fileSize zero bytes, not a real APK, so only its length and MD5
        // match the upgrade record.
        return record == null ? null : new byte[record.get("fileSize").getAsInt()];
    }

    /** 升级记录：apkMd5 为本服务器在其 apkUrl 给出的字节的 MD5（小写十六进制，SDK 校验下载的文件用） */
    private JsonElement strategy(Map<String, String> q) {
        JsonArray items = filter("upgrade", q);
        if (items.size() == 0) return envelope(null);
        JsonObject record = items.get(0).getAsJsonObject().deepCopy();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(apk(record.get("apkUrl").getAsString()));
            // BigInteger drops leading zero bytes, and %032x pads the digest back to 32 hex
            // digits.
            record.addProperty("apkMd5", String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return envelope(record);
    }

    /** 单色 RGB PNG */
    static byte[] png(int width, int height, int r, int g, int b) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        writeInt(out, data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
