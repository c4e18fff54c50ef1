/*
 * Stand-in for the game's backend server: its data. Reads the JSON files of stubs/backend/data
 * and holds players, issued tokens and each player's changing state (promotions, inbox, wallet
 * history, bank accounts, bonuses, recent games) in memory only.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern DAY = Pattern.compile("\\{\\{DAY:(-?\\d+)}}");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Path dir;
    final String base;
    private final SecureRandom random = new SecureRandom();

    JsonObject cms, games, content, cashier, promotions, messages, mobile, newPlayer;
    final Map<String, JsonObject> players = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Cashier sessions handed out by deposit and withdrawal: session id to user name. */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, JsonObject> states = new HashMap<>();
    int nextId;

    Store(Path dir, String base) {
        this.dir = dir;
        this.base = base;
        reload();
    }

    synchronized void reload() {
        cms = read("cms.json");
        games = read("games.json");
        content = read("content.json");
        cashier = read("cashier.json");
        promotions = read("promotions.json");
        messages = read("messages.json");
        mobile = read("mobile-resource.json");
        players.clear();
        states.clear();
        tokens.clear();
        sessions.clear();
        nextId = 5000;
        JsonObject file = read("players.json");
        newPlayer = file.getAsJsonObject("newplayer");
        for (JsonElement p : file.getAsJsonArray("players")) {
            JsonObject o = p.getAsJsonObject();
            players.put(o.get("username").getAsString().toLowerCase(), o);
        }
    }

    /** Reads a data file; "{{DAY:n}}" becomes the date n days from now (n may be negative). */
    private JsonObject read(String name) {
        try {
            String text = Files.readString(dir.resolve(name), StandardCharsets.UTF_8);
            Matcher m = DAY.matcher(text);
            StringBuilder sb = new StringBuilder();
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
            while (m.find()) m.appendReplacement(sb, now.plusDays(Long.parseLong(m.group(1))).format(ISO));
            m.appendTail(sb);
            return JsonParser.parseString(sb.toString()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in: cannot read " + dir.resolve(name), e);
        }
    }

    /** Serialises a reply: drops "_"-keys (the stand-in's own bookkeeping) and fills in {{BASE}}. */
    String toJson(JsonElement e) {
        return gson.toJson(strip(e)).replace("{{BASE}}", base);
    }

    private static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), strip(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strip(x));
            return a;
        }
        return e;
    }

    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(ISO);
    }

    int nextId() {
        return ++nextId;
    }

    // ---- players and tokens --------------------------------------------------------------------

    JsonObject player(String username) {
        return username == null ? null : players.get(username.toLowerCase());
    }

    /** The record a registered player starts from (players.json "newplayer"). */
    JsonObject seedPlayer() {
        return newPlayer;
    }

    /** A random id for cashier sessions. */
    String sessionFor(String username) {
        String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(id, username.toLowerCase());
        return id;
    }

    /** A JWT-shaped opaque token; only this store's map gives it meaning. */
    String issueToken(String username) {
        byte[] sig = new byte[18];
        random.nextBytes(sig);
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"sub\":\"" + username + "\",\"iat\":" + System.currentTimeMillis() / 1000 + "}";
        String token = b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b.encodeToString(sig);
        tokens.put(token, username.toLowerCase());
        return token;
    }

    String userFor(String token) {
        return token == null ? null : tokens.get(token);
    }

    void revoke(String token) {
        if (token != null) tokens.remove(token);
    }

    int expireTokens() {
        int n = tokens.size();
        tokens.clear();
        return n;
    }

    /**
     * The player's changing data, copied from the seed files on first use, so a newly
     * registered player starts with the same promotions, inbox and history as the seeded one.
     */
    JsonObject state(String username) {
        String key = username.toLowerCase();
        JsonObject s = states.get(key);
        if (s == null) {
            // Everyone gets the promotions, the inbox and the waiting first-deposit bonuses; only
            // a player marked "seedhistory" starts with past transactions, accounts and games.
            boolean history = player(key) != null && player(key).has("seedhistory");
            s = new JsonObject();
            s.add("promotions", promotions.getAsJsonArray("playerpromotions").deepCopy());
            s.add("messages", messages.getAsJsonArray("messages").deepCopy());
            s.add("waitingbonuses", cashier.getAsJsonArray("waitingbonuses").deepCopy());
            for (String k : new String[] {"transactions", "paymentaccounts", "bonushistory", "redeemedpoints"}) {
                s.add(k, history ? cashier.getAsJsonArray(k).deepCopy() : new JsonArray());
            }
            for (String k : new String[] {"recentgames", "gamehistory"}) {
                s.add(k, history ? games.getAsJsonArray(k).deepCopy() : new JsonArray());
            }
            states.put(key, s);
        }
        return s;
    }

    // ---- small JSON helpers --------------------------------------------------------------------

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement je) o.add(k, je);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
