// Stand-in for the app's WordPress REST backend (no real server can be had here): an HTTP server on
// 127.0.0.1:8080 serving /wp-json/v1/zendetro/* from in-memory state loaded from data.json at each
// start (see Catalog), plus small /img, /media, /dl, /pages and /pay/<order> bodies, and hooks for tests.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stub.backend.Catalog.Comment;
import stub.backend.Catalog.Order;
import stub.backend.Catalog.User;

public final class StubBackend {
    public static final String API = "/wp-json/v1/zendetro/";
    public static final String BASE_URL = Catalog.HOST + API;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int PER_PAGE = 10;
    /** GET endpoints that list the terms of one taxonomy. */
    static final Map<String, String> TERM_LISTS = Map.of("age-range", "age-range", "countries", "country", "genre", "genre",
        "imdb-rate", "imdb-rate", "release-dates", "release-date", "video-time", "video-time", "subtitles", "subtitle");
    static final String LOGIN_FAILED = "نام کاربری یا رمز عبور اشتباه است";
    private static final byte[] PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An error answer: {"code","message","data":{"status"}} with that HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError err(int status, String code, String message) {
        return new ApiError(status, code, message);
    }

    private final Catalog db;
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> filterFields = new HashMap<>();
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private volatile String failing;
    private ExecutorService pool;

    private StubBackend(Catalog db) {
        this.db = db;
        for (String[] f : Catalog.TERM_FIELDS) {
            filterFields.put(f[1], f[0]);
            filterFields.put(f[0], f[0]);
        }
    }

    // ---- lifecycle and test API ----

