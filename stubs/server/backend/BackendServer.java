/*
 * Stand-in for the programme's REST backend, which cannot be had here. A small in-memory HTTP
 * server (JDK HttpServer + Gson) used by the tests and by the start command: it serves the
 * ApiService endpoints under /v2/ and the Go-service endpoints at the root of one loopback port,
 * with its state seeded from backend-data.json beside this file. OTP codes are "sent" by
 * recording them (lastOtp), standing in for the SMS gateway.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The backend stand-in: members, sessions, OTPs and catalogues kept in memory as JSON trees.
 * Accounts, sign-up and sessions are handled here; content, redemption, rewards and merchants in
 * {@link BackendRoutes}.
 */
public class BackendServer {
    static final String JSON_TYPE = "application/json; charset=utf-8";
    static final long OTP_LIFETIME = 5 * 60 * 1000L;
    static final long POINT_WINDOW = 5 * 60 * 1000L;
    private static BackendServer shared;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final JsonObject seed;
    private final BackendRoutes routes = new BackendRoutes(this);
    final Random random = new Random();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> otpTokens = new HashMap<>();
    final Map<Integer, byte[]> avatars = new HashMap<>();
    JsonObject state;
    int sequence;

    /** A login: its member, its refresh token and the code it answers (200, 403 expired, 401 revoked). */
    static final class Session {
        final JsonObject member;
        final String refresh;
        int code = 200;

        Session(JsonObject member, String refresh) {
            this.member = member;
            this.refresh = refresh;
        }
    }

    /** The last code sent to one phone and how often one was asked for. */
    static final class Otp {
        String code;
        long sentAt;
        int requests;
    }

    /** An error answer: HTTP code plus the {name, message} body the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String name;

        Fail(int code, String name, String message) {
            super(message);
            this.code = code;
            this.name = name;
        }
    }

    /** A non-JSON answer (image or page). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: method, path segments (without /v2), query, JSON body and bearer token. */
    static final class Req {
        String method;
        String path;
        String[] seg;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String bearer;

        String seg(int i) {
            return i < seg.length ? seg[i] : "";
        }

