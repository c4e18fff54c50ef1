/*
 * Stand-in for the game's backend server: CMS content, the game lobby and game launches, draws,
 * winners and jackpots, the portal "mSite" API (/api/portal/v1/...), the mobile-resource config
 * files, the sports feed, static images and the plain pages that launch URLs point at.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class ContentApi {
    static final String BRAND = "examplebrand-app-china";
    private static final String V1 = "/api/native/v1";
    private static final String V2 = "/api/native/v2";
    private static final String PORTAL = "/api/portal/v1";

    private ContentApi() {}

    static void register(BackendStub s) {
        // CMS: /api/native/v1/cmscontent/{locale}/examplebrand-app-china/{path}. Public content;
        // the locale segment is not used (some callers put other values there).
        s.get(V1 + "/cmscontent/[^/]*/" + BRAND + "/(.+)", false, ContentApi::cms);

        s.get(V2 + "/prodGame/playerlobby", true, c -> obj("leveldata", c.store.games.get("leveldata")));
        s.get(V1 + "/ProdGame/recent-and-promoted", true, c -> obj("recentandpromotedgames", c.state().get("recentgames")));
        s.get(V1 + "/ProdGame/pregamebyextgameid", true, c -> {
            JsonElement m = c.store.games.getAsJsonObject("prelaunch").get(CashierApi.nz(c.q("ExtGameId")));
            return obj("messages", m != null ? m : new JsonArray());
        });
        s.get(V2 + "/prodGame/launch/gamebyextgameid/([^/]+)", true, ContentApi::launchGame);
        s.post(V1 + "/prodgame/launch/product", true, ContentApi::launchProduct);
        s.post(V2 + "/prodgame/lobbyforproduct", true, c -> {
            String product = productOpen(c, c.str("product"));
            JsonElement params = c.body().get("launchparameters");
            return obj("lobbyurl", "{{BASE}}/stub/lobby/" + product, "properties", params != null ? params : new JsonObject());
        });
        s.get(V1 + "/prodgame/maintenance", false, c -> obj("productsmaintenance", c.store.games.get("maintenance")));
        s.get(V1 + "/prodgame/progressivejackpots", false, c -> {
            JsonArray a = c.store.games.getAsJsonArray("progressivejackpots").deepCopy();
            for (JsonElement e : a) e.getAsJsonObject().addProperty("retrievedtime", Store.now());
            return obj("progressivejackpots", a);
        });
        s.get(V1 + "/prodgame/getmarketingjackpots", false, c -> obj("marketingjackpots", c.store.games.get("marketingjackpots")));
        s.post(V1 + "/prodgame/game-history", true, ContentApi::gameHistory);
        s.get(V1 + "/content/drawsandresults", false, ContentApi::draws);
        s.get(V1 + "/content/latestwinners", false, c -> c.store.content.get("latestwinners"));
        s.get(V1 + "/Config", true, c -> obj("configuration", c.store.content.get("configuration")));

        // Portal "mSite" API. Errors here use {"errorMessage": ...}.
        s.get(PORTAL + "/config/portal", false, c -> c.store.content.get("portalconfig"));
        for (String verb : new String[] {"POST", "PUT"}) {
            BackendStub.Handler create = c -> {
                c.state().addProperty("_otp", c.store.content.get("otpcode").getAsString());
                return portalOk(true);
            };
            BackendStub.Handler verify = c -> {
                if (!sent(c).contains(otp(c))) throw new Fail(400, "InvalidToken", true);
                c.state().remove("_otp");
                return portalOk(true);
            };
            BackendStub.Handler contact = ContentApi::contactVerification;
            if (verb.equals("POST")) {
                s.post(PORTAL + "/player/token", true, create);
                s.post(PORTAL + "/player/token/verify", true, verify);
                s.post(PORTAL + "/player/contact-info-verification", true, contact);
            } else {
                s.put(PORTAL + "/player/token", true, create);
                s.put(PORTAL + "/player/token/verify", true, verify);
                s.put(PORTAL + "/player/contact-info-verification", true, contact);
            }
        }
        s.get(PORTAL + "/jackpots", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.content.getAsJsonArray("msitejackpots")) {
                String id = c.q("id");
                if (id == null || id.isEmpty() || id.equals(str(e.getAsJsonObject(), "id"))) out.add(e);
            }
            return obj("status", 200, "message", "Success", "data", out);
        });
        s.get(PORTAL + "/jackpots/latest-winners", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.content.getAsJsonArray("jackpotwinners")) {
                String id = c.q("JackpotId");
                String tier = c.q("JackpotTierId");
                JsonObject w = e.getAsJsonObject();
                if ((id == null || id.equals(str(w, "jackpotId"))) && (tier == null || tier.isEmpty() || tier.equals(str(w, "jackpotTierId")))) out.add(w);
            }
            return obj("status", 200, "message", "Success", "data", out);
        });
        s.get(PORTAL + "/player/segments", true, c -> obj("status", 200, "message", "Success",
                "data", obj("segmentIds", c.player().get("segments"))));
        s.post(PORTAL + "/prod-game/player/lobby-for-product", true, c -> {
            String product = productOpen(c, c.str("product"));
            JsonElement props = c.body().get("properties");
            return obj("lobbyUrl", "{{BASE}}/stub/lobby/" + product, "properties", props != null ? props : new JsonObject());
        });

        // Mobile-resource config, under whatever folder the caller uses (…/native/app/config/).
        s.get(".*/android-china\\.json", false, c -> c.store.mobile);
        s.get(".*/mobile_resource_list\\.json", false, c -> c.store.content.get("mobileresourcelist"));

        // Sports feed ({feed host}/api + mfeed_parameters) and its icons.
        s.get("/api/examplebrandfeed/get(league|team)icon/.*", false, c -> Reply.png(c.path));
        s.get("/api/examplebrandfeed/.*", false, c -> c.store.content.get("feed"));

        // Images, the app update file and the plain pages that launch and cashier URLs open.
        s.get("/~/static/.*", false, c -> Reply.png(c.path));
        s.get("/stub/download/.*", false, c -> new Reply(200, "application/vnd.android.package-archive",
                "backend stand-in: no real update here".getBytes(StandardCharsets.UTF_8)));
        // The live-chat window's page, which the chat widget opens with licence, group and visitor.
        s.get("/livechat", false, c -> Reply.html("Live chat", "<p>Chat for "
                + c.query.toString().replace("&", "&amp;").replace("<", "&lt;") + "</p>"));
        s.get("/stub/.*", false, c -> {
            String what = (c.path + (c.query.isEmpty() ? "" : " " + c.query)).replace("&", "&amp;").replace("<", "&lt;");
            return Reply.html(c.path.substring(6).replace("<", "&lt;"), "<p>Backend stand-in page for " + what + "</p>");
        });
    }

    // ---- CMS -----------------------------------------------------------------------------------

    /**
     * Looks the path up in cms.json: first as given, then with its currency segment as "{cur}",
     * then "product/{name}" for "{type}/product/{name}" and "…/carousel-*" for any carousel page.
     */
    private static Object cms(Call c) {
        JsonObject cms = c.store.cms;
        String rest = c.seg(1);
        String[] seg = rest.split("/", -1);
        JsonElement e = cms.get(rest);
        if (e == null && seg.length == 3 && seg[1].equals("product")) {
            e = cms.get("product/" + seg[2]);
            if (e == null) {
                e = cms.get("product/*").deepCopy();
                e.getAsJsonObject().addProperty("name", seg[2]);
                e.getAsJsonObject().addProperty("product_name", seg[2]);
            }
        }
        if (e == null && seg.length >= 3) {
            seg[1] = "{cur}";
            String key = String.join("/", seg);
            e = cms.get(key);
            if (e == null && seg[seg.length - 1].startsWith("carousel-")) {
                seg[seg.length - 1] = "carousel-*";
                e = cms.get(String.join("/", seg));
            }
        }
        if (e == null) throw new Fail(404, "ContentNotFound");
        return e;
    }

    // ---- games ---------------------------------------------------------------------------------

    private static JsonObject findGame(Store store, String extId) {
        List<JsonArray> levels = new ArrayList<>();
        levels.add(store.games.getAsJsonArray("leveldata"));
        while (!levels.isEmpty()) {
            for (JsonElement l : levels.remove(0)) {
                JsonObject level = l.getAsJsonObject();
                if (level.has("gamemains")) {
                    for (JsonElement g : level.getAsJsonArray("gamemains")) {
                        if (extId.equalsIgnoreCase(str(g.getAsJsonObject(), "externalid"))) return g.getAsJsonObject();
                    }
                }
                if (level.has("sublevel")) levels.add(level.getAsJsonArray("sublevel"));
            }
        }
        return null;
    }

    /** Launches a casino game by external id; the game joins the player's recent games. */
    private static Object launchGame(Call c) {
        String extId = c.seg(1);
        JsonObject g = findGame(c.store, extId);
        if (g == null) throw new Fail(404, "GameNotFound");
        if (g.has("maintenancemodeenabled") && g.get("maintenancemodeenabled").getAsBoolean()) {
            throw new Fail(400, "GameUnderMaintenance");
        }
        boolean demo = "true".equalsIgnoreCase(c.q("freePlay"));
        JsonArray recent = c.state().getAsJsonArray("recentgames");
        for (int i = recent.size() - 1; i >= 0; i--) {
            if (extId.equalsIgnoreCase(str(recent.get(i).getAsJsonObject(), "gameexternalid"))) recent.remove(i);
        }
        JsonArray rebuilt = new JsonArray();
        rebuilt.add(obj("productid", g.get("productid"), "productname", g.get("productname"), "producttypename", "Casino",
                "gameid", g.get("id"), "gamemainid", g.get("id"), "gameexternalid", extId, "gamename", g.get("name"),
                "gamefreeplay", !g.has("demoplayrestricted") || !g.get("demoplayrestricted").getAsBoolean(),
                "gamerealplay", true, "gameopeninnewwindow", false, "ispromoted", false,
                "launchproperties", g.has("launchProperties") ? g.get("launchProperties") : new JsonObject()));
        for (int i = 0; i < recent.size() && rebuilt.size() < 20; i++) rebuilt.add(recent.get(i));
        c.state().add("recentgames", rebuilt);
        return obj("redirecturl", "/stub/game/" + extId, "parameters",
                obj("gameId", extId, "mode", demo ? "demo" : "real", "redirectUrl", "{{BASE}}/stub/close?realPlay=" + (demo ? "False" : "True")));
    }

    private static String productOpen(Call c, String product) {
        if (AccountApi.blank(product)) throw new Fail(400, "MissingMandatoryField");
        JsonElement m = c.store.games.getAsJsonObject("maintenance").get(product);
        if (m != null && m.getAsBoolean()) throw new Fail(400, "SystemUnderMaintenance");
        return product;
    }

    /** StartGameRequest {productname, parameters}; the app joins redirecturl to its base URL. */
    private static Object launchProduct(Call c) {
        String product = productOpen(c, c.str("productname"));
        JsonElement params = c.body().get("parameters");
        return obj("redirecturl", "/stub/product/" + product + "?lang=en-US",
                "parameters", params != null && params.isJsonObject() ? params : new JsonObject());
    }

    /** GameHistoryRequest {fromdate, todate, pagesize, pagenumber, status, producttype}. */
    private static Object gameHistory(Call c) {
        String type = c.str("producttype");
        String status = c.str("status");
        String from = CashierApi.day(c.str("fromdate"));
        String to = CashierApi.day(c.str("todate"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : c.state().getAsJsonArray("gamehistory")) {
            JsonObject h = e.getAsJsonObject();
            String d = CashierApi.day(str(h, "start"));
            if (from != null && d.compareTo(from) < 0 || to != null && d.compareTo(to) > 0) continue;
            if (type != null && !type.isBlank() && !type.equalsIgnoreCase("all") && !type.equalsIgnoreCase(str(h, "producttype"))) continue;
            if (status != null && !status.isBlank() && !status.equalsIgnoreCase("all") && !status.equalsIgnoreCase(str(h, "status"))) continue;
            hits.add(h);
        }
        int size = AccountApi.parse(c.str("pagesize"), 20);
        int page = Math.max(1, AccountApi.parse(c.str("pagenumber"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && out.size() < size; i++) out.add(hits.get(i));
        return obj("gamehistory", out);
    }

    /** ?drawtimetype= names the draw length (short, long, veryShort: a draw's "_drawtimetype") or a game's external id; only its draws come back. */
    private static Object draws(Call c) {
        JsonObject all = c.store.content.getAsJsonObject("drawsandresults");
        String key = c.q("drawtimetype");
        JsonObject out = all.deepCopy();
        for (String list : new String[] {"draws", "results"}) {
            JsonArray picked = new JsonArray();
            for (JsonElement e : all.getAsJsonArray(list)) {
                JsonObject d = e.getAsJsonObject();
                if (key != null && (key.equalsIgnoreCase(str(d, "_drawtimetype")) || key.equalsIgnoreCase(str(d, "product"))
                        || key.equalsIgnoreCase(str(d, "gamename")))) picked.add(d);
            }
            out.add(list, picked);
        }
        return out;
    }

    // ---- portal (mSite) ------------------------------------------------------------------------

    private static JsonObject portalOk(boolean data) {
        return obj("status", 200, "message", "Success", "data", data);
    }

    private static String otp(Call c) {
        String code = str(c.state(), "_otp");
        return code != null ? code : "\u0000";
    }

    /** Every value the call sent, in its body (JSON or form) or query. */
    private static List<String> sent(Call c) {
        List<String> out = new ArrayList<>(c.query.values());
        for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
            if (e.getValue().isJsonPrimitive()) out.add(e.getValue().getAsString());
        }
        return out;
    }

    /**
     * The same path generates a code for a contact id and verifies it: a call that carries the
     * issued code verifies, one that carries only the id generates, anything else is refused.
     */
    private static Object contactVerification(Call c) {
        List<String> values = sent(c);
        if (values.contains(otp(c))) {
            c.state().remove("_otp");
            return portalOk(true);
        }
        if (values.size() >= 2) throw new Fail(400, "InvalidVerificationCode", true);
        c.state().addProperty("_otp", c.store.content.get("otpcode").getAsString());
        return portalOk(true);
    }
}