    /** Loads data.json afresh (system property stub.data, default stubs/backend/data.json) and listens on 127.0.0.1:8080. */
    public static StubBackend start() {
        try {
            String file = System.getProperty("stub.data", "stubs/backend/data.json");
            StubBackend b = new StubBackend(new Catalog(JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject()));
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            b.pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in backend listening on " + BASE_URL);
        Thread.currentThread().join();
    }

    /** Only a test may do this: the order's user gets the plan's subscription. */
    public synchronized void markOrderPaid(int orderId) {
        Order o = db.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.paid = true;
        o.user.plan_id = o.planId;
    }

    /** Id of the last order created by subscription/checkout, 0 if none. */
    public synchronized int lastOrderId() {
        return db.lastOrderId;
    }

    public synchronized void addFavorite(String username, int postId) {
        User u = db.userByName(username);
        if (u == null || !db.posts.containsKey(postId)) throw new IllegalArgumentException(username + "/" + postId);
        if (!u.favorites.contains(postId)) u.favorites.addFirst(postId);
    }

    /** Logs a user in without HTTP (test setup): returns a fresh valid token. */
    public synchronized String tokenFor(String username) {
        User u = db.userByName(username);
        if (u == null) throw new IllegalArgumentException("no user " + username);
        return newToken(u);
    }

    /** Requests whose path starts with the prefix; a prefix without a leading "/" is relative to the API base. */
    public int requestCount(String pathPrefix) {
        String p = pathPrefix.startsWith("/") ? pathPrefix : API + pathPrefix;
        synchronized (hits) {
            return (int) hits.stream().filter(h -> h.startsWith(p)).count();
        }
    }

    /** The next API request whose path starts with the prefix gets a 503 server error. */
    public void failNext(String pathPrefix) {
        failing = API + pathPrefix;
    }

    /** The live app/options object: changes show in the next answer. Lock on this backend when changing it. */
    public JsonObject options() {
        return db.options;
    }

    /** The live "application" object of last-versions. */
    public JsonObject lastVersion() {
        return db.application;
    }

    public synchronized void setShowUpdateDialog(boolean show) {
        db.options.addProperty("show_update_dialog", show);
    }

    public synchronized void setLastVersion(int code, boolean force, String link) {
        db.application.addProperty("last_version_code", code);
        db.application.addProperty("force_update", force);
        db.application.addProperty("update_link", link);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        hits.add(path);
        try {
            if (!path.startsWith(API)) {
                serveFile(ex, path);
                return;
            }
            if (failing != null && path.startsWith(failing)) {
                failing = null;
                throw err(503, "unavailable", "Service unavailable");
            }
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body;
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                // WordPress core sends rest_invalid_json with the message "Invalid JSON body
                // passed."; only the code and status match here.
                throw err(400, "rest_invalid_json", "Invalid JSON body");
            }
            String route = path.substring(API.length()).replaceAll("/+$", "");
            String json;
            synchronized (this) {
                json = GSON.toJson(api(ex.getRequestMethod(), route, q, body, ex.getRequestHeaders().getFirst("Authorization")));
            }
            send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (ApiError e) {
            sendError(ex, e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, err(500, "internal_error", "Stand-in backend error: " + e));
        }
    }

    private static void sendError(HttpExchange ex, ApiError e) throws IOException {
        JsonObject o = new JsonObject(), data = new JsonObject();
        o.addProperty("code", e.code);
        o.addProperty("message", e.getMessage());
        data.addProperty("status", e.status);
        o.add("data", data);
        send(ex, e.status, "application/json; charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean none = body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, none ? -1 : body.length);
        if (!none) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    /** Everything outside the API: payment page, subtitles, images, media, downloads, static pages. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/pay/")) {
            Order o;
            synchronized (this) {
                o = db.orders.get(parseInt(name, -1));
            }
            if (o == null) throw err(404, "not_found", "No such order");
            JsonObject plan = db.plan(o.planId);
            html(ex, "Order " + o.id, "Order " + o.id + ": " + plan.get("name").getAsString() + " plan, " + plan.get("price").getAsString()
                + " - " + (o.paid ? "paid" : "unpaid") + "</p><p>This stand-in cannot take payments.");
        } else if (path.startsWith("/media/") && name.endsWith(".srt")) {
            String srt = "1\n00:00:01,000 --> 00:00:04,000\n" + name + ": first line\n\n2\n00:00:05,000 --> 00:00:08,000\nSecond line\n";
            send(ex, 200, "application/x-subrip; charset=UTF-8", srt.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", PNG);
        } else if (path.startsWith("/media/") || path.startsWith("/dl/")) {
            send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4",
                ("stand-in content of " + name).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/pages/")) {
            html(ex, name, "The " + name + " page of the stand-in backend.");
        } else {
            throw err(404, "rest_no_route", "No route was found matching the URL and request method");
        }
    }

    private static void html(HttpExchange ex, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
            + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- the API ----

    private Object api(String method, String route, Map<String, String> q, JsonObject body, String authorization) {
        User me = null;
        if (authorization != null && authorization.startsWith("Bearer ")) me = tokens.get(authorization.substring(7).trim());
        String[] seg = route.split("/");
        int id = seg.length == 2 ? parseInt(seg[1], -1) : -1;
        String key = method + " " + (id >= 0 ? seg[0] + "/{id}" : route);
        if (method.equals("GET") && TERM_LISTS.containsKey(route)) return db.taxonomies.get(TERM_LISTS.get(route));
        switch (key) {
            case "GET categories": return db.categories;
            case "GET app/options": return db.options;
            case "GET pages": return db.pages;
            case "GET home-settings": return db.homeSettings;
            case "GET last-versions": return Map.of("application", db.application);
            case "GET subscription/levels": return db.plans;
            case "GET home/sliders": return sliders(me);
            case "GET posts": return posts(q, me);
            case "GET profile": return profile(need(me));
            case "POST profile": return updateProfile(need(me), body);
            case "POST token": return login(body);
            case "POST user/register": return register(body);
            case "POST reset-password": return resetPassword(need(me), body);
            case "POST lost-password": return lostPassword(body);
            case "GET favorites/{id}": {
                User u = need(me);
                db.post(id);
                boolean in = u.favorites.contains(id);
                return simple(in ? "in favourites" : "not in favourites", in);
            }
            case "GET favorites": {
                User u = need(me);
                return page(u.favorites.stream().map(db.posts::get).collect(Collectors.toList()), intParam(q, "page", 1), me);
            }
            case "POST favorites": {
                User u = need(me);
                int pid = intParam(q, "id", -1);
                db.post(pid);
                if (!u.favorites.contains(pid)) u.favorites.addFirst(pid);
                return simple("added to favourites", true);
            }
            case "DELETE favorites": {
                User u = need(me);
                int pid = intParam(q, "id", -1);
                db.post(pid);
                u.favorites.remove(Integer.valueOf(pid));
                return simple("removed from favourites", true);
            }
            case "GET comments/{id}": return comments(id, q);
            case "POST comments/{id}": return addComment(id, body, me);
            case "POST comment": return commentAction(body);
            case "POST subscription/checkout": return checkout(need(me), body);
            // WordPress core's message for rest_no_route ends with a period, unlike this one.
            default: throw err(404, "rest_no_route", "No route was found matching the URL and request method");
        }
    }

    private static User need(User me) {
        if (me == null) throw err(401, "jwt_auth_invalid_token", "Please log in first (missing or invalid token)");
        return me;
    }

    private static JsonObject simple(String message, boolean status) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", status);
        return o;
    }

    private String newToken(User u) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u);
        return t.toString();
    }

    private JsonObject authAnswer(String message, User u) {
        JsonObject o = simple(message, true);
        o.addProperty("token", newToken(u));
        return o;
    }

    private JsonArray sliders(User me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.sliders) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject(), image = new JsonObject();
            image.addProperty("url", s.get("image").getAsString());
            o.add("image", image);
            JsonObject post = s.has("post") && !s.get("post").isJsonNull() ? db.posts.get(s.get("post").getAsInt()) : null;
            o.add("video", post == null ? JsonNull.INSTANCE : db.render(post, me));
            out.add(o);
        }
        return out;
    }

    private JsonObject posts(Map<String, String> q, User me) {
        Stream<JsonObject> s = db.posts.values().stream();
        String filters = q.getOrDefault("filters", "").trim();
        if (!filters.isEmpty()) {
            List<Object[]> wanted = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(filters).getAsJsonArray()) {
                    JsonObject f = e.getAsJsonObject();
                    wanted.add(new Object[] {filterFields.get(f.get("slug").getAsString()), f.get("term_id").getAsInt(), f.get("slug").getAsString()});
                }
            } catch (RuntimeException e) {
                throw err(400, "rest_invalid_param", "filters must be a JSON array of {\"slug\":taxonomy,\"term_id\":id}");
            }
            for (Object[] w : wanted) {
                if (w[0] == null) throw err(400, "rest_invalid_param", "Unknown taxonomy in filters: " + w[2]);
                s = s.filter(p -> Catalog.hasTerm(p, (String) w[0], (Integer) w[1]));
            }
        }
        String search = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        if (!search.isEmpty()) s = s.filter(p -> lower(p, "post_title").contains(search) || lower(p, "en_title").contains(search));
        Comparator<JsonObject> order;
        switch (q.getOrDefault("orderby", "")) {
            case "date": order = Comparator.comparing((JsonObject p) -> p.get("post_date").getAsString()).reversed(); break;
            case "title": order = Comparator.comparing(p -> lower(p, "post_title")); break;
            case "views": order = Comparator.comparingLong((JsonObject p) -> parseInt(p.get("view").getAsString(), 0)).reversed(); break;
            default: order = (a, b) -> 0; // stays in id desc order
        }
        return page(s.sorted(order).collect(Collectors.toList()), intParam(q, "page", 1), me);
    }

    private static String lower(JsonObject p, String key) {
        return p.get(key).getAsString().toLowerCase(Locale.ROOT);
    }

    /** GetPostsResponse: one page of 10 (1-based), all_pages = ceil(n/10). */
    private JsonObject page(List<JsonObject> list, int page, User me) {
        JsonArray data = new JsonArray();
        for (JsonObject p : slice(list, page, PER_PAGE)) data.add(db.render(p, me));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("all_pages", (list.size() + PER_PAGE - 1) / PER_PAGE);
        return o;
    }

    private static <T> List<T> slice(List<T> list, int page, int per) {
        int from = (Math.max(page, 1) - 1) * per;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + per));
    }

    private JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("first_name", u.first_name);
        o.addProperty("last_name", u.last_name);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("avatar", u.avatar);
        JsonObject plan = db.plan(u.plan_id);
        o.add("subscription", plan == null ? JsonNull.INSTANCE : plan.deepCopy());
        return o;
    }

