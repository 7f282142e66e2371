package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the app's backend API (which can't be had): serves every RestApi call from
 * in-memory state seeded from stubs/seed.json.
 */
public class BackendServer {
    private static final byte[] KEY = "NewsCompareKey16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "NewsCompareIv016".getBytes(StandardCharsets.UTF_8);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject db;

    private BackendServer(HttpServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(http, loadSeed());
            http.createContext("/", backend::serve);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stub listening on http://localhost:" + backend.port() + "/ (api/ and demo/)");
    }

    /** Seed from -Dstub.seed, else stubs/seed.json under the working dir, else the classpath resource /seed.json. */
    private static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("stub.seed");
        Path file = Path.of(prop != null ? prop : "stubs/seed.json");
        InputStream in = prop != null || Files.exists(file) ? Files.newInputStream(file)
                : BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("No seed: set -Dstub.seed or run from the repo root");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String[] parts = ex.getRequestURI().getPath().split("/");
            JsonObject out = null;
            int code = 200;
            try {
                if (parts.length == 3 && (parts[1].equals("api") || parts[1].equals("demo"))) {
                    Map<String, String> p = params(ex);
                    synchronized (db) {
                        out = handle(parts[2], p);
                    }
                }
            } catch (RuntimeException e) {
                out = fail("Server error: " + e);
                code = 500;
            }
            if (out == null) {
                out = fail("Unknown call");
                code = 404;
            }
            byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** Form fields (query string too), every value decrypted except news_detail; undecryptable values are dropped. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> out = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            value = key.equals("news_detail") ? value : decrypt(value);
            if (value != null) {
                out.put(key, value);
            }
        }
        return out;
    }

    private static String decrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] raw = Base64.getDecoder().decode(value.trim().replace(' ', '+'));
            return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject handle(String call, Map<String, String> p) {
        return switch (call) {
            case "getappdetail" -> getAppDetail(p);
            case "getnews" -> getNews(p);
            case "setonesignel" -> setOneSignal(p);
            case "setlogin" -> setLogin(p);
            case "getmedialist" -> getMediaList(p);
            case "addnews" -> addNews(p);
            case "addmedia" -> addMedia(p);
            case "getmediadetails" -> getMediaDetails(p);
            case "getnewscompare" -> getNewsCompare(p);
            case "getmedia" -> getMedia(p, false);
            case "getselctedmedia" -> getMedia(p, true);
            case "langlist" -> langList(p);
            case "getdebate" -> getDebate();
            case "addreview" -> addReview("media", "media", "media_id", "Unknown media", p);
            case "addreviewnews" -> addReview("news", "news", "news_detail_id", "Unknown news", p);
            case "adddebatereview" -> addReview("debate", "debates", "debate_id", "Unknown debate", p);
            case "getreviewlist" -> reviewList("media", "media", "media_id", "Unknown media", p);
            case "getreviewlistnews" -> reviewList("news", "news", "news_detail_id", "Unknown news", p);
            case "getdebatereviewlist" -> reviewList("debate", "debates", "debate_id", "Unknown debate", p);
            default -> null;
        };
    }

    private JsonObject getAppDetail(Map<String, String> p) {
        JsonObject app = db.getAsJsonObject("app");
        if (!str(app, "package_name").equals(p.get("package_name"))) {
            return fail("Unknown app");
        }
        JsonObject detail = copy(app, "app_name", "other", "more1", "unit1", "more2", "unit2", "more3", "state_id",
                "unit3", "app_id", "declaration", "email");
        return with(with(ok("App detail"), "app_detail", array(List.of(detail))), "category",
                db.getAsJsonArray("categories").deepCopy());
    }

    private JsonObject getNews(Map<String, String> p) {
        JsonObject category = find("categories", "category_id", p.get("category_id"));
        if (category == null) {
            return fail("Unknown category");
        }
        boolean mix = str(category, "type").equals("mix");
        String search = p.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        Map<String, JsonObject> heads = new LinkedHashMap<>();
        for (JsonObject version : rows("news", r -> true)) {
            heads.putIfAbsent(str(version, "news_id"), version);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject head : heads.values()) {
            if ((mix || str(head, "category_id").equals(str(category, "category_id")))
                    && str(head, "headline").toLowerCase(Locale.ROOT).contains(search)) {
                list.add(newsItem(head));
            }
        }
        list.sort((a, b) -> Integer.compare(num(str(b, "news_id")), num(str(a, "news_id"))));
        return listReply(list, "News list", "No News Found");
    }

    private JsonObject getNewsCompare(Map<String, String> p) {
        List<JsonObject> list = rows("news", r -> str(r, "news_id").equals(p.get("news_id"))).stream()
                .map(this::newsItem).toList();
        return list.isEmpty() ? fail("Unknown news") : listReply(list, "News compare", "");
    }

    private JsonObject newsItem(JsonObject version) {
        return addStats(copy(version, "description", "headline", "image", "media_name", "news_detail_id", "news_id",
                "uploded_at", "url"), "news", str(version, "news_detail_id"));
    }

    private JsonObject setOneSignal(Map<String, String> p) {
        String player = p.get("onesignal_player_id");
        if (blank(player)) {
            return fail("Missing player id");
        }
        JsonObject device = find("devices", "onesignal_player_id", player);
        if (device == null) {
            device = new JsonObject();
            db.getAsJsonArray("devices").add(device);
        }
        for (String key : List.of("onesignal_user_id", "onesignal_player_id", "app_id", "state_id")) {
            device.addProperty(key, p.getOrDefault(key, ""));
        }
        return ok("Push id saved");
    }

    private JsonObject setLogin(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        if (email.isEmpty()) {
            return fail("Email required");
        }
        List<JsonObject> found = rows("users", u -> str(u, "email").equalsIgnoreCase(email));
        JsonObject user = found.isEmpty() ? null : found.get(0);
        String msg = "Login successful";
        if (user == null) {
            user = obj("user_id", nextId("users", "user_id"), "email", email, "name", email.split("@")[0], "image", "");
            db.getAsJsonArray("users").add(user);
            msg = "Signup successful";
        }
        for (String key : List.of("name", "image", "signup")) {
            if (!blank(p.get(key))) {
                user.addProperty(key, p.get(key).trim());
            }
        }
        return with(ok(msg), "data", array(List.of(copy(user, "user_id"))));
    }

    private JsonObject getMediaList(Map<String, String> p) {
        List<JsonObject> list = rows("media", m -> matches(m, "state_id", p)).stream()
                .map(m -> obj("news_media_id", str(m, "media_id"), "news_media_name", str(m, "name"))).toList();
        return listReply(list, "Media list", "No Media Found");
    }

    private JsonObject addNews(Map<String, String> p) {
        JsonObject category = find("categories", "category_id", p.get("category_id"));
        if (category == null) {
            return fail("Unknown category");
        }
        JsonArray details;
        try {
            details = JsonParser.parseString(p.getOrDefault("news_detail", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Invalid news detail");
        }
        if (details.isEmpty()) {
            return fail("Invalid news detail");
        }
        String newsId = nextId("news", "news_id");
        int detailId = num(nextId("news", "news_detail_id"));
        String now = LocalDateTime.now().format(TIME);
        List<JsonObject> versions = new ArrayList<>();
        for (JsonElement element : details) {
            if (!element.isJsonObject()) {
                return fail("Invalid news detail");
            }
            JsonObject d = element.getAsJsonObject();
            String type = str(d, "news_media_type");
            String value = str(d, "news_media_value").trim();
            String mediaName;
            if (type.equals("default")) {
                JsonObject media = find("media", "media_id", value);
                if (media == null) {
                    return fail("Unknown media");
                }
                mediaName = str(media, "name");
            } else if (type.equals("custom") && !value.isEmpty()) {
                mediaName = value;
            } else {
                return fail("Unknown media");
            }
            if (str(d, "title").isBlank()) {
                return fail("Headline required");
            }
            versions.add(obj("news_detail_id", String.valueOf(detailId++), "news_id", newsId,
                    "category_id", str(category, "category_id"), "media_name", mediaName,
                    "headline", str(d, "title").trim(), "description", str(d, "decription"),
                    "image", str(d, "image"), "url", str(d, "url"),
                    "uploded_at", now, "user_id", p.getOrDefault("user_id", "")));
        }
        versions.forEach(db.getAsJsonArray("news")::add);
        return ok("News added");
    }

    private JsonObject addMedia(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        String type = p.getOrDefault("media_type", "");
        if (name.isEmpty()) {
            return fail("Name required");
        }
        if (!type.equals("1") && !type.equals("2")) {
            return fail("Unknown media type");
        }
        if (find("languages", "language_id", p.get("language_id")) == null) {
            return fail("Unknown language");
        }
        if (!rows("media", m -> str(m, "name").equalsIgnoreCase(name)).isEmpty()) {
            return fail("Media already exists");
        }
        String stateId = blank(p.get("state_id")) ? str(db.getAsJsonObject("app"), "state_id") : p.get("state_id");
        JsonObject m = obj("media_id", nextId("media", "media_id"), "name", name, "media_type", type,
                "language_id", p.get("language_id"), "state_id", stateId,
                "state", lookup("states", "state_id", stateId, "state"),
                "image", "http://localhost/media/default.png", "description", p.getOrDefault("description", "").trim(),
                "user_id", p.getOrDefault("user_id", ""));
        m.add("media_detail", new JsonArray());
        db.getAsJsonArray("media").add(m);
        return ok("Media added");
    }

    private JsonObject getMedia(Map<String, String> p, boolean byLanguage) {
        if (byLanguage && find("languages", "language_id", p.get("language_id")) == null) {
            return fail("Unknown language");
        }
        List<JsonObject> list = rows("media", m -> matches(m, "media_type", p)
                && (!byLanguage || matches(m, "language_id", p) && matches(m, "state_id", p))).stream()
                .map(m -> addStats(copy(m, "media_id", "name", "image", "media_type", "language_id"),
                        "media", str(m, "media_id"))).toList();
        return listReply(list, "Media list", "No Media Found");
    }

    private JsonObject langList(Map<String, String> p) {
        JsonArray languages = new JsonArray();
        for (JsonObject lang : rows("languages", r -> true)) {
            if (!rows("media", m -> str(m, "language_id").equals(str(lang, "language_id"))
                    && matches(m, "media_type", p) && matches(m, "state_id", p)).isEmpty()) {
                languages.add(copy(lang, "language", "language_id"));
            }
        }
        JsonObject out = languages.isEmpty() ? fail("No Language Found") : ok("Language list");
        return with(out, "data", with(new JsonObject(), "language", languages));
    }

    private JsonObject getMediaDetails(Map<String, String> p) {
        JsonObject m = find("media", "media_id", p.get("media_id"));
        if (m == null) {
            return fail("Unknown media");
        }
        JsonObject item = copy(m, "media_id", "name", "description", "state");
        item.addProperty("language", lookup("languages", "language_id", str(m, "language_id"), "language"));
        item.addProperty("avg_rating", stats("media", str(m, "media_id"))[0]);
        item.add("media_detail", m.has("media_detail") ? m.get("media_detail").deepCopy() : new JsonArray());
        return listReply(List.of(item), "Media detail", "");
    }

    private JsonObject getDebate() {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject lang : rows("languages", r -> true)) {
            JsonArray debates = new JsonArray();
            for (JsonObject d : rows("debates", r -> str(r, "language_id").equals(str(lang, "language_id")))) {
                JsonObject item = copy(d, "image", "debate_id", "debate_name", "media_id", "language_id", "debate_url");
                item.addProperty("language", str(lang, "language"));
                item.addProperty("media_name", lookup("media", "media_id", str(d, "media_id"), "name"));
                item.addProperty("rating", stats("debate", str(d, "debate_id"))[0]);
                debates.add(item);
            }
            if (!debates.isEmpty()) {
                groups.add(with(obj("value", str(lang, "language")), "debate", debates));
            }
        }
        return listReply(groups, "Debate list", "No Debate Found");
    }

    private JsonObject addReview(String kind, String table, String idKey, String unknown, Map<String, String> p) {
        if (find(table, idKey, p.get(idKey)) == null) {
            return fail(unknown);
        }
        double rating;
        try {
            rating = Double.parseDouble(p.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            return fail("Invalid rating");
        }
        if (!(rating > 0 && rating <= 5)) {
            return fail("Invalid rating");
        }
        db.getAsJsonArray("reviews").add(obj("kind", kind, "target_id", p.get(idKey),
                "user_id", p.getOrDefault("user_id", ""), "rating", one(rating), "review", p.getOrDefault("review", "").trim(),
                "created_at", LocalDateTime.now().format(TIME)));
        return ok("Review added");
    }

    private JsonObject reviewList(String kind, String table, String idKey, String unknown, Map<String, String> p) {
        if (find(table, idKey, p.get(idKey)) == null) {
            return with(fail(unknown), "page", new JsonPrimitive(0));
        }
        List<JsonObject> reviews = new ArrayList<>(reviewsOf(kind, p.get(idKey)));
        Collections.reverse(reviews);
        int pages = (reviews.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Math.max(1, num(p.getOrDefault("page", "1")));
        JsonObject out = page > pages ? fail("No Review Found") : ok("Review list");
        out.addProperty("page", pages);
        JsonArray data = new JsonArray();
        if (page <= pages) {
            JsonArray items = new JsonArray();
            for (JsonObject r : reviews.subList((page - 1) * PAGE_SIZE, Math.min(reviews.size(), page * PAGE_SIZE))) {
                JsonObject user = find("users", "user_id", str(r, "user_id"));
                items.add(obj("user_name", user == null ? "Guest" : str(user, "name"),
                        "user_image", user == null ? "" : str(user, "image"), "rating", one(Double.parseDouble(str(r, "rating"))),
                        "review", str(r, "review"), "created_at", str(r, "created_at")));
            }
            data.add(with(new JsonObject(), "review", items));
        }
        return with(out, "data", data);
    }

    private List<JsonObject> reviewsOf(String kind, String id) {
        return rows("reviews", r -> str(r, "kind").equals(kind) && str(r, "target_id").equals(id));
    }

    /** {avg_rating like "3.5", total_review}. */
    private String[] stats(String kind, String id) {
        List<JsonObject> reviews = reviewsOf(kind, id);
        double sum = 0;
        for (JsonObject r : reviews) {
            sum += Double.parseDouble(str(r, "rating"));
        }
        return new String[]{one(reviews.isEmpty() ? 0 : sum / reviews.size()), String.valueOf(reviews.size())};
    }

    private JsonObject addStats(JsonObject item, String kind, String id) {
        String[] s = stats(kind, id);
        item.addProperty("avg_rating", s[0]);
        item.addProperty("total_review", s[1]);
        return item;
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        if (blank(value)) {
            return null;
        }
        List<JsonObject> found = rows(table, r -> str(r, key).equals(value.trim()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The field of the row whose key equals id, or "". */
    private String lookup(String table, String key, String id, String field) {
        JsonObject row = find(table, key, id);
        return row == null ? "" : str(row, field);
    }

    private String nextId(String table, String key) {
        int max = 0;
        for (JsonObject r : rows(table, r -> true)) {
            max = Math.max(max, num(str(r, key)));
        }
        return String.valueOf(max + 1);
    }

    /** True when the param is absent or equals the row's value. */
    private static boolean matches(JsonObject row, String key, Map<String, String> p) {
        return blank(p.get(key)) || str(row, key).equals(p.get(key).trim());
    }

    private static JsonObject listReply(List<JsonObject> list, String okMsg, String emptyMsg) {
        return with(list.isEmpty() ? fail(emptyMsg) : ok(okMsg), "data", array(list));
    }

    private static JsonObject ok(String msg) {
        return obj("status", "true", "msg", msg);
    }

    private static JsonObject fail(String msg) {
        return obj("status", "false", "msg", msg);
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, str(src, key));
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String one(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }
}
