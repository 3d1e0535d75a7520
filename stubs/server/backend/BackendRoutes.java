/*
 * Part of the stand-in for the programme's REST backend (see BackendServer): content, inbox,
 * vouchers, point redemption, rewards and merchant endpoints.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Raw;
import static backend.BackendServer.Req;
import static backend.BackendServer.bool;
import static backend.BackendServer.byId;
import static backend.BackendServer.data;
import static backend.BackendServer.day;
import static backend.BackendServer.i;
import static backend.BackendServer.maxId;
import static backend.BackendServer.notFound;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.orNull;
import static backend.BackendServer.pick;
import static backend.BackendServer.s;

/**
 * Endpoints of the backend stand-in other than accounts and sign-up; called by BackendServer
 * under its lock.
 */
final class BackendRoutes {
    private final BackendServer server;

    BackendRoutes(BackendServer server) {
        this.server = server;
    }

    private JsonArray list(String key) {
        return server.state.getAsJsonArray(key);
    }

    Object route(Req r) {
        switch (r.seg(0)) {
            case "feature_ponta":
                return data(orNull(list("featured")));
            case "promo":
                return promo(r);
            case "news": {
                if (r.seg(1).isEmpty()) return data(page(list("news"), r));
                return data(orNull(byId(list("news"), r.id(1))));
            }
            case "inbox":
                return inbox(r, server.auth(r));
            case "vouchers":
                return vouchers(r, server.auth(r));
            case "myvouchers":
                return myVouchers(r);
            case "pln":
            case "mobilevouchers":
            case "mobiledata":
            case "vouchergame":
            case "exchange":
                return catalogue(r, server.auth(r));
            case "transactions":
                return transactions(r, server.auth(r));
            case "qrcode":
                return qrCode(r, server.auth(r));
            case "pontaball":
                return pontaball(r, server.auth(r));
            case "survey":
            case "offer":
                return surveyOrOffer(r);
            case "fortune": {
                JsonObject m = server.auth(r);
                JsonArray fortunes = list("fortunes");
                int index = (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + i(m, "id")) % fortunes.size();
                return data(fortunes.get(index));
            }
            case "allmerchant":
            case "merchant":
                return merchants(r);
            default:
                throw notFound(r);
        }
    }

    /** pages/{promo|survey|offer}/{id}: the page a share or claim link opens. */
    Raw page(Req r) {
        String key = r.seg(1).equals("promo") ? "promos" : r.seg(1) + "s";
        JsonObject item = server.state.has(key) ? byId(list(key), r.id(2)) : null;
        if (item == null) throw notFound(r);
        return BackendServer.page("<h2>" + s(item, "title") + "</h2>" + s(item, "content"));
    }

    /** Items start..start+limit of a list; null past the end. */
    private static JsonElement page(JsonArray all, Req r) {
        int start = Math.max(0, r.qInt("start", 0));
        int end = Math.min(all.size(), start + Math.max(1, r.qInt("limit", 10)));
        JsonArray out = new JsonArray();
        for (int n = start; n < end; n++) out.add(all.get(n));
        return orNull(out);
    }

    private static JsonObject withMeta(JsonArray all, Req r) {
        JsonObject o = data(page(all, r));
        o.add("meta", obj("total", all.size(), "limit", r.qInt("limit", 10), "start", r.qInt("start", 0)));
        return o;
    }

    // ---------------------------------------------------------------- promotions

