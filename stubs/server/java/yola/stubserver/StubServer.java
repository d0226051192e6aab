// Stand-in for the app's server: a small HTTP server that keeps its data in memory (Store) and
// takes its content from seed.json. This file: start/stop, routing, sign check, envelope, files.
package yola.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the `data` of the answer, or a Msg to set the message too. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    record Msg(String message, Object data) {
    }

    /** Answered as status 1 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** Answered as HTTP 401. */
    static final class Unauthorized extends RuntimeException {
    }

    record Part(String filename, String contentType, byte[] data) {
    }

    /** One request: query and form fields together (form wins), uploaded files, and its user. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, Part> files;
        final String token;
        final Store.User user;

        Req(Map<String, String> p, Map<String, Part> files, String token, Store.User user) {
            this.p = p;
            this.files = files;
            this.token = token;
            this.user = user;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String key) {
            String v = get(key);
            if (v == null) throw new Fail("缺少参数" + key);
            return v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The logged-in user: no token answers "请先登录", an unknown one HTTP 401. */
        Store.User login() {
            if (user != null) return user;
            if (token == null || token.isEmpty()) throw new Fail("请先登录");
            throw new Unauthorized();
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Api> routes = new HashMap<>();
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(baseUrl());
        CommonApi.register(this);
        PlanApi.register(this);
        UserApi.register(this);
        HospitalApi.register(this);
        CourseApi.register(this);
        SocialApi.register(this);
        NewsApi.register(this);
        MensesApi.register(this);
        PaperApi.register(this);
        OldApi.register(this);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server: " + server.baseUrl());
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    /** For a path two versions share: the area that serves it already keeps its answer. */
    void routeIfAbsent(String path, Api api) {
        routes.putIfAbsent(path, api);
    }

    /** The endpoint that serves a path, for another path that answers the same. */
    Api api(String path) {
        return routes.get(path);
    }

    /**
     * A paged list as the older version reads it: it takes a reply page lower than the one it asked
     * for as the end, so past the last page the list answers its last page again.
     */
    static Api lastPagePastTheEnd(Api list) {
        return r -> {
            Object out = list.call(r);
            if (out instanceof Map<?, ?> m && m.get("pagetotal") instanceof Integer total && r.page() > total) {
                Map<String, String> p = new HashMap<>(r.p);
                p.put("page", String.valueOf(total));
                return list.call(new Req(p, r.files, r.token, r.user));
            }
            return out;
        };
    }

    static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> page(List<?> all, int page, int size) {
        int total = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("pagetotal", total);
        m.put("itemlist", all.subList(from, Math.min(all.size(), from + size)));
        return m;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SignUtil.getSignToken: md5(md5(key+value of every field but sign, sorted by key) + salt). */
    static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(fields).forEach((k, v) -> {
            if (!k.equals("sign")) sb.append(k).append(v);
        });
        return md5(md5(sb.toString()) + SIGN_SALT);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.files.get(path.substring(6));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType(), f.data());
                return;
            }
            String page;
            synchronized (store) {
                page = webPage(path, ex.getRequestURI().getRawQuery());
            }
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            int code = 200;
            Map<String, Object> body;
            try {
                Api api = routes.get(path);
                if (api == null) {
                    code = 404;
                    throw new Fail("接口不存在: " + path);
                }
                synchronized (store) {
                    Object out = api.call(read(ex));
                    body = out instanceof Msg m ? envelope(0, m.message(), m.data()) : envelope(0, "操作成功", out);
                }
            } catch (Unauthorized e) {
                code = 401;
                body = envelope(1, "登录已失效，请重新登录", null);
            } catch (Fail e) {
                body = envelope(1, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                body = envelope(1, "服务器错误: " + e, null);
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The web page a link opens: seed web_pages names it by the first start of "path?query" that
     * matches; a course page shows the course (?id=). Null for no page.
     */
    private String webPage(String path, String query) {
        String url = query == null ? path : path + "?" + query;
        JsonObject pages = store.seed.getAsJsonObject("web_pages");
        String title = pages.keySet().stream().filter(url::startsWith).findFirst().map(k -> Store.str(pages, k)).orElse(null);
        if (title == null) return null;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(SocialApi.escape(title)).append("</title></head><body><h1>").append(SocialApi.escape(title)).append("</h1>");
        if (path.equals("course/detail")) {
            JsonObject c = store.find("courses", "course_id", decode(query).get("id"));
            if (c == null) return null;
            html.append("<h2>").append(SocialApi.escape(Store.str(c, "course_title"))).append("</h2><p>")
                    .append(SocialApi.escape(Store.str(c, "course_subtitle"))).append("</p><p>")
                    .append("￥").append(new BigDecimal(Store.str(c, "course_price")).movePointLeft(2)).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private Req read(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = ex.getRequestBody().readAllBytes();
        Map<String, String> form = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        if (type.startsWith("multipart/")) {
            multipart(raw, type, form, files);
        } else {
            form = decode(new String(raw, StandardCharsets.UTF_8));
            if (!sign(form).equals(form.get("sign"))) throw new Fail("签名错误");
        }
        Map<String, String> params = decode(ex.getRequestURI().getRawQuery());
        params.putAll(form);
        String token = form.get("token");
        return new Req(params, files, token, store.userByToken(token));
    }

    static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data: text parts go to form, file parts to files. */
    static void multipart(byte[] body, String type, Map<String, String> form, Map<String, Part> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw new Fail("上传格式错误");
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) throw new Fail("上传格式错误");
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = find(head, "(?<![a-zA-Z])name=\"([^\"]*)\"");
            String filename = find(head, "filename=\"([^\"]*)\"");
            if (filename == null) form.put(name, new String(data, StandardCharsets.UTF_8));
            else files.put(name, new Part(filename, find(head, "(?i)content-type:\\s*([^\\r\\n]+)"), data));
            pos = next;
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
