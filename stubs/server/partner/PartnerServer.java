/*
 * Stand-in for the member-card partner servers, which cannot be had here: the settings host the
 * SDK in jp/zenrador/pgacout reads <passcode>/setting.json from (pointed at this server through the
 * system property pgac.settings.url) and the partner API it calls under the settings' d1
 * (Initiate, Start, Logging, AdCount), with the card image, the character image and the content
 * page. A small in-memory HTTP server (JDK HttpServer + Gson) on a free loopback port, used by the
 * tests and by the start command. Member ids travel AES/CBC-encrypted with the key material of the
 * native-library stand-in (stubs/native/pgac_jni.c).
 */
package partner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The partner servers' stand-in: one settings file per passcode, the partners' linked members and
 * point balances, and the records of Logging and AdCount calls.
 */
public class PartnerServer {
    /** The app's partner code: show's memberId, sent by the SDK as PartnerCodeFrom. */
    public static final String APP_CODE = "PGA-ID01";
    /** Passcodes of the partners (show's pass, sent as PartnerCodeTo): Japan and Malaysia. */
    public static final String PASSCODE_JP = "PGA-JP01";
    public static final String PASSCODE_MY = "PGA-MY01";

    // The key material of the native-library stand-in, stubs/native/pgac_jni.c: keep both equal.
    static final String SEED = "standin-seed-7Qm2";
    static final String SALT = "standin-salt-Kx94";
    static final int STRETCHING = 1000;
    static final String IV = "standin-iv-0A1B2";
    static final String KEY_VERSION = "3";

    static final int SETTINGS_VERSION = 2;
    static final String OK = "0";
    static final String ILLEGAL_ID = "405";
    static final String STOPPED = "411";
    static final String ILLEGAL_APP_CODE = "600";
    static final String ILLEGAL_PASSCODE = "601";
    static final String ILLEGAL_KEY_VERSION = "605";

    /** A partner's member linked to one of the app's member card numbers. */
    public static final class Member {
        public final String id;
        public final long points;

        Member(String id, long points) {
            this.id = id;
            this.points = points;
        }
    }

    private final HttpServer http;
    /** Passcode -> the app's member card number -> the partner's member. */
    private final Map<String, Map<String, Member>> members = new HashMap<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, Integer> adCounts = new HashMap<>();
    private volatile boolean refuse;