    private JsonObject updateProfile(User u, JsonObject body) {
        String first = Catalog.str(body, "first_name", null), last = Catalog.str(body, "last_name", null), email = Catalog.str(body, "email", null);
        if (first != null && first.isBlank()) throw err(400, "invalid_first_name", "First name must not be empty");
        if (last != null && last.isBlank()) throw err(400, "invalid_last_name", "Last name must not be empty");
        if (email != null) {
            email = email.trim();
            // Any text containing "@" passes here; WordPress's is_email also checks the local part
            // and domain, rejecting for example "a@b", whose domain has no dot.
            if (!email.contains("@")) throw err(400, "invalid_email", "Invalid email address");
            User other = db.userByEmail(email);
            if (other != null && other != u) throw err(400, "existing_user_email", "This email is already registered");
            u.email = email;
        }
        if (first != null) u.first_name = first.trim();
        if (last != null) u.last_name = last.trim();
        return profile(u);
    }

    private JsonObject login(JsonObject body) {
        User u = db.userByLogin(Catalog.str(body, "username", null));
        if (u == null || !u.password.equals(Catalog.str(body, "password", null))) throw err(403, "invalid_credentials", LOGIN_FAILED);
        return authAnswer("Logged in successfully", u);
    }

    private JsonObject register(JsonObject body) {
        for (String k : new String[] {"first_name", "last_name", "username", "email", "password"})
            if (Catalog.str(body, k, "").isBlank()) throw err(400, "missing_" + k, "Required field missing: " + k.replace('_', ' '));
        String username = Catalog.str(body, "username", "").trim(), email = Catalog.str(body, "email", "").trim();
        if (!email.contains("@")) throw err(400, "invalid_email", "Invalid email address");
        if (db.userByName(username) != null) throw err(400, "existing_user_login", "This username is already registered");
        if (db.userByEmail(email) != null) throw err(400, "existing_user_email", "This email is already registered");
        User u = new User();
        u.id = db.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.username = username;
        u.email = email;
        u.password = Catalog.str(body, "password", "");
        u.first_name = Catalog.str(body, "first_name", "").trim();
        u.last_name = Catalog.str(body, "last_name", "").trim();
        db.users.add(u);
        return authAnswer("Registered successfully", u);
    }

