/*
 * Stand-in for the game's backend server: log in and out, session, registration, the player's
 * profile and password, loyalty points, relationship manager, inbox and promotions
 * (/api/native/v1/...). Paths, verbs and field names follow the app's ApiRepository and models.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Fail;

import static stubs.backend.Store.dbl;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class AccountApi {
    private static final String V1 = "/api/native/v1";

    private AccountApi() {}

    static void register(BackendStub s) {
        // Login: no token; the form fields are username, password, devicefingerprint,
        // ispersistent, portalid, domain. A wrong password is a 400 (never 401, which would
        // send the app's authenticator into another login).
        s.post(V1 + "/login/LoginExtended", false, c -> login(c));
        s.post(V1 + "/logout", true, c -> {
            c.store.revoke(c.token());
            return null;
        });
        s.get(V1 + "/checksession", true, c -> null);
        s.post(V1 + "/player/forgotpassword", false, AccountApi::forgotPassword);
        s.post(V1 + "/validateplayerdata", false, AccountApi::validate);
        s.post(V1 + "/player", false, AccountApi::createPlayer);
        s.get(V1 + "/player", true, c -> c.player().getAsJsonObject("profile"));
        s.put(V1 + "/player", true, AccountApi::updateProfile);
        s.post(V1 + "/player/changepassword", true, AccountApi::changePassword);
        s.get(V1 + "/player/finance", true, AccountApi::finance);
        s.get(V1 + "/player/GetPlayerReMData/[^/]+", true, c -> {
            JsonObject rem = c.player().getAsJsonObject("rem");
            return rem != null ? rem : obj("profileActive", false);
        });
        s.get(V1 + "/loyalty", true, AccountApi::loyalty);
        s.get(V1 + "/loyalty/points", true, c -> obj("redeemedpointstransactions", c.state().get("redeemedpoints")));
        s.post(V1 + "/loyalty/points", true, AccountApi::redeemPoints);

        // Inbox. State 2 = read; anything else is unread (InboxScreen).
        s.get(V1 + "/messages", true, AccountApi::messages);
        s.get(V1 + "/messages/unreadcount", true, c -> {
            int n = 0;
            for (JsonElement m : msgs(c)) if (!isRead(m.getAsJsonObject())) n++;
            return obj("recordcount", n);
        });
        s.get(V1 + "/messages/popups", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : msgs(c)) {
                JsonObject o = m.getAsJsonObject();
                if (o.has("PopupType") && !o.has("_handled")) out.add(o);
            }
            return obj("messages", out);
        });
        s.get(V1 + "/messages/(\\d+)", true, c -> obj("message", message(c)));
        s.put(V1 + "/messages/(\\d+)", true, c -> {
            message(c).addProperty("State", 2);
            return null;
        });
        s.post(V1 + "/messages/(\\d+)", true, AccountApi::handleMessage);
        s.delete(V1 + "/messages/(\\d+)", true, c -> {
            msgs(c).remove(message(c));
            return null;
        });

        // Promotions: the player's list, opt-in by code, opt-out by coupon event / promotion id.
        s.get(V1 + "/promotions/GetListOfPlayerPromotions/[^/]+", true,
                c -> obj("promotions", c.state().get("promotions")));
        s.post(V1 + "/promotions/optin", true, AccountApi::optIn);
        s.post(V1 + "/promotions/optout", true, AccountApi::optOut);
    }

    // ---- session -------------------------------------------------------------------------------

    private static Object login(Call c) {
        String username = c.str("username");
        String password = c.str("password");
        JsonObject p = c.store.player(username);
        if (p == null || password == null || !password.equals(str(p, "password"))) {
            throw new Fail(400, "InvalidCredential");
        }
        JsonObject profile = p.getAsJsonObject("profile");
        String last = str(p, "_lastlogin");
        p.addProperty("_lastlogin", Store.now());
        JsonObject rem = p.getAsJsonObject("rem");
        boolean mfa = profile.has("usemfa") && profile.get("usemfa").getAsBoolean();
        return obj(
                "jwtoken", c.store.issueToken(str(p, "username")),
                "renewaltoken", c.store.issueToken(str(p, "username")),
                "renewaltokenexpiryseconds", 86400,
                "hasvipmanager", rem != null && rem.has("profileActive") && rem.get("profileActive").getAsBoolean(),
                "lastlogintime", last != null ? last : Store.now(),
                "mfarequired", mfa);
    }

    private static Object forgotPassword(Call c) {
        String email = c.str("email");
        if (email == null || email.isBlank()) throw new Fail(400, "EmailIsBlank");
        if (!email.contains("@")) throw new Fail(400, "InvalidEmailFormat");
        for (JsonObject p : c.store.players.values()) {
            if (email.equalsIgnoreCase(str(p.getAsJsonObject("profile"), "email"))) return null;
        }
        throw new Fail(400, "PlayerDataNotCorrect");
    }

    /** Each {type, value} comes back with status Success, PrincipalExist or EmailExist. */
    private static Object validate(Call c) {
        JsonArray out = new JsonArray();
        JsonElement list = c.body().get("playerdatalist");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                String type = str(d, "type");
                String value = str(d, "value");
                String status = "Success";
                if ("Username".equalsIgnoreCase(type) && c.store.player(value) != null) status = "PrincipalExist";
                if ("Email".equalsIgnoreCase(type) && emailTaken(c.store, value)) status = "EmailExist";
                d.addProperty("status", status);
                out.add(d);
            }
        }
        return obj("playerdatalist", out, "portalid", c.body().get("portalid"));
    }

    private static boolean emailTaken(Store store, String email) {
        for (JsonObject p : store.players.values()) {
            if (email != null && email.equalsIgnoreCase(str(p.getAsJsonObject("profile"), "email"))) return true;
        }
        return false;
    }

    /** Registration (CreatePlayerRequestBody): adds a player who can log in at once. */
    private static Object createPlayer(Call c) {
        JsonObject b = c.body();
        String username = c.str("username");
        String password = c.str("password");
        String email = c.str("email");
        if (blank(username) || blank(password) || blank(email)) throw new Fail(400, "MissingMandatoryField");
        if (c.store.player(username) != null) throw new Fail(400, "PrincipalExist");
        JsonObject seed = c.store.seedPlayer();
        JsonObject p = seed.deepCopy();
        p.addProperty("username", username);
        p.addProperty("password", password);
        JsonObject profile = p.getAsJsonObject("profile");
        profile.addProperty("playerId", 10000 + c.store.nextId());
        profile.addProperty("username", username);
        profile.addProperty("registrationdate", Store.now());
        for (String k : new String[] {"firstname", "lastname", "dateofbirth", "gender", "email", "mobile",
                "housenumber", "city", "postalcode", "countrycode", "currency", "locale", "securityquestionid",
                "securityanswer"}) {
            String v = c.str(k);
            if (v != null) profile.addProperty(k, v);
        }
        JsonElement tracking = b.get("trackingsource");
        if (tracking != null && tracking.isJsonObject()) {
            JsonObject t = tracking.getAsJsonObject();
            profile.add("tracking", obj("MarketingChannel", str(t, "marketingchannel"),
                    "MarketingSource", str(t, "marketingsource"), "CampaignName", str(t, "campaignname")));
        }
        c.store.players.put(username.toLowerCase(), p);
        return null;
    }

    // ---- profile, password, finance, loyalty -------------------------------------------------

    /** PUT /player with AccountProfile: copies the non-null fields, never the id or user name. */
    private static Object updateProfile(Call c) {
        JsonObject profile = c.player().getAsJsonObject("profile");
        for (var e : c.body().entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonNull() || k.equals("playerId") || k.equals("username")) continue;
            profile.add(k, e.getValue().deepCopy());
        }
        return null;
    }

    private static Object changePassword(Call c) {
        JsonObject p = c.player();
        String old = c.str("oldpassword");
        String neu = c.str("newpassword");
        if (blank(old) || blank(neu)) throw new Fail(400, "MissingMandatoryField");
        if (!old.equals(str(p, "password"))) throw new Fail(400, "InvalidOldCred");
        p.addProperty("password", neu);
        return null;
    }

    private static Object finance(Call c) {
        int deposits = 0;
        for (JsonElement e : c.state().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if ("DEPOSIT".equals(str(t, "transactiontype")) && "SUCCESSFUL".equals(str(t, "transactionstatus"))) deposits++;
        }
        return obj("Netloss", dbl(c.player(), "netloss"), "TotalSuccessfulDeposits", deposits);
    }

    private static Object loyalty(Call c) {
        JsonObject l = c.player().getAsJsonObject("loyalty").deepCopy();
        l.addProperty("pointsbalance", dbl(c.player(), "points"));
        return l;
    }

    /** Redeems "numberofpoints": lowers the points and credits points / redemptionrate (points per money unit). */
    private static Object redeemPoints(Call c) {
        JsonObject p = c.player();
        Double n = c.num("numberofpoints");
        if (n == null || n <= 0) throw new Fail(400, "InvalidOrMissingMandatoryParameter");
        if (n > dbl(p, "points")) throw new Fail(400, "NotEnoughPoints");
        double rate = dbl(p.getAsJsonObject("loyalty"), "redemptionrate");
        double amount = Store.round2(n / rate);
        p.addProperty("points", dbl(p, "points") - n);
        p.addProperty("balance", Store.round2(dbl(p, "balance") + amount));
        c.state().getAsJsonArray("redeemedpoints").add(obj("date", Store.now(), "points", n, "rate", rate, "amount", amount));
        return null;
    }

    // ---- inbox ---------------------------------------------------------------------------------

    private static JsonArray msgs(Call c) {
        return c.state().getAsJsonArray("messages");
    }

    private static boolean isRead(JsonObject m) {
        return m.has("State") && m.get("State").getAsInt() == 2;
    }

    private static JsonObject message(Call c) {
        int id = Integer.parseInt(c.seg(1));
        for (JsonElement m : msgs(c)) {
            if (m.getAsJsonObject().get("Id").getAsInt() == id) return m.getAsJsonObject();
        }
        throw new Fail(404, "MessageNotFound");
    }

    /** ?pagesize=&pagenumber= (1-based), newest first. */
    private static Object messages(Call c) {
        int size = parse(c.q("pagesize"), 20);
        int page = Math.max(1, parse(c.q("pagenumber"), 1));
        JsonArray all = msgs(c);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return obj("messages", out);
    }

    /** POST /messages/{id} with {actionid}: takes the action, so the popup is done and read. */
    private static Object handleMessage(Call c) {
        JsonObject m = message(c);
        String actionId = c.str("actionid");
        if (m.has("Actions")) {
            for (JsonElement a : m.getAsJsonArray("Actions")) {
                JsonObject o = a.getAsJsonObject();
                if (actionId != null && actionId.equals(str(o, "Id"))) o.addProperty("State", 1);
            }
        }
        m.addProperty("State", 2);
        m.addProperty("_handled", true);
        return null;
    }

    // ---- promotions ----------------------------------------------------------------------------

    private static Object optIn(Call c) {
        String code = c.str("code");
        for (JsonElement e : c.state().getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (code == null || !code.equalsIgnoreCase(str(p, "optincode"))) continue;
            if (p.has("couponeventid")) throw new Fail(400, "PromotionAlreadyOptedIn");
            p.addProperty("couponeventid", c.store.nextId());
            p.addProperty("couponeventtime", Store.now());
            p.addProperty("promotionstatus", 1);
            p.addProperty("icoreaggregatedbonusstatus", 2);
            return null;
        }
        throw new Fail(400, "InvalidPromotionCode");
    }

    private static Object optOut(Call c) {
        String coupon = c.str("couponeventid");
        String promo = c.str("promotionid");
        for (JsonElement e : c.state().getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            boolean hit = (coupon != null && coupon.equals(str(p, "couponeventid")))
                    || (promo != null && promo.equals(str(p, "promotionid")));
            if (!hit) continue;
            if (!p.has("couponeventid")) throw new Fail(400, "PromotionNotOptedIn");
            p.remove("couponeventid");
            p.remove("couponeventtime");
            p.remove("promotionstatus");
            p.addProperty("icoreaggregatedbonusstatus", 5);
            return null;
        }
        throw new Fail(400, "PromotionNotFound");
    }

    // ---- helpers -------------------------------------------------------------------------------

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static int parse(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