    private Object promo(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("promos")) out.add(promoJson(e.getAsJsonObject()));
        if (r.seg(1).equals("detail")) return data(orNull(byId(out, r.id(2))));
        return data(page(out, r));
    }

    /** A redemption promo sells the catalogue voucher of the same id (the app redeems it by the promo id). */
    private JsonObject promoJson(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject voucher = byId(list("vouchers"), i(p, "id"));
        boolean redemption = s(p, "type").equals("redemption") && voucher != null;
        o.addProperty("Distance", 0);
        o.addProperty("point", redemption ? String.valueOf(price(voucher)) : "0");
        o.addProperty("remain_quota", redemption ? i(voucher, "remaining_amount") : 0);
        o.addProperty("link", "v2/pages/promo/" + i(p, "id"));
        return o;
    }

    // ---------------------------------------------------------------- inbox

    private Object inbox(Req r, JsonObject m) {
        JsonArray messages = m.getAsJsonArray("inbox");
        switch (r.seg(1)) {
            case "":
                return withMeta(messages, r);
            case "new": {
                int count = 0;
                for (JsonElement e : messages) count += s(e.getAsJsonObject(), "status").equals("new") ? 1 : 0;
                return data(obj("new_count", count));
            }
            case "readall":
                for (JsonElement e : messages) e.getAsJsonObject().addProperty("status", "read");
                return data(obj("updated", messages.size()));
            case "deleteall": {
                int count = messages.size();
                while (messages.size() > 0) {
                    messages.remove(0);
                }
                return data(obj("deleted", count));
            }
            case "delete": {
                JsonObject msg = message(messages, r.id(2));
                messages.remove(msg);
                return data(obj("id", i(msg, "id"), "deleted", true));
            }
            default: {
                JsonObject msg = message(messages, r.id(1));
                msg.addProperty("status", "read");
                return data(msg);
            }
        }
    }

    private static JsonObject message(JsonArray messages, int id) {
        JsonObject msg = byId(messages, id);
        if (msg == null) throw new Fail(404, "Tidak Ditemukan", "Pesan tidak ditemukan");
        return msg;
    }

    // ---------------------------------------------------------------- vouchers

    private static int price(JsonObject voucher) {
        return i(voucher, bool(voucher, "is_happy_hour") ? "happy_hour_point" : "point");
    }

    private JsonObject voucher(int id) {
        JsonObject v = byId(list("vouchers"), id);
        if (v == null) throw new Fail(404, "Tidak Ditemukan", "Voucher tidak ditemukan");
        return v;
    }

    private Object vouchers(Req r, JsonObject m) {
        switch (r.seg(1)) {
            case "":
                return data(page(pick(list("vouchers"), "id", "title", "image", "point", "happy_hour_point", "is_happy_hour",
                        "promotion_end_date"), r));
            case "featured":
            case "favourites": {
                JsonArray out = new JsonArray();
                for (JsonElement e : list("vouchers")) {
                    JsonObject v = e.getAsJsonObject();
                    if (bool(v, r.seg(1).equals("featured") ? "featured" : "favourite")) {
                        out.add(obj("id", i(v, "id"), "title", s(v, "title"), "point", price(v), "image", s(v, "image")));
                    }
                }
                return data(orNull(out));
            }
            case "redeem": {
                JsonObject v = voucher(r.id(2));
                if (i(v, "remaining_amount") <= 0) throw new Fail(400, "Kuota Habis", "Maaf, kuota voucher ini sudah habis");
                JsonObject receipt = spend(m, price(v), s(v, "title"));
                v.addProperty("remaining_amount", i(v, "remaining_amount") - 1);
                int id = 1000;
                for (JsonElement e : list("members")) {
                    id = Math.max(id, maxId(e.getAsJsonObject().getAsJsonArray("myvouchers")));
                }
                m.getAsJsonArray("myvouchers").add(obj("id", id + 1, "voucher_id", i(v, "id"), "title", s(v, "title"),
                        "description", s(v, "content"), "image", s(v, "image"), "thumb_image", s(v, "thumb_image"),
                        "voucher_code", code(), "confirm", i(v, "confirm"), "start_use_date", now("dd-MM-yyyy"),
                        "expiry_date", s(v, "promotion_end_date"), "status", "available"));
                receipt.addProperty("title_voucher", s(v, "title"));
                receipt.addProperty("merchant_voucher", s(v, "merchant"));
                return data(receipt);
            }
            default: {
                JsonObject v = voucher(r.id(1));
                return data(obj("merchant", s(v, "merchant"), "title", s(v, "title"), "content", s(v, "content"),
                        "image", s(v, "image"), "is_happy_hour", bool(v, "is_happy_hour"),
                        "remaining_amount", i(v, "remaining_amount"), "promotion_end_date", s(v, "promotion_end_date"),
                        "point", i(v, "point"), "happy_hour_point", i(v, "happy_hour_point")));
            }
        }
    }

    /** used, expired (after expiry_date), unavailable (before start_use_date) or available. */
    private static String status(JsonObject v) {
        if (s(v, "status").equals("used")) return "used";
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date expiry = day(s(v, "expiry_date"));
        Date start = day(s(v, "start_use_date"));
        if (expiry != null && expiry.before(today.getTime())) return "expired";
        return start != null && start.after(today.getTime()) ? "unavailable" : "available";
    }

    private Object myVouchers(Req r) {
        if (r.get() && !r.seg(1).isEmpty()) {
            int id = r.id(1);
            for (JsonElement e : list("members")) {
                JsonObject v = byId(e.getAsJsonObject().getAsJsonArray("myvouchers"), id);
                if (v != null) {
                    return data(obj("title", s(v, "title"), "description", s(v, "description"), "image", s(v, "image"),
                            "expiry_date", s(v, "expiry_date"), "voucher_code", s(v, "voucher_code"),
                            "confirm", i(v, "confirm"), "start_use_date", s(v, "start_use_date"), "status", status(v)));
                }
            }
            throw new Fail(404, "Tidak Ditemukan", "Voucher tidak ditemukan");
        }
        JsonObject m = server.auth(r);
        JsonArray mine = m.getAsJsonArray("myvouchers");
        if (r.seg(1).isEmpty()) {
            JsonArray rows = new JsonArray();
            for (int n = mine.size() - 1; n >= 0; n--) {
                JsonObject v = mine.get(n).getAsJsonObject();
                rows.add(obj("id", i(v, "id"), "title", s(v, "title"), "thumb_image", s(v, "thumb_image"),
                        "confirm", i(v, "confirm"), "start_use_date", s(v, "start_use_date"),
                        "expiry_date", s(v, "expiry_date"), "status", status(v)));
            }
            return withMeta(rows, r);
        }
        JsonObject v = byId(mine, r.id(2));
        if (v == null) throw new Fail(404, "Tidak Ditemukan", "Voucher tidak ditemukan");
        if (!status(v).equals("available")) {
            throw new Fail(400, "Voucher Tidak Dapat Digunakan", "Voucher ini " + status(v).replace("used", "sudah digunakan")
                    .replace("expired", "sudah kedaluwarsa").replace("unavailable", "belum dapat digunakan"));
        }
        if (r.seg(1).equals("redeem")) {
            JsonObject outlet = null;
            for (JsonElement e : list("outlets")) {
                if (s(e.getAsJsonObject(), "outlet_code").equalsIgnoreCase(r.str("outlet_code").trim())) {
                    outlet = e.getAsJsonObject();
                }
            }
            if (outlet == null) throw new Fail(400, "Kode Outlet Salah", "Kode outlet tidak dikenal");
            v.addProperty("outlet_code", s(outlet, "outlet_code"));
        } else if (!r.seg(1).equals("claim")) {
            throw notFound(r);
        }
        v.addProperty("status", "used");
        v.addProperty("used_date", now("dd-MM-yyyy HH:mm"));
        return data(obj("voucher_code", s(v, "voucher_code"), "expired_date", s(v, "expiry_date")));
    }

    // ---------------------------------------------------------------- redemption catalogue

    /** Deducts the price and records it; the receipt fields every redemption shares. */
    private JsonObject spend(JsonObject m, int price, String place) {
        if (i(m, "point") < price) throw new Fail(400, "Poin Tidak Cukup", "Poin Anda tidak mencukupi untuk penukaran ini");
        m.addProperty("point", i(m, "point") - price);
        String invoice = "INV/" + now("yyyyMMdd") + "/" + String.format("%05d", ++server.sequence);
        history(m, place, "Redeem", -price);
        return obj("date", now("dd-MM-yyyy HH:mm"), "invoice", invoice, "price", String.valueOf(price),
                "point", String.valueOf(i(m, "point")));
    }

    private void history(JsonObject m, String place, String status, int amount) {
        JsonArray trx = m.getAsJsonArray("transactions");
        JsonArray out = new JsonArray();
        out.add(obj("trx_id", "TRX" + now("yyMMddHHmmss") + (++server.sequence), "transaction_date", now("dd-MM-yyyy HH:mm"),
                "transaction_place", place, "status", status, "amount", amount));
        out.addAll(trx);
        m.add("transactions", out);
    }

    private String code() {
        return server.hex(4).toUpperCase(Locale.US);
    }

    private String digits(int count) {
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < count; n++) b.append(server.random.nextInt(10));
        return b.toString();
    }

    private static String rupiah(double amount) {
        return "Rp " + String.format(Locale.US, "%,d", Math.round(amount)).replace(",", ".");
    }

    /** {group, credit} of a credit id in a catalogue list whose groups carry "credits" (or "items"). */
    private static JsonObject[] credit(JsonArray groups, String field, int id) {
        for (JsonElement g : groups) {
            JsonObject c = byId(g.getAsJsonObject().getAsJsonArray(field), id);
            if (c != null) return new JsonObject[]{g.getAsJsonObject(), c};
        }
        throw new Fail(404, "Tidak Ditemukan", "Produk tidak ditemukan");
    }

    private Object catalogue(Req r, JsonObject m) {
        String kind = r.seg(0);
        String action = r.seg(1);
        if (kind.equals("pln")) return pln(r, m);
        if (kind.equals("exchange")) {
            JsonArray programmes = list("exchange");
            if (action.isEmpty()) return data(orNull(pick(programmes, "id", "name", "image")));
            if (!action.equals("transfer")) {
                JsonObject p = byId(programmes, r.id(1));
                return data(p == null ? JsonNull.INSTANCE : orNull(p.getAsJsonArray("items")));
            }
            JsonObject[] found = credit(programmes, "items", r.id(2));
            String number = r.str("phone_number").trim();
            if (number.isEmpty()) throw new Fail(400, "Nomor Tidak Valid", "Masukkan nomor keanggotaan tujuan");
            JsonObject receipt = spend(m, i(found[1], "price"), s(found[0], "name") + " " + s(found[1], "nominal"));
            return data(receipt(receipt, s(found[1], "nominal"), number, s(found[0], "name")));
        }
        if (kind.equals("vouchergame")) {
            JsonArray games = list("games");
            if (action.isEmpty()) return data(orNull(pick(games, "id", "name", "image")));
            if (!action.equals("redeem")) return data(orNull(byId(games, r.id(1))));
            JsonObject[] found = credit(games, "credits", r.id(2));
            JsonObject receipt = spend(m, i(found[1], "point"), s(found[0], "name") + " " + s(found[1], "credit"));
            receipt.addProperty("title", s(found[1], "credit"));
            receipt.addProperty("voucher_code", code() + "-" + code());
            receipt.addProperty("provider", s(found[0], "name"));
            return data(receipt);
        }
        JsonArray operators = list(kind);
        if (action.isEmpty()) return data(orNull(operators));
        if (!action.equals("redeem")) throw notFound(r);
        JsonObject[] found = credit(operators, "credits", r.id(2));
        String phone = BackendServer.phone(r.str("phone_number"));
        if (phone.length() < 9 || !found[0].getAsJsonArray("prefix").toString().contains("\"" + phone.substring(0, 4) + "\"")) {
            throw new Fail(400, "Nomor HP Tidak Valid", "Nomor HP tidak sesuai dengan operator " + s(found[0], "name"));
        }
        String title = (kind.equals("mobiledata") ? "Paket Data " : "Pulsa ") + s(found[1], "credit");
        JsonObject receipt = spend(m, i(found[1], "point"), title + " " + s(found[0], "name"));
        return data(receipt(receipt, title, phone, s(found[0], "name")));
    }

    private static JsonObject receipt(JsonObject receipt, String title, String number, String provider) {
        receipt.addProperty("title", title);
        receipt.addProperty("no_hp", number);
        receipt.addProperty("provider", provider);
        return receipt;
    }

    private Object pln(Req r, JsonObject m) {
        JsonObject pln = server.state.getAsJsonObject("pln");
        JsonArray credits = pln.getAsJsonArray("credits");
        if (r.seg(1).isEmpty()) return data(orNull(pick(credits, "id", "credit", "point")));
        JsonObject credit = byId(credits, r.id(2));
        if (credit == null) throw new Fail(404, "Tidak Ditemukan", "Nominal token tidak ditemukan");
        JsonObject customer = null;
        for (JsonElement e : pln.getAsJsonArray("customers")) {
            if (s(e.getAsJsonObject(), "id_pel").equals(r.str("pln_id").trim())) customer = e.getAsJsonObject();
        }
        if (customer == null) {
            throw new Fail(400, "Nomor Pelanggan Salah", "Nomor pelanggan " + r.str("pln_id") + " tidak ditemukan");
        }
        int nominal = i(credit, "nominal");
        if (r.seg(1).equals("inquiry")) {
            return data(obj("name", s(customer, "name"), "id_pel", Long.parseLong(s(customer, "id_pel")), "nominal", nominal));
        }
        if (!r.seg(1).equals("redeem")) throw notFound(r);
        JsonObject receipt = spend(m, i(credit, "point"), "Token Listrik " + s(credit, "credit"));
        double ppj = nominal * 0.024;
        double stroom = nominal - ppj;
        String token = digits(20).replaceAll("(\\d{4})(?=\\d)", "$1 ");
        Object[] fields = {"title", "Token Listrik " + s(credit, "credit"), "token_listrik", token,
                "no_meter", s(customer, "no_meter"), "id_pel", s(customer, "id_pel"), "name", s(customer, "name"),
                "tarif_daya", s(customer, "tarif_daya"), "no_ref", server.hex(8).toUpperCase(Locale.US),
                "kwh", String.format(Locale.US, "%.1f", stroom / customer.get("rate").getAsDouble()).replace('.', ','),
                "stroom", rupiah(stroom), "materai", rupiah(0), "nominal", rupiah(nominal), "admin", rupiah(0),
                "ppj", rupiah(ppj), "ppn", rupiah(0)};
        for (int n = 0; n < fields.length; n += 2) receipt.addProperty((String) fields[n], (String) fields[n + 1]);
        receipt.addProperty("pending", false);
        return data(receipt);
    }

    // ---------------------------------------------------------------- history and partners

    private JsonObject outlet(String company, String code) {
        for (JsonElement e : list("outlets")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "company_code").equals(company) && s(o, "outlet_code").equals(code)) return o;
        }
        throw new Fail(400, "Outlet Tidak Dikenal", "Outlet tidak terdaftar sebagai rekanan");
    }

    private static int earned(JsonObject outlet, int amount, int redeem) {
        return Math.max(0, amount - redeem) / 10000 * i(outlet, "rate");
    }

    private Object transactions(Req r, JsonObject m) {
        switch (r.seg(1)) {
            case "":
                return data(page(m.getAsJsonArray("transactions"), r));
            case "listpoints":
                return data(orNull(m.getAsJsonArray("expiring")));
            case "getpoint": {
                JsonObject outlet = outlet(r.str("company"), r.str("outlet"));
                return data(obj("point", earned(outlet, i(r.body, "amount"), i(r.body, "redeem"))));
            }
            case "submit": {
                JsonObject outlet = outlet(r.str("company"), r.str("outlet"));
                int amount = i(r.body, "amount");
                int redeem = i(r.body, "redeem");
                if (i(r.body, "pin") != i(outlet, "pin")) {
                    throw new Fail(400, "PIN Salah", "PIN kasir yang dimasukkan salah");
                }
                if (amount <= 0 || redeem < 0 || redeem > amount) {
                    throw new Fail(400, "Transaksi Tidak Valid", "Jumlah poin yang digunakan melebihi total belanja");
                }
                if (redeem > i(m, "point")) {
                    throw new Fail(400, "Poin Tidak Cukup", "Poin Anda tidak mencukupi untuk transaksi ini");
                }
                int point = earned(outlet, amount, redeem);
                m.addProperty("point", i(m, "point") - redeem + point);
                if (redeem > 0) history(m, s(outlet, "outlet_name"), "Redeem", -redeem);
                history(m, s(outlet, "outlet_name"), "Earn", point);
                return data(obj("outlet_name", s(outlet, "outlet_name"), "trx_date", now("dd-MM-yyyy HH:mm"),
                        "invoice", r.str("invoice"), "amount", amount, "redeem", redeem, "point", point));
            }
            default:
                throw notFound(r);
        }
    }

    // ---------------------------------------------------------------- rewards

    private Object qrCode(Req r, JsonObject m) {
        String code = r.str("qr_code").trim();
        for (JsonElement e : list("qrcodes")) {
            JsonObject qr = e.getAsJsonObject();
            if (!s(qr, "code").equals(code)) continue;
            if (s(qr, "type").equals("merchant")) {
                JsonObject outlet = outlet(s(qr, "company_code"), s(qr, "outlet_code"));
                return data(obj("message", "Outlet " + s(outlet, "outlet_name") + " ditemukan", "reward",
                        obj("type", "merchant", "amount", 0, "company_code", s(outlet, "company_code"),
                                "outlet_code", s(outlet, "outlet_code"), "outlet_name", s(outlet, "outlet_name"),
                                "outlet_address", s(outlet, "outlet_address"))));
            }
            JsonArray used = m.getAsJsonArray("used_qr");
            if (used.toString().contains("\"" + code + "\"")) {
                throw new Fail(400, "Kode QR Sudah Digunakan", "Kode QR ini sudah digunakan");
            }
            used.add(code);
            int amount = i(qr, "amount");
            m.addProperty("point", i(m, "point") + amount);
            history(m, "Scan QR", "Earn", amount);
            return data(obj("message", "Selamat! Anda mendapatkan " + amount + " poin", "reward",
                    obj("type", "point", "amount", amount, "company_code", "", "outlet_code", "", "outlet_name", "",
                            "outlet_address", "")));
        }
        throw new Fail(400, "Kode QR Tidak Valid", "Kode QR tidak dikenal");
    }

    private Object pontaball(Req r, JsonObject m) {
        if (r.seg(1).equals("leaderboard")) {
            List<JsonObject> players = new ArrayList<>();
            for (JsonElement e : list("members")) {
                if (bool(e.getAsJsonObject(), "activated")) players.add(e.getAsJsonObject());
            }
            players.sort((a, b) -> i(b, "ball_points") - i(a, "ball_points"));
            JsonArray out = new JsonArray();
            for (JsonObject p : players) {
                String card = s(p, "card_number");
                out.add(obj("avatar", server.avatarUrl(p), "cardnumber", card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4),
                        "name", s(p, "name"), "points", i(p, "ball_points")));
            }
            return data(orNull(out));
        }
        if (r.get()) return data(obj("chance", i(m, "chance")));
        if (!r.q("claim").equals("1")) throw notFound(r);
        if (i(m, "chance") <= 0) throw new Fail(400, "Kesempatan Habis", "Kesempatan bermain Anda sudah habis");
        JsonArray rewards = list("ball_rewards");
        JsonObject reward = rewards.get(i(m, "plays") % rewards.size()).getAsJsonObject();
        int amount = i(reward, "point");
        m.addProperty("plays", i(m, "plays") + 1);
        m.addProperty("chance", i(m, "chance") - 1);
        m.addProperty("ball_points", i(m, "ball_points") + amount);
        m.addProperty("point", i(m, "point") + amount);
        history(m, "Bola Poin", "Earn", amount);
        return data(obj("chance", i(m, "chance"), "reward", s(reward, "label")));
    }

    private Object surveyOrOffer(Req r) {
        JsonArray items = list(r.seg(0) + "s");
        if (r.seg(1).isEmpty()) {
            server.auth(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                if (r.q("category").isEmpty() || s(it, "category").equalsIgnoreCase(r.q("category"))) out.add(pick(it, "id", "title", "image"));
            }
            return data(orNull(out));
        }
        JsonObject it = byId(items, r.id(1));
        if (it == null) throw new Fail(404, "Tidak Ditemukan", "Data tidak ditemukan");
        return data(pick(it, "title", "content", "end_offer", "image", "link"));
    }

    // ---------------------------------------------------------------- merchants

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object merchants(Req r) {
        boolean one = r.seg(0).equals("merchant") && !r.seg(1).equals("search") && !r.seg(1).equals("filter");
        if (one) {
            JsonObject found = byId(list("merchants"), r.id(1));
            if (found == null) return data(JsonNull.INSTANCE);
            JsonObject copy = found.deepCopy();
            copy.addProperty("Distance", 0.0);
            JsonArray out = new JsonArray();
            out.add(copy);
            return data(out);
        }
        double lat = number(r.str("Latitude"));
        double lon = number(r.str("Longitude"));
        String name = r.str("merchant_name").toLowerCase(Locale.ROOT);
        String benefit = r.str("Benefit").toLowerCase(Locale.ROOT);
        String city = r.str("Kota").toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : list("merchants")) {
            JsonObject mc = e.getAsJsonObject();
            boolean match = r.seg(1).equals("search") ? s(mc, "title").toLowerCase(Locale.ROOT).contains(name)
                    // The benefit as the app labels a merchant: partners "Redeem", the rest "Discount".
                    : (benefit.isEmpty() || (s(mc, "is_partner").equals("true") ? "redeem" : "discount").equals(benefit))
                    && (city.isEmpty() || s(mc, "city").toLowerCase(Locale.ROOT).equals(city));
            if (match) {
                JsonObject copy = mc.deepCopy();
                double d = km(lat, lon, number(s(mc, "latitude")), number(s(mc, "longitude")));
                copy.addProperty("Distance", Math.round(d * 100) / 100.0);
                hits.add(copy);
            }
        }
        hits.sort((a, b) -> Double.compare(a.get("Distance").getAsDouble(), b.get("Distance").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject h : hits) out.add(h);
        return data(page(out, r));
    }
}