    private JsonObject resetPassword(User u, JsonObject body) {
        if (!u.password.equals(Catalog.str(body, "password", null))) throw err(400, "incorrect_password", "The current password is incorrect");
        String next = Catalog.str(body, "new_password", "");
        if (next.isBlank()) throw err(400, "empty_password", "The new password must not be empty");
        u.password = next;
        return simple("Password changed", true);
    }

    private JsonObject lostPassword(JsonObject body) {
        String email = Catalog.str(body, "email", "").trim();
        if (email.isEmpty()) throw err(400, "empty_email", "Please enter your email");
        if (db.userByEmail(email) == null) throw err(404, "invalid_email", "No user is registered with this email");
        // No mail is sent here, although the answer says one was; WordPress's lost-password flow
        // mails a reset link.
        return simple("A password reset link was sent to " + email, true);
    }

    private JsonObject comments(int postId, Map<String, String> q) {
        db.post(postId);
        int parent = intParam(q, "parent_id", 0), per = intParam(q, "per_page", PER_PAGE);
        if (per <= 0) per = PER_PAGE;
        List<Comment> list = db.comments.stream().filter(c -> c.post == postId && c.parent == parent)
            .sorted(Comparator.comparingInt((Comment c) -> c.id).reversed()).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (Comment c : slice(list, intParam(q, "page", 1), per)) {
            JsonObject o = new JsonObject();
            o.addProperty("comment_ID", String.valueOf(c.id));
            o.addProperty("comment_author", c.author);
            o.addProperty("comment_date", c.date);
            o.addProperty("comment_content", c.content);
            o.addProperty("like", c.like);
            o.addProperty("dislike", c.dislike);
            o.addProperty("has_replies", db.comments.stream().anyMatch(r -> r.parent == c.id));
            o.addProperty("is_child", c.parent == 0 ? "0" : "1");
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("comments", out);
        o.addProperty("count", list.size());
        o.addProperty("TotalPages", (list.size() + per - 1) / per);
        return o;
    }

    private JsonObject addComment(int postId, JsonObject body, User me) {
        db.post(postId);
        String content = Catalog.str(body, "content", "").trim();
        String name = me != null ? me.fullName() : Catalog.str(body, "name", "").trim();
        String email = me != null ? me.email : Catalog.str(body, "email", "").trim();
        if (content.isEmpty()) throw err(400, "rest_comment_content_invalid", "Comment text is required");
        if (name.isEmpty() || email.isEmpty()) throw err(400, "rest_comment_author_data_required", "Name and email are required to comment as a guest");
        if (!email.contains("@")) throw err(400, "rest_invalid_param", "Invalid email address");
        int parent = body.has("parent_id") && !body.get("parent_id").isJsonNull() ? parseInt(body.get("parent_id").getAsString(), -1) : 0;
        Comment p = db.comment(parent);
        if (parent != 0 && (p == null || p.post != postId)) throw err(400, "rest_comment_invalid_parent", "The parent comment does not exist");
        Comment c = new Comment();
        c.id = db.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.post = postId;
        c.parent = parent;
        c.author = name;
        c.email = email;
        c.content = content;
        // The time comes from the JVM's default time zone; WordPress writes comment_date in the
        // site's configured time zone.
        c.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        db.comments.add(c);
        return simple("comment added", true);
    }

    private JsonObject commentAction(JsonObject body) {
        Comment c = db.comment(parseInt(Catalog.str(body, "id", ""), -1));
        // WordPress core's comments controller gives this code with the message "Invalid comment
        // ID." rather than "Comment not found".
        if (c == null) throw err(404, "rest_comment_invalid_id", "Comment not found");
        String action = Catalog.str(body, "action", "");
        if (action.equals("like")) c.like++;
        else if (action.equals("dislike")) c.dislike++;
        else throw err(400, "rest_invalid_param", "Unknown action: " + action);
        return simple(action.equals("like") ? "liked" : "disliked", true);
    }

    private JsonObject checkout(User u, JsonObject body) {
        int planId = parseInt(Catalog.str(body, "plan_id", ""), -1);
        if (db.plan(planId) == null) throw err(400, "invalid_plan", "Invalid subscription plan");
        Order o = db.newOrder(u, planId);
        JsonObject out = simple("Order " + o.id + " created; complete the payment to activate your plan", true);
        out.addProperty("link", Catalog.HOST + "/pay/" + o.id);
        return out;
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        return parseInt(q.get(key), def);
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