        int id(int i) {
            try {
                return Integer.parseInt(seg(i));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Tidak Ditemukan", "Data tidak ditemukan");
            }
        }

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        int qInt(String key, int fallback) {
            try {
                return Integer.parseInt(q(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String str(String key) {
            return s(body, key);
        }

        boolean get() {
            return "GET".equals(method);
        }
    }

    private BackendServer() throws IOException {
        seed = loadSeed();
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a new server on a free loopback port and points the app's base URLs at it. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            server.pointApp();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The one server of this JVM, started on first use. */
    public static synchronized BackendServer shared() {
        if (shared == null) shared = start();
        shared.pointApp();
        return shared;
    }

    private void pointApp() {
        System.setProperty("api.base.url", baseUrl() + "v2/");
        System.setProperty("api.base.url.golang", baseUrl());
    }

    /** Re-seeds the whole state from the JSON file and forgets sessions, OTPs and avatars. */
    public synchronized void reset() {
        state = seed.deepCopy();
        for (JsonElement m : state.getAsJsonArray("members")) completeMember(m.getAsJsonObject());
        sessions.clear();
        otps.clear();
        otpTokens.clear();
        avatars.clear();
        sequence = 0;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (shared == this) shared = null;
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The OTP most recently sent to that phone, or null. */
    public synchronized String lastOtp(String phone) {
        Otp otp = otps.get(phone(phone));
        return otp == null ? null : otp.code;
    }

    /** The live state object of a member (by card number or phone), or null. */
    public synchronized JsonObject member(String cardNumberOrPhone) {
        return findMember(cardNumberOrPhone);
    }

    /** That access token now answers 403, as an expired one does. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.code = 403;
    }

    /** That access token now answers 401, as a revoked one does. */
    public synchronized void revokeToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.code = 401;
    }

    /** A valid access token of that member, issued if it has none. */
    public synchronized String tokenOf(String cardNumberOrPhone) {
        JsonObject m = findMember(cardNumberOrPhone);
        if (m == null) throw new IllegalArgumentException("no member " + cardNumberOrPhone);
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().member == m && e.getValue().code == 200) return e.getKey();
        }
        return s(issue(m), "auth_token");
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.json");
        if (in == null) in = new FileInputStream("stubs/server/backend/backend-data.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private void completeMember(JsonObject m) {
        Object[] defaults = {"name", "", "phone_number", "", "password", "", "email", "", "email_validate", 0,
                "birth_date", "", "gender", "", "marital", "", "occupation", 0, "postal_code", "",
                "register_year", year(), "activated", true, "point", 0, "grade", "silver", "secure_redeem", false,
                "chance", 0, "ball_points", 0, "plays", 0};
        for (int i = 0; i < defaults.length; i += 2) {
            if (!m.has((String) defaults[i])) m.add((String) defaults[i], json(defaults[i + 1]));
        }
        for (String list : new String[]{"addresses", "transactions", "expiring", "inbox", "myvouchers", "used_qr"}) {
            if (!m.has(list)) m.add(list, new JsonArray());
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            Object answer;
            synchronized (this) {
                answer = route(r);
            }
            if (answer instanceof Raw) {
                send(ex, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                send(ex, 200, JSON_TYPE, urls((JsonElement) answer).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            send(ex, f.code, JSON_TYPE, obj("name", f.name, "message", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, JSON_TYPE, obj("name", "Kesalahan Server", "message", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/v2/")) path = path.substring(3);
        r.path = path.replaceAll("^/+|/+$", "");
        r.seg = r.path.split("/");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                r.query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) r.body = new JsonParser().parse(text).getAsJsonObject();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.bearer = auth.substring(7).trim();
        return r;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Copies an answer, turning the stored relative links ("img/...", "v2/...") into absolute ones. */
    private JsonElement urls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) copy.add(f.getKey(), urls(f.getValue()));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(urls(item));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("img/") || v.startsWith("v2/")) return new JsonPrimitive(baseUrl() + v);
        }
        return e;
    }

    private Object route(Req r) {
        switch (r.seg(0)) {
            case "img":
                return new Raw("image/png", png(r.seg(1)));
            case "about":
                return page(s(state.getAsJsonObject("pages"), r.seg(1)));
            case "pages":
                return routes.page(r);
            case "users":
                return users(r);
            case "account":
                return account(r);
            case "province":
                return province(r);
            default:
                return routes.route(r);
        }
    }

    static Raw page(String html) {
        if (html.isEmpty()) throw new Fail(404, "Tidak Ditemukan", "Halaman tidak ditemukan");
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
        return new Raw("text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- sessions and sign-up

    JsonObject auth(Req r) {
        Session s = r.bearer == null ? null : sessions.get(r.bearer);
        if (s == null || s.code == 401) {
            throw new Fail(401, "Sesi Berakhir", "Sesi Anda telah habis, silahkan login kembali");
        }
        if (s.code == 403) throw new Fail(403, "Token Kedaluwarsa", "Token akses sudah kedaluwarsa");
        return s.member;
    }

    private JsonObject issue(JsonObject m) {
        String token = hex(16);
        String refresh = hex(16);
        sessions.put(token, new Session(m, refresh));
        return obj("id", i(m, "id"), "auth_token", token, "refresh_token", refresh);
    }

    JsonObject findMember(String cardOrPhone) {
        String phone = phone(cardOrPhone);
        for (JsonElement e : state.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "card_number").equals(cardOrPhone) || (!phone.isEmpty() && phone(s(m, "phone_number")).equals(phone))) {
                return m;
            }
        }
        return null;
    }

    private Object users(Req r) {
        switch (r.seg(1)) {
            case "login": {
                JsonObject m = findMember(r.str("username"));
                if (m == null || !bool(m, "activated") || !s(m, "password").equals(r.str("password"))) {
                    throw new Fail(400, "Login Gagal", "Nomor kartu/nomor HP atau kata sandi salah");
                }
                m.addProperty("device_token", r.str("device_token"));
                return data(issue(m));
            }
            case "refresh-token": {
                for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
                    Session s = it.next();
                    if (s.refresh.equals(r.bearer)) {
                        it.remove();
                        return data(issue(s.member));
                    }
                }
                throw new Fail(401, "Sesi Berakhir", "Sesi Anda telah habis, silahkan login kembali");
            }
            case "verify": {
                JsonObject byPhone = r.q("mobile").isEmpty() ? null : findMember(r.q("mobile"));
                JsonObject byCard = r.q("card").isEmpty() ? null : findMember(r.q("card"));
                return data(obj("mobile_verified", byPhone != null && bool(byPhone, "activated"),
                        "card_verified", byCard != null && bool(byCard, "activated")));
            }
            case "otprequest": {
                String phone = phone(r.q("mobile"));
                if (phone.length() < 7) throw new Fail(400, "Nomor HP Salah", "Nomor HP tidak valid");
                Otp otp = otps.get(phone);
                if (otp == null) otps.put(phone, otp = new Otp());
                if (++otp.requests > 3) {
                    throw new Fail(429, "Terlalu Banyak Permintaan", "Permintaan kode OTP sudah melebihi batas, silahkan coba lagi nanti");
                }
                otp.code = String.format("%06d", random.nextInt(1000000));
                otp.sentAt = System.currentTimeMillis();
                return data(obj("otp_sent", true));
            }
            case "verifyotp": {
                String phone = phone(r.str("phone_number"));
                checkOtp(phone, r.str("otp"));
                String token = hex(16);
                otpTokens.put(token, phone);
                return data(obj("token", token));
            }
            case "register": {
                String phone = phone(r.str("phone_number"));
                checkOtpToken(r, phone, "Registrasi Gagal");
                if (findMember(phone) != null) throw new Fail(400, "Registrasi Gagal", "Nomor HP sudah terdaftar");
                JsonArray members = state.getAsJsonArray("members");
                int id = maxId(members) + 1;
                JsonObject m = obj("id", id, "card_number", "9786" + String.format("%012d", 500000000000L + id));
                completeMember(m);
                fillHolder(m, r);
                members.add(m);
                otpTokens.remove(r.str("otp_token"));
                return data(obj("card_number", s(m, "card_number")));
            }
            case "activation": {
                JsonObject m = findMember(r.str("card_number"));
                if (m == null || r.str("card_number").isEmpty()) {
                    throw new Fail(404, "Aktivasi Gagal", "Nomor kartu tidak ditemukan");
                }
                if (bool(m, "activated")) throw new Fail(400, "Aktivasi Gagal", "Kartu sudah diaktivasi");
                String phone = phone(r.str("phone_number"));
                checkOtpToken(r, phone, "Aktivasi Gagal");
                if (findMember(phone) != null) throw new Fail(400, "Aktivasi Gagal", "Nomor HP sudah terdaftar");
                fillHolder(m, r);
                m.addProperty("activated", true);
                m.addProperty("register_year", year());
                otpTokens.remove(r.str("otp_token"));
                return data(obj("card_number", s(m, "card_number")));
            }
            case "resetpassword": {
                JsonObject m = findMember(r.str("username"));
                if (m == null || !bool(m, "activated") || r.str("username").isEmpty()) {
                    throw new Fail(404, "Pengguna Tidak Ditemukan", "Nomor kartu atau nomor HP tidak terdaftar");
                }
                String phone = s(m, "phone_number");
                String masked = phone.length() <= 8 ? phone
                        : phone.substring(0, 4) + phone.substring(4, phone.length() - 4).replaceAll(".", "*") + phone.substring(phone.length() - 4);
                return obj("message", "Petunjuk untuk mengatur ulang kata sandi telah dikirim melalui SMS ke nomor " + masked);
            }
            default:
                throw notFound(r);
        }
    }

    private void fillHolder(JsonObject m, Req r) {
        if (r.str("password").length() < 8) throw new Fail(400, "Kata Sandi Tidak Valid", "Kata sandi minimal 8 karakter");
        m.addProperty("name", r.str("name"));
        m.addProperty("phone_number", phone(r.str("phone_number")));
        m.addProperty("birth_date", r.str("birth_date"));
        m.addProperty("password", r.str("password"));
    }

    private void checkOtp(String phone, String code) {
        Otp otp = otps.get(phone);
        boolean same;
        try {
            same = otp != null && otp.code != null && Integer.parseInt(otp.code) == Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            same = false;
        }
        if (!same) throw new Fail(400, "Kode OTP Salah", "Kode OTP yang Anda masukkan salah");
        if (System.currentTimeMillis() - otp.sentAt > OTP_LIFETIME) {
            throw new Fail(405, "Kode OTP Kedaluwarsa", "Kode OTP sudah tidak berlaku, silahkan minta kode baru");
        }
    }

    private void checkOtpToken(Req r, String phone, String title) {
        if (phone.isEmpty() || !phone.equals(otpTokens.get(r.str("otp_token")))) {
            throw new Fail(400, title, "Verifikasi OTP tidak valid, silahkan ulangi verifikasi nomor HP");
        }
    }

    // ---------------------------------------------------------------- account

    private Object account(Req r) {
        if (r.seg(1).equals("avatar")) {
            auth(r);
            byte[] image = avatars.get(r.id(2));
            return image != null ? new Raw("image/jpeg", image) : new Raw("image/png", png("avatar" + r.seg(2)));
        }
        JsonObject m = auth(r);
        switch (r.seg(1)) {
            case "detail":
                return data(accountJson(m));
            case "getpoint":
                return data(pointJson(m));
            case "editprofile": {
                for (String key : new String[]{"name", "birth_date", "gender", "marital", "postal_code"}) {
                    if (!r.str(key).isEmpty()) m.addProperty(key, r.str(key));
                }
                if (i(r.body, "occupation") > 0) m.addProperty("occupation", i(r.body, "occupation"));
                return obj("message", "Profil berhasil diperbarui", "data", accountJson(m));
            }
            case "changeemail": {
                String email = r.str("email").trim();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail(400, "E-mail Tidak Valid", "Format alamat e-mail salah");
                }
                m.addProperty("email", email);
                m.addProperty("email_validate", 0);
                return obj("message", "Tautan verifikasi telah dikirim ke " + email, "data", obj("email", email));
            }
            case "changepassword": {
                if (!s(m, "password").equals(r.str("password"))) {
                    throw new Fail(400, "Gagal Mengubah Kata Sandi", "Kata sandi lama salah");
                }
                if (r.str("new_password").length() < 8) {
                    throw new Fail(400, "Gagal Mengubah Kata Sandi", "Kata sandi baru minimal 8 karakter");
                }
                m.addProperty("password", r.str("new_password"));
                return obj("message", "Kata sandi berhasil diubah");
            }
            case "changemobile": {
                String phone = phone(r.str("phone_number"));
                checkOtp(phone, r.str("otp"));
                JsonObject other = findMember(phone);
                if (other != null && other != m) throw new Fail(400, "Gagal Mengubah Nomor HP", "Nomor HP sudah terdaftar");
                m.addProperty("phone_number", phone);
                otps.get(phone).code = null;
                return obj("message", "Nomor HP berhasil diubah", "data", obj("phone_number", phone));
            }
            case "uploadavatar": {
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(r.str("image_data"));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                if (image.length == 0) throw new Fail(400, "Gagal Mengunggah", "Data gambar tidak valid");
                avatars.put(i(m, "id"), image);
                m.addProperty("avatar_version", i(m, "avatar_version") + 1);
                return obj("message", "Foto profil berhasil diubah", "data", obj("avatar", avatarUrl(m)));
            }
            case "logout":
                sessions.remove(r.bearer);
                return obj("message", "Anda telah keluar");
            case "device":
                m.addProperty("device_token", r.str("device_token"));
                return data(obj("device_token", r.str("device_token")));
            case "redemption":
                return redemption(r, m);
            case "address":
                return address(r, m);
            case "deleteaddress": {
                JsonArray list = m.getAsJsonArray("addresses");
                JsonObject a = byId(list, r.id(2));
                if (a == null) throw new Fail(404, "Tidak Ditemukan", "Alamat tidak ditemukan");
                if (bool(a, "is_default")) throw new Fail(400, "Gagal Menghapus", "Alamat utama tidak dapat dihapus");
                list.remove(a);
                return obj("message", "Alamat berhasil dihapus");
            }
            default:
                throw notFound(r);
        }
    }

    private Object redemption(Req r, JsonObject m) {
        if (r.query.containsKey("enable") || r.query.containsKey("disable")) {
            m.addProperty("secure_redeem", r.query.containsKey("enable"));
            return data(obj("is_active", bool(m, "secure_redeem")));
        }
        if (r.query.containsKey("stop")) {
            m.remove("point_window");
            return data(obj("is_active", bool(m, "secure_redeem"), "valid_thru", null));
        }
        long until = System.currentTimeMillis() + POINT_WINDOW;
        m.addProperty("point_window", until);
        return data(obj("valid_thru", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(until))));
    }

    private Object address(Req r, JsonObject m) {
        JsonArray list = m.getAsJsonArray("addresses");
        if (r.get()) return data(orNull(list));
        JsonObject a;
        if (r.seg(2).isEmpty()) {
            a = obj("id", maxId(list) + 1);
            fillAddress(a, r);
            list.add(a);
            if (list.size() == 1) a.addProperty("is_default", true);
        } else {
            a = byId(list, r.id(2));
            if (a == null) throw new Fail(404, "Tidak Ditemukan", "Alamat tidak ditemukan");
            if (r.body.has("addr_name")) fillAddress(a, r);
        }
        if (i(r.body, "is_default") == 1) {
            for (JsonElement e : list) e.getAsJsonObject().addProperty("is_default", e == a);
        }
        return obj("message", "Alamat berhasil disimpan", "data", a);
    }

    private void fillAddress(JsonObject a, Req r) {
        JsonObject[] place = city(r.str("postal_code"));
        if (place == null) throw new Fail(400, "Kode Pos Salah", "Kode pos tidak ditemukan");
        a.addProperty("address_name", r.str("addr_name"));
        a.addProperty("name", r.str("name"));
        a.addProperty("phone", r.str("phone"));
        a.addProperty("address_detail", r.str("address_detail"));
        a.addProperty("city", s(place[1], "title"));
        a.addProperty("province_id", i(place[0], "id"));
        a.addProperty("province", s(place[0], "title"));
        a.addProperty("postal_code", r.str("postal_code"));
        if (!a.has("is_default")) a.addProperty("is_default", false);
    }

    /** {province, city} of a postal code, or null. */
    JsonObject[] city(String postalCode) {
        for (JsonElement p : state.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (!postalCode.isEmpty() && s(c.getAsJsonObject(), "postal_code").equals(postalCode)) {
                    return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private Object province(Req r) {
        JsonArray provinces = state.getAsJsonArray("provinces");
        if (r.seg(1).isEmpty()) return data(pick(provinces, "id", "type", "title"));
        JsonObject p = byId(provinces, r.id(1));
        return data(p == null ? JsonNull.INSTANCE : p.getAsJsonArray("cities"));
    }

    JsonObject accountJson(JsonObject m) {
        JsonObject[] place = city(s(m, "postal_code"));
        boolean complete = i(m, "occupation") > 0 && place != null;
        for (String key : new String[]{"name", "birth_date", "gender", "marital", "email"}) complete &= !s(m, key).isEmpty();
        return obj("id", i(m, "id"), "name", s(m, "name"), "avatar", avatarUrl(m), "card_number", s(m, "card_number"),
                "card_image", "img/card_" + s(m, "grade") + ".png", "email", s(m, "email"), "birth_date", s(m, "birth_date"),
                "gender", s(m, "gender"), "marital", s(m, "marital"),
                "province_id", place == null ? 0 : i(place[0], "id"), "province", place == null ? "" : s(place[0], "title"),
                "city", place == null ? "" : s(place[1], "title"), "occupation", i(m, "occupation"),
                "phone_number", s(m, "phone_number"), "point", pointJson(m), "membership", membership(m),
                "email_validate", i(m, "email_validate"), "complete", complete,
                "secure_redeem", bool(m, "secure_redeem"), "register_year", i(m, "register_year"));
    }

    JsonObject pointJson(JsonObject m) {
        JsonArray expiring = m.getAsJsonArray("expiring");
        JsonObject first = expiring.size() == 0 ? new JsonObject() : expiring.get(0).getAsJsonObject();
        return obj("id", i(m, "id"), "card_number", s(m, "card_number"), "point", i(m, "point"),
                "expire_point", i(first, "point"), "expire_date", s(first, "expired"));
    }

    private JsonObject membership(JsonObject m) {
        JsonArray grades = state.getAsJsonArray("grades");
        for (int g = 0; g < grades.size(); g++) {
            if (s(grades.get(g).getAsJsonObject(), "status").equals(s(m, "grade")) && g + 1 < grades.size()) {
                JsonObject next = grades.get(g + 1).getAsJsonObject();
                return obj("status", s(m, "grade"), "next_count", Math.max(0, i(next, "count") - m.getAsJsonArray("transactions").size()),
                        "next_point", Math.max(0, i(next, "point") - i(m, "point")), "next_grade", s(next, "status"));
            }
        }
        return obj("status", s(m, "grade"), "next_count", 0, "next_point", 0, "next_grade", "");
    }

    /** Changes with each upload, so image caches fetch the new picture. */
    String avatarUrl(JsonObject m) {
        return "v2/account/avatar/" + i(m, "id") + (i(m, "avatar_version") > 0 ? "?v=" + i(m, "avatar_version") : "");
    }

    // ---------------------------------------------------------------- helpers

    static Fail notFound(Req r) {
        return new Fail(404, "Tidak Ditemukan", "Alamat " + r.path + " tidak dikenal");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    /** The object reduced to the given keys (absent ones as null). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, o.has(key) ? o.get(key) : JsonNull.INSTANCE);
        return out;
    }

    /** Each object of a list reduced to the given keys. */
    static JsonArray pick(JsonArray list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(pick(e.getAsJsonObject(), keys));
        return out;
    }

    static JsonObject data(JsonElement d) {
        return obj("data", d);
    }

    /** The app reads "data": null as an empty list or a missing item. */
    static JsonElement orNull(JsonElement e) {
        return e == null || e.isJsonArray() && e.getAsJsonArray().size() == 0 ? JsonNull.INSTANCE : e;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        try {
            return (int) Math.floor(Double.parseDouble(s(o, key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static int maxId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        return max;
    }

    /** Phone numbers compared as local numbers: "+62812..." and "62812..." become "0812...". */
    static String phone(String raw) {
        String digits = raw == null ? "" : raw.replaceAll("\\D", "");
        return digits.startsWith("62") ? "0" + digits.substring(2) : digits;
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < bytes; n++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A dd-MM-yyyy date, or null. */
    static Date day(String text) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A small solid-colour PNG, its colour taken from the name. */
    static byte[] png(String name) {
        int w = 24;
        int h = 16;
        int rgb = 0x404040 + (name.hashCode() & 0x7F7F7F);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, body.length);
        out.write(t);
        out.write(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