    private PartnerServer() throws IOException {
        // The app's members are those of the backend stand-in (backend/backend-data.json).
        link(PASSCODE_JP, "9786000012345678", "4300812345678901", 3210);
        link(PASSCODE_JP, "9786000087654321", "4300887654321098", 48);
        link(PASSCODE_MY, "9786000012345678", "6018001234567", 1250);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port and points the SDK's settings URL at it. */
    public static PartnerServer start() {
        try {
            PartnerServer server = new PartnerServer();
            server.http.start();
            System.setProperty("pgac.settings.url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** While set, Initiate and Start answer the emergency-stop result, which the SDK shows as an error. */
    public void setRefuse(boolean refuse) {
        this.refuse = refuse;
    }

    /** The Record of every Logging call so far, oldest first. */
    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    /** AdCount calls so far per "campaign/ad". */
    public synchronized Map<String, Integer> adCounts() {
        return new HashMap<>(adCounts);
    }

    /** The partner's member linked to that card number of the app, or null. */
    public synchronized Member member(String passcode, String cardNumber) {
        Map<String, Member> linked = members.get(passcode);
        return linked == null ? null : linked.get(cardNumber);
    }

    private void link(String passcode, String cardNumber, String id, long points) {
        members.computeIfAbsent(passcode, k -> new HashMap<>()).put(cardNumber, new Member(id, points));
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().substring(1).split("/");
        String base = baseUrl();
        try {
            if (seg.length == 2 && seg[1].equals("setting.json") && members.containsKey(seg[0])) {
                send(ex, 200, "application/json", settings(seg[0], base).toString().getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 2 && seg[0].equals("api") && "POST".equals(ex.getRequestMethod())) {
                JsonObject body = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                send(ex, 200, "application/json", api(seg[1], body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 2 && seg[0].equals("img") && seg[1].startsWith("card_")) {
                send(ex, 200, "image/png", image("png", seg[1].contains(PASSCODE_JP) ? 0x1565C0 : 0x2E7D32, false));
            } else if (seg.length == 2 && seg[0].equals("img") && seg[1].startsWith("character.")) {
                String format = seg[1].endsWith(".gif") ? "gif" : "png";
                send(ex, 200, "image/" + format, image(format, 0xFF8F00, true));
            } else if (seg.length == 2 && seg[0].equals("content") && seg[1].endsWith(".html")) {
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                        + "<body style=\"margin:0;background:#FFF8E1\"><h3>Partner offer</h3><p>" + seg[1] + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The settings file of one partner; string values URL-encoded, as the SDK decodes them. */
    private JsonObject settings(String passcode, String base) throws UnsupportedEncodingException {
        boolean jp = passcode.equals(PASSCODE_JP);
        JsonObject c = new JsonObject();
        c.addProperty("c1", enc(base + "content/" + passcode + ".html"));
        c.addProperty("c2", enc(base + "content/" + passcode + "-offer.html"));
        c.addProperty("c3", "2");
        c.addProperty("c7", enc("CAMP-" + passcode));
        c.addProperty("c8", enc("AD-1"));
        JsonObject s = new JsonObject();
        s.addProperty("v", SETTINGS_VERSION);
        s.addProperty("d1", enc(base + "api/"));
        s.addProperty("d2", enc(base + "img/card_" + passcode + ".png"));
        s.add("c", c);
        // PNG for both partners: the SDK shows a GIF through android.graphics.Movie, which the
        // Robolectric host cannot decode (the Malaysia card would stop on it).
        s.addProperty("ponta_image_url", enc(base + "img/character.png"));
        s.addProperty("barcode_type", jp ? "code128" : "nw7");
        s.addProperty("qrcode_visible", "1");
        s.addProperty("background_color_code", enc(jp ? "#1565C0" : "#2E7D32"));
        s.addProperty("point_text_color_code", enc("#FFFFFF"));
        s.addProperty("point_unit_text_color_code", enc("#FFE082"));
        s.addProperty("point_separator", enc(jp ? "," : "."));
        return s;
    }

    private static String enc(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private synchronized JsonObject api(String operation, JsonObject body) {
        String appCode = str(body, "PartnerCodeFrom");
        String passcode = str(body, "PartnerCodeTo");
        JsonObject answer = new JsonObject();
        if (operation.equals("Logging")) {
            logs.add(str(body, "Record"));
        } else if (operation.equals("AdCount")) {
            adCounts.merge(str(body, "CampCode") + "/" + str(body, "AdID"), 1, Integer::sum);
        } else if (!operation.equals("Initiate") && !operation.equals("Start")) {
            throw new IllegalArgumentException("unknown operation " + operation);
        }
        String code = !APP_CODE.equals(appCode) ? ILLEGAL_APP_CODE
                : !members.containsKey(passcode) ? ILLEGAL_PASSCODE
                : !KEY_VERSION.equals(str(body, "EncryptedKeyVer")) ? ILLEGAL_KEY_VERSION
                : refuse && (operation.equals("Initiate") || operation.equals("Start")) ? STOPPED : OK;
        if (code.equals(OK) && operation.equals("Initiate")) {
            // The app's member id comes encrypted; the partner's id goes back encrypted the same way.
            Member member = members.get(passcode).get(crypt(Cipher.DECRYPT_MODE, appCode, str(body, "EncryptedMemberIDFrom")));
            if (member == null) {
                code = ILLEGAL_ID;
            } else {
                answer.addProperty("MemberIDTo", crypt(Cipher.ENCRYPT_MODE, appCode, member.id));
            }
        } else if (code.equals(OK) && operation.equals("Start")) {
            String id = crypt(Cipher.DECRYPT_MODE, appCode, str(body, "MemberIDTo"));
            Member member = null;
            for (Member m : members.get(passcode).values()) {
                member = m.id.equals(id) ? m : member;
            }
            if (member == null) {
                code = ILLEGAL_ID;
            } else {
                answer.addProperty("PointBalance", String.valueOf(member.points));
            }
        }
        answer.addProperty("ResultCode", code);
        return answer;
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /**
     * AES/CBC/PKCS5Padding under a PBKDF2-SHA256 key of the seed joined with the app's partner
     * code, Base64 text outside; null when the text does not decrypt.
     */
    static String crypt(int mode, String appCode, String text) {
        try {
            PBEKeySpec spec = new PBEKeySpec((SEED + ":" + appCode).toCharArray(), SALT.getBytes(StandardCharsets.UTF_8), STRETCHING, 128);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A placeholder image: one solid rectangle, or one solid disc on white. */
    private static byte[] image(String format, int rgb, boolean disc) throws IOException {
        int w = disc ? 96 : 320;
        int h = disc ? 96 : 200;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int dx = x - w / 2;
                int dy = y - h / 2;
                img.setRGB(x, y, !disc || dx * dx + dy * dy < w * w / 5 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
