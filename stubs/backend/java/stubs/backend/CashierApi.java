/*
 * Stand-in for the game's backend server: balances, deposit, withdrawal, bank accounts, banks,
 * transaction history, bonuses and rebates (/api/native/v1/...), plus the small cashier pages
 * that the deposit and withdrawal answers point at (/stub/cashier/...).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Handler;
import stubs.backend.BackendStub.Reply;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.AccountApi.parse;
import static stubs.backend.Store.dbl;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.round2;
import static stubs.backend.Store.str;

final class CashierApi {
    private static final String V1 = "/api/native/v1";

    private CashierApi() {}

    static void register(BackendStub s) {
        s.get(V1 + "/balance", true, c -> balance(c.player()));
        s.get(V1 + "/balance/external", true, c -> {
            JsonElement e = c.store.cashier.getAsJsonObject("externalbalances").get(String.valueOf(c.q("productid")));
            return e != null ? e : obj("accounts", new JsonArray());
        });
        s.get(V1 + "/wallet/external", true, c -> obj("externalwallets", c.store.cashier.get("externalwallets")));

        s.post(V1 + "/payments/deposit", true, CashierApi::deposit);
        s.get(V1 + "/payments/quickdepositinfo", true, c -> obj(
                "quickdepositenabled", !c.state().getAsJsonArray("paymentaccounts").isEmpty(),
                "firsttime", successfulDeposits(c) == 0));

        s.post(V1 + "/cashier/withdrawal/initialize", true, c -> obj(
                "flowType", 1, "provider", "BankTransfer", "webMethod", "GET",
                "redirectUrl", "{{BASE}}/stub/cashier/withdrawal?session=" + c.store.sessionFor(c.user)));
        s.get(V1 + "/cashier/withdrawal/methods", true, c -> obj("paymentinstruments", c.store.cashier.get("withdrawallimits")));
        s.post(V1 + "/cashier/withdrawal", true, CashierApi::withdraw);
        s.post(V1 + "/cashier/withdrawalcrypto", true, c -> {
            if (AccountApi.blank(c.str("paymentinstrumentid"))) throw new Fail(400, "InvalidOrMissingMandatoryParameter");
            if (dbl(c.player(), "balance") <= 0) return decline("NotEnoughFunds");
            String session = c.store.sessionFor(c.user);
            return obj("transactionid", "W" + c.store.nextId(), "paymentstatus", 1,
                    "redirecturl", "{{BASE}}/stub/cashier/withdrawal",
                    "parameters", obj("sessionId", session, "paymentinstrumentid", c.str("paymentinstrumentid")));
        });
        s.put(V1 + "/cashier/withdrawal/cancel", true, CashierApi::cancelWithdrawal);
        s.get(V1 + "/cashier/holdernameregex/[^/]+", true, c -> c.store.cashier.get("holdernameregex"));

        s.get(V1 + "/paymentaccount", true, c -> obj("paymentaccounts", c.state().get("paymentaccounts")));
        s.post(V1 + "/paymentaccount", true, CashierApi::addPaymentAccount);
        s.get(V1 + "/paymentaccount/holdername", true, c -> {
            JsonObject p = c.player().getAsJsonObject("profile");
            return obj("holdername", nz(str(p, "lastname")) + nz(str(p, "firstname")));
        });
        s.get(V1 + "/banks", true, c -> obj("banks", c.store.cashier.get("banks")));
        s.get(V1 + "/banks/offline", true, c -> obj("offlinebanks", c.store.cashier.get("offlinebanks")));
        s.post(V1 + "/transactions", true, CashierApi::transactions);

        s.post(V1 + "/bonus/waiting", true, c -> obj("waitingBonuses", c.state().get("waitingbonuses")));
        s.post(V1 + "/bonus", true, CashierApi::bonusHistory);
        s.post(V1 + "/bonus/declineAllFirstDepositsExceptOne", true, CashierApi::declineBonuses);

        // The cashier pages: deposit offers fixed amounts; "complete" credits the player.
        Handler cashierPage = c -> {
            String session = nz(c.str("sessionId"));
            StringBuilder b = new StringBuilder("<p>Choose an amount:</p>");
            for (int amount : new int[] {100, 500, 1000}) {
                b.append("<p><a href=\"/stub/cashier/deposit/complete?session=").append(session)
                        .append("&amount=").append(amount).append("\">Deposit ").append(amount).append("</a></p>");
            }
            return Reply.html("Cashier", b.toString());
        };
        s.get("/stub/cashier/deposit", false, cashierPage);
        s.post("/stub/cashier/deposit", false, cashierPage);
        s.get("/stub/cashier/deposit/complete", false, CashierApi::completeDeposit);
        s.get("/stub/cashier/withdrawal", false, c -> Reply.html("Withdrawal", "<p>Your withdrawal request is being processed.</p>"));
    }

    /** AccountWalletList: Money and the withdrawable part are the balance; bonus money is separate. */
    static JsonObject balance(JsonObject p) {
        String cur = str(p.getAsJsonObject("profile"), "currency");
        JsonArray a = new JsonArray();
        a.add(account("Main", dbl(p, "balance"), cur, "Money"));
        a.add(account("Bonus", dbl(p, "bonus"), cur, "BonusMoney"));
        a.add(account("Withdrawable", dbl(p, "balance"), cur, "WithdrawableBalance"));
        a.add(account("NonWithdrawable", dbl(p, "nonwithdrawable"), cur, "NonWithdrawableBalance"));
        return obj("accounts", a, "isMaintenance", false);
    }

    private static JsonObject account(String name, double balance, String cur, String type) {
        return obj("name", name, "balance", round2(balance), "currency", cur, "lockedamount", 0.0,
                "accounttype", type, "producttype", "Casino");
    }

    private static int successfulDeposits(Call c) {
        int n = 0;
        for (JsonElement e : c.state().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if ("DEPOSIT".equals(str(t, "transactiontype")) && "SUCCESSFUL".equals(str(t, "transactionstatus"))) n++;
        }
        return n;
    }

    /** DepositRequest {locale, transactionid, quickdeposit}: answers with a cashier page here, posted the session. */
    private static Object deposit(Call c) {
        if (c.player().getAsJsonObject("profile").get("internalaccount").getAsBoolean()) throw new Fail(400, "InternalPlayerNotAllowed");
        String session = c.store.sessionFor(c.user);
        return obj("redirecturl", "{{BASE}}/stub/cashier/deposit", "webmethod", "POST", "paymentstatus", "Redirect",
                "parameters", obj("sessionId", session, "locale", nz(c.str("locale"))));
    }

    private static Object completeDeposit(Call c) {
        String user = c.store.sessions.get(nz(c.q("session")));
        Double amount = c.num("amount");
        if (user == null || amount == null || amount <= 0) throw new Fail(400, "PlayerSessionCheckFailed");
        JsonObject p = c.store.player(user);
        p.addProperty("balance", round2(dbl(p, "balance") + amount));
        String id = "D" + c.store.nextId();
        c.store.state(user).getAsJsonArray("transactions").add(txn(id, "DEPOSIT", "SUCCESSFUL", amount,
                str(p.getAsJsonObject("profile"), "currency"), "BankTransfer"));
        return Reply.html("Deposit complete", "<p>" + amount + " credited. Transaction " + id + ".</p>");
    }

    /** WithdrawRequest {amount, devicefingerprint, paymentaccountid}; a decline is a 200 with a code. */
    private static Object withdraw(Call c) {
        JsonObject p = c.player();
        Double amount = c.num("amount");
        String accountId = c.str("paymentaccountid");
        JsonObject account = null;
        for (JsonElement e : c.state().getAsJsonArray("paymentaccounts")) {
            if (accountId != null && accountId.equals(str(e.getAsJsonObject(), "accountid"))) account = e.getAsJsonObject();
        }
        if (amount == null || amount <= 0 || account == null) return decline("InvalidOrMissingMandatoryParameter");
        for (JsonElement e : c.store.cashier.getAsJsonArray("withdrawallimits")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "paymentinstrumentid").equals(str(account, "paymentinstrumentid"))
                    && (amount < dbl(l, "minamount") || amount > dbl(l, "maxamount"))) return decline("LimitCheckFailed");
        }
        if (amount > dbl(p, "balance")) return decline("NotEnoughFunds");
        p.addProperty("balance", round2(dbl(p, "balance") - amount));
        String id = "W" + c.store.nextId();
        JsonObject t = txn(id, "WITHDRAWAL", "PENDING", amount, str(p.getAsJsonObject("profile"), "currency"),
                str(account, "displayname"));
        c.state().getAsJsonArray("transactions").add(t);
        account.addProperty("lastusedtime", Store.now());
        return obj("transactionid", id, "paymentstatus", 1, "redirecturl", "{{BASE}}/stub/cashier/withdrawal",
                "parameters", obj("sessionId", c.store.sessionFor(c.user), "transactionid", id));
    }

    private static JsonObject decline(String code) {
        return obj("paymentstatus", 3, "declinereasoncode", code, "declinereason", code, "parameters", new JsonObject());
    }

    /** WithdrawCancelRequest {transactionid, cancelreason}: a pending withdrawal is refunded. */
    private static Object cancelWithdrawal(Call c) {
        String id = c.str("transactionid");
        for (JsonElement e : c.state().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (id == null || !id.equals(str(t, "transactionid"))) continue;
            if (!"WITHDRAWAL".equals(str(t, "transactiontype")) || !"PENDING".equals(str(t, "transactionstatus"))) {
                throw new Fail(400, "TransactionNotCancelable");
            }
            t.addProperty("transactionstatus", "CANCELLED");
            t.addProperty("iscancelable", false);
            JsonObject p = c.player();
            p.addProperty("balance", round2(dbl(p, "balance") + dbl(t, "amount")));
            return obj("internaltransactionid", t.get("internaltransactionid"), "paymentstatus", 4, "transactionid", id);
        }
        throw new Fail(400, "TransactionNotFound");
    }

    /** AddPaymentAccountRequest {paymentinstrumenttype, parameters}: the parameters become the properties. */
    private static Object addPaymentAccount(Call c) {
        JsonElement params = c.body().get("parameters");
        if (params == null || !params.isJsonObject()) throw new Fail(400, "MissingMandatoryField");
        JsonObject props = new JsonObject();
        for (var e : params.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) {
                props.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        String number = str(props, "AccountNumber");
        if (AccountApi.blank(number)) throw new Fail(400, "MissingMandatoryField");
        JsonArray accounts = c.state().getAsJsonArray("paymentaccounts");
        for (JsonElement e : accounts) {
            JsonObject old = e.getAsJsonObject().getAsJsonObject("properties");
            if (number.equals(str(old, "AccountNumber"))) throw new Fail(400, "PaymentInstrumentBankAccountNumberExists");
        }
        String bankName = str(props, "BankName");
        for (JsonElement e : c.store.cashier.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (bankName == null && str(b, "id").equals(str(props, "BankId"))) bankName = str(b, "displayname");
        }
        if (bankName != null) props.addProperty("BankName", bankName);
        // The account's holder is given as HolderName; a listed account names it AccountHolder too.
        if (!props.has("AccountHolder") && props.has("HolderName")) props.add("AccountHolder", props.get("HolderName"));
        props.addProperty("CreationDate", Store.now());
        int id = c.store.nextId();
        String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
        accounts.add(obj("accountid", id, "displayname", nz(bankName) + " ****" + tail, "paymentinstrumentid", 1,
                "properties", props, "bankname", bankName));
        return obj("paymentaccountid", id);
    }

    /** TransactionRequest: filters by type, status and date, BY_DATE_DESC, pagesize/pagenumber. */
    private static Object transactions(Call c) {
        String type = c.str("transactiontype");
        String status = c.str("transactionstatus");
        String from = day(c.str("fromdate"));
        String to = day(c.str("todate"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : c.state().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            String d = day(str(t, "transactiondate"));
            if (!any(type) && !type.equalsIgnoreCase(str(t, "transactiontype"))) continue;
            if (!any(status) && !status.equalsIgnoreCase(str(t, "transactionstatus"))) continue;
            if (from != null && d.compareTo(from) < 0 || to != null && d.compareTo(to) > 0) continue;
            hits.add(t);
        }
        hits.sort((a, b) -> "BY_DATE_ASC".equalsIgnoreCase(c.str("order"))
                ? str(a, "transactiondate").compareTo(str(b, "transactiondate"))
                : str(b, "transactiondate").compareTo(str(a, "transactiondate")));
        int size = parse(c.str("pagesize"), 10);
        int page = Math.max(1, parse(c.str("pagenumber"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && out.size() < size; i++) out.add(hits.get(i));
        return obj("recordcount", hits.size(), "isrecordlimitexceeded", false, "transactions", out);
    }

    private static boolean any(String filter) {
        return filter == null || filter.isBlank() || filter.equalsIgnoreCase("all");
    }

    /** The day of a date as yyyy-MM-dd; the app's history pages send MM/dd/yyyy HH:mm:ss. */
    static String day(String date) {
        if (date == null || date.length() < 10) return null;
        String d = date.substring(0, 10);
        return d.charAt(2) == '/' ? d.substring(6) + "-" + d.substring(0, 2) + "-" + d.substring(3, 5) : d;
    }

    static JsonObject txn(String id, String type, String status, double amount, String cur, String method) {
        return obj("transactionid", id, "internaltransactionid", Integer.parseInt(id.substring(1)),
                "transactiontype", type, "transactionstatus", status, "amount", round2(amount), "currency", cur,
                "transactiondate", Store.now(), "paymentmethod", method,
                "iscancelable", "WITHDRAWAL".equals(type) && "PENDING".equals(status));
    }

    /**
     * BonusRebatesRequest: categoryId 3 asks for rebates only, excludedcategoryids [3] for the rest;
     * intervalstart/intervalend (yyyy-MM-dd, either may be empty) bound the accepted date.
     */
    private static Object bonusHistory(Call c) {
        String only = c.str("categoryId");
        String start = c.str("intervalstart");
        String end = c.str("intervalend");
        JsonElement ex = c.body().get("excludedcategoryids");
        JsonArray out = new JsonArray();
        for (JsonElement e : c.state().getAsJsonArray("bonushistory")) {
            JsonElement cat = e.getAsJsonObject().get("_category");
            String accepted = str(e.getAsJsonObject(), "accepteddate");
            String day = accepted == null ? "" : accepted.substring(0, Math.min(10, accepted.length()));
            if (only != null && !only.equals(cat.getAsString())) continue;
            if (ex != null && ex.isJsonArray() && ex.getAsJsonArray().contains(cat)) continue;
            if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
            out.add(e);
        }
        return obj("bonusbalance", dbl(c.player(), "bonus"), "bonushistory", out);
    }

    /** Keeps the one first-deposit bonus named by ExcludedPlayerBonusIncentiveIdFromDecline. */
    private static Object declineBonuses(Call c) {
        String keep = c.str("ExcludedPlayerBonusIncentiveIdFromDecline");
        JsonArray waiting = c.state().getAsJsonArray("waitingbonuses");
        JsonArray history = c.state().getAsJsonArray("bonushistory");
        JsonArray left = new JsonArray();
        for (JsonElement e : waiting) {
            JsonObject w = e.getAsJsonObject();
            if (keep != null && keep.equals(str(w, "PlayerBonusIncentiveId"))) {
                left.add(w);
            } else {
                history.add(obj("id", w.get("PlayerBonusIncentiveId"), "status", 0, "bonusname", w.get("BonusName"),
                        "bonusfriendlyname", w.get("BonusFriendlyName"), "accepteddate", Store.now(),
                        "bonusawarded", 0.0, "producttypename", "Casino", "_category", 1));
            }
        }
        c.state().add("waitingbonuses", left);
        return null;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
