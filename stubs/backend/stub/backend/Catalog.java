// Stand-in for the app's WordPress REST backend (no real server can be had here): the in-memory
// state loaded from data.json (terms, posts, users, comments, plans, orders) and the work done on it.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Catalog {
    static final String HOST = "http://127.0.0.1:8080";
    /** Post field holding terms, and the taxonomy of those terms (the name a posts filter sends as "slug"). */
    static final String[][] TERM_FIELDS = {{"category", "category"}, {"genre", "genre"}, {"country", "country"},
        {"age_range", "age-range"}, {"imdb_score", "imdb-rate"}, {"initial_release", "release-date"},
        {"time_video", "video-time"}, {"subtitle_lang", "subtitle"}, {"actors", "actor"}, {"director", "director"},
        {"language", "language"}, {"tags", "post_tag"}};
    /** Post string keys that default to "" when data.json leaves them out. */
    static final String[] STRINGS = {"banner", "en_title", "image", "imdb_id", "imdb_ranking", "imdb_votes", "metacritic",
        "post_content", "post_excerpt", "post_title", "quality_name", "series_week_day", "summary", "synopsis",
        "thriller_link", "tv_channel", "tv_show_status", "years_of_broadcast"};

    static final class User {
        int id, plan_id;
        String username, password, email, phone = "", first_name, last_name, avatar = HOST + "/img/avatar-default.png";
        LinkedList<Integer> favorites = new LinkedList<>();

        String fullName() {
            String n = (first_name + " " + last_name).trim();
            return n.isEmpty() ? username : n;
        }
    }

    static final class Comment {
        int id, post, parent, like, dislike;
        String author, email, date, content;
    }

    static final class Order {
        int id, planId;
        User user;
        boolean paid;
    }

    final JsonObject options, pages, application;
    final JsonArray plans, homeSettings, sliders, categories;
    final Map<String, JsonArray> taxonomies = new HashMap<>();
    final Map<Integer, JsonObject> terms = new HashMap<>();
    final TreeMap<Integer, JsonObject> posts = new TreeMap<>(Comparator.reverseOrder()); // default order: id desc
    final List<User> users;
    final List<Comment> comments;
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    int lastOrderId;

    Catalog(JsonObject d) {
        options = d.getAsJsonObject("options");
        pages = d.getAsJsonObject("pages");
        application = d.getAsJsonObject("last_version").getAsJsonObject("application");
        plans = d.getAsJsonArray("plans");
        homeSettings = d.getAsJsonArray("home_settings");
        sliders = d.getAsJsonArray("sliders");
        users = new ArrayList<>(Arrays.asList(StubBackend.GSON.fromJson(d.get("users"), User[].class)));
        comments = new ArrayList<>(Arrays.asList(StubBackend.GSON.fromJson(d.get("comments"), Comment[].class)));
        // A post in a sub-category also lists the parent category; then count the posts of every term.
        Map<Integer, Integer> parentOf = new HashMap<>(), counts = new HashMap<>();
        collectParents(d.getAsJsonArray("categories"), 0, parentOf);
        JsonArray raw = d.getAsJsonArray("posts");
        for (JsonElement e : raw) {
            JsonArray cat = e.getAsJsonObject().getAsJsonArray("category");
            for (int i = 0; i < cat.size(); i++) {
                int parent = parentOf.getOrDefault(cat.get(i).getAsInt(), 0);
                if (parent != 0 && !contains(cat, parent)) cat.add(parent);
            }
            for (String[] f : TERM_FIELDS) for (JsonElement id : list(e.getAsJsonObject(), f[0])) counts.merge(id.getAsInt(), 1, Integer::sum);
        }
        JsonObject tax = d.getAsJsonObject("taxonomies");
        for (String t : tax.keySet()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : tax.getAsJsonArray(t)) out.add(term(e.getAsJsonObject(), t, 0, counts));
            taxonomies.put(t, out);
        }
        categories = categoryTree(d.getAsJsonArray("categories"), 0, counts);
        for (JsonElement e : raw) {
            JsonObject p = expand(e.getAsJsonObject());
            posts.put(p.get("id").getAsInt(), p);
        }
        for (User u : users) if (u.favorites == null) u.favorites = new LinkedList<>();
    }

    private static void collectParents(JsonArray cats, int parent, Map<Integer, Integer> parentOf) {
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            parentOf.put(c.get("term_id").getAsInt(), parent);
            if (c.has("sub")) collectParents(c.getAsJsonArray("sub"), c.get("term_id").getAsInt(), parentOf);
        }
    }

    /** A full Taxonomy object (every key present), registered by term_id; extra keys (image, subLink) are kept. */
    private JsonObject term(JsonObject t, String taxonomy, int parent, Map<Integer, Integer> counts) {
        int id = t.get("term_id").getAsInt();
        JsonObject o = new JsonObject();
        // Every post listing the term is counted, whatever its post_status; WordPress counts only
        // published posts in a term's count.
        o.addProperty("count", counts.getOrDefault(id, 0));
        o.addProperty("description", str(t, "description", ""));
        o.addProperty("filter", "raw");
        o.addProperty("name", t.get("name").getAsString());
        o.addProperty("parent", parent);
        o.addProperty("slug", str(t, "slug", ""));
        o.addProperty("taxonomy", taxonomy);
        o.addProperty("term_group", 0);
        o.addProperty("term_id", id);
        // In this stub term_taxonomy_id just repeats term_id; in WordPress it is the separate row
        // id from wp_term_taxonomy and can differ from term_id.
        o.addProperty("term_taxonomy_id", id);
        for (String k : t.keySet()) if (!o.has(k) && !k.equals("sub")) o.add(k, t.get(k));
        if (terms.put(id, o) != null) throw new IllegalStateException("data.json: duplicate term_id " + id);
        return o;
    }

    private JsonArray categoryTree(JsonArray cats, int parent, Map<Integer, Integer> counts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject(), term = term(c, "category", parent, counts), full = term.deepCopy();
            term.add("sub", new JsonArray()); // as embedded in posts
            full.add("sub", categoryTree(c.has("sub") ? c.getAsJsonArray("sub") : new JsonArray(), term.get("term_id").getAsInt(), counts));
            out.add(full);
        }
        return out;
    }

    /** Turns a compact post of data.json (term ids, missing keys) into a full Post with every key. */
    private JsonObject expand(JsonObject raw) {
        JsonObject p = new JsonObject();
        int id = raw.get("id").getAsInt();
        for (String[] f : TERM_FIELDS) {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(raw, f[0])) {
                JsonObject t = terms.get(e.getAsInt());
                if (t == null || !t.get("taxonomy").getAsString().equals(f[1]))
                    throw new IllegalStateException("data.json: post " + id + " has no " + f[1] + " term " + e);
                out.add(t.deepCopy());
            }
            p.add(f[0], out);
        }
        if (p.getAsJsonArray("category").size() == 0) throw new IllegalStateException("data.json: post " + id + " has no category");
        for (String k : raw.keySet()) if (!p.has(k)) p.add(k, raw.get(k));
        String date = str(raw, "post_date", "2024-01-01 12:00:00");
        // Here post_date_gmt copies the local post_date unchanged, whereas WordPress stores it
        // shifted by the site's time zone. The post_name here can keep an edge hyphen ("Up!" gives
        // "up-") and can repeat across posts, whereas WordPress trims hyphens from slug ends and
        // makes each post slug unique by appending a number.
        String[][] defaults = {{"post_date", date}, {"post_date_gmt", date}, {"post_modified", date}, {"post_modified_gmt", date},
            {"guid", HOST + "/?p=" + id}, {"post_name", str(raw, "en_title", "").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-")},
            {"post_status", "publish"}, {"post_type", "post"}, {"comment_status", "open"}, {"ping_status", "closed"},
            {"post_author", "1"}, {"view", "0"}, {"ratings_average", "0"}};
        for (String[] kv : defaults) if (!p.has(kv[0])) p.addProperty(kv[0], kv[1]);
        for (String k : STRINGS) if (!p.has(k)) p.addProperty(k, "");
        for (String k : new String[] {"flex_download_film_links", "flex_download_series_links"}) if (!p.has(k)) p.add(k, new JsonArray());
        for (String k : new String[] {"has_farsiDubbed", "has_subtitle_fa", "premium"}) if (!p.has(k)) p.addProperty(k, false);
        if (!p.has("post_parent")) p.addProperty("post_parent", 0);
        if (!p.has("online_stream_links")) p.add("online_stream_links", JsonNull.INSTANCE);
        JsonObject links = raw.has("cinema_links") ? raw.getAsJsonObject("cinema_links").deepCopy() : new JsonObject();
        for (String k : new String[] {"film", "series"}) if (!links.has(k)) links.add(k, new JsonArray());
        for (JsonElement s : links.getAsJsonArray("series")) {
            JsonObject season = s.getAsJsonObject();
            if (!season.has("image")) season.addProperty("image", p.get("image").getAsString());
            season.addProperty("episode_count", season.getAsJsonArray("episode").size());
            for (JsonElement ep : season.getAsJsonArray("episode"))
                for (JsonElement l : ep.getAsJsonObject().getAsJsonArray("links"))
                    if (!l.getAsJsonObject().has("subtitle")) l.getAsJsonObject().addProperty("subtitle", "");
        }
        p.add("cinema_links", links);
        p.addProperty("comment_count", "0");
        p.addProperty("user_access", false);
        return p;
    }

    // ---- queries and changes on the state ----

    JsonObject post(int id) {
        JsonObject p = posts.get(id);
        // WordPress core's posts controller gives this code with the message "Invalid post ID."
        // rather than "Post not found".
        if (p == null) throw StubBackend.err(404, "rest_post_invalid_id", "Post not found");
        return p;
    }

    boolean subscribed(User u) {
        return u != null && plan(u.plan_id) != null;
    }

    /** The post as sent: a copy with the live comment count and the caller's access right. */
    JsonObject render(JsonObject p, User u) {
        JsonObject o = p.deepCopy();
        int id = p.get("id").getAsInt();
        // Every stored comment on the post is counted here; WordPress counts only approved
        // comments in comment_count.
        o.addProperty("comment_count", String.valueOf(comments.stream().filter(c -> c.post == id).count()));
        o.addProperty("user_access", !p.get("premium").getAsBoolean() || subscribed(u));
        return o;
    }

    static boolean hasTerm(JsonObject post, String field, int termId) {
        for (JsonElement t : post.getAsJsonArray(field)) if (t.getAsJsonObject().get("term_id").getAsInt() == termId) return true;
        return false;
    }

    JsonObject plan(int id) {
        for (JsonElement e : plans) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    User userByName(String name) {
        for (User u : users) if (u.username.equalsIgnoreCase(name)) return u;
        return null;
    }

    User userByLogin(String login) {
        if (login == null) return null;
        for (User u : users) if (login.equalsIgnoreCase(u.username) || login.equalsIgnoreCase(u.email) || login.equals(u.phone)) return u;
        return null;
    }

    User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    Order newOrder(User u, int planId) {
        Order o = new Order();
        o.id = lastOrderId = 1000 + orders.size() + 1;
        o.user = u;
        o.planId = planId;
        orders.put(o.id, o);
        return o;
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static JsonArray list(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }
}
