// Stand-in for the app's API server (stubs/server): keeps users, SMS codes, tokens and UUIDs in memory; start: java stubs/server/ApiServer.java [port] [apkFile]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * POST /api/{tag} with a flat JSON object of strings -> {"code":200|400|401|404,"msg":...,"obj":...}.
 * SMS codes are printed as "[SMS] phone=... type=... code=..." instead of being sent.
 * GET /basic/api/downFiles/new?type=1 serves the app package: [apkFile] argument, -Dstub.apk,
 * env STUB_APK, or target/resources.ap_ under the working directory.
 */
public class ApiServer {

    private static final Pattern PHONE = Pattern.compile(
            "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$");
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9@!#$%&*]{6,20}$");
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A registered user; the password is never sent back. */
    static class User {
        String id, phone, nickname, password, createTime, updateTime;
        String invitationCodeMy, invitationCodeOthers, token = "";
        String telePhone = "", address = "", userCompany = "", email = "";
    }

    record Code(String code, long expiresAt) {}

    /** A failed check: becomes {"code":code,"msg":msg,"obj":null}. */
    static class ApiError extends Exception {
        final int code;
        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();     // token -> phone
    private final Map<String, Code> codes = new HashMap<>();        // "phone|type" -> code
    private final Set<String> uuids = new HashSet<>();
    private Path apkFile;
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String apk = args.length > 1 ? args[1]
                : System.getProperty("stub.apk", System.getenv().getOrDefault("STUB_APK", "target/resources.ap_"));
        ApiServer api = new ApiServer();
        api.apkFile = Paths.get(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", api::handleApi);
        server.createContext("/basic/api/downFiles/new", api::handleDownload);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stubs/server listening on http://127.0.0.1:" + port);
        System.out.flush();
    }

    // ---- HTTP handlers ----

    private void handleApi(HttpExchange ex) throws IOException {
        String tag = ex.getRequestURI().getPath().substring("/api/".length());
        int code = 200;
        String msg = "成功";
        Object obj = null;
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                throw new ApiError(400, "仅支持POST请求");
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            obj = dispatch(tag, parseFlatJson(body));
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (IllegalArgumentException e) {
            code = 400;
            msg = "请求格式错误";
        }
        log(ex.getRequestMethod() + " /api/" + tag + " -> " + code);
        sendJson(ex, 200, obj("code", code, "msg", msg, "obj", obj));
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        boolean typeOk = query != null && ("&" + query + "&").contains("&type=1&");
        if (!typeOk || !Files.isRegularFile(apkFile)) {
            String msg = typeOk ? "文件不存在" : "未知文件类型";
            log("GET /basic/api/downFiles/new -> 404 (" + msg + ")");
            sendJson(ex, 404, obj("code", 404, "msg", msg, "obj", null));
            return;
        }
        log("GET /basic/api/downFiles/new -> 200 (" + apkFile + ", " + Files.size(apkFile) + " bytes)");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"app.apk\"");
        send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apkFile));
    }

    // ---- API logic (all state access is synchronized) ----

    private synchronized Object dispatch(String tag, Map<String, String> req) throws ApiError {
        switch (tag) {
            case "1101": return sendCode(req);
            case "1100": return register(req);
            case "1102": return passwordLogin(req);
            case "1103": return resetPassword(req);
            case "1109": return codeLogin(req);
            case "2100": return newUuid();
            case "1104": return profile(checkToken(req));
            case "1106": return modifyProfile(checkToken(req), req);
            default: throw new ApiError(404, "未知接口");
        }
    }

    private Object sendCode(Map<String, String> req) throws ApiError {
        String phone = checkPhone(req);
        String type = field(req, "type");
        boolean registered = usersByPhone.containsKey(phone);
        if (!type.matches("[123]")) throw new ApiError(400, "验证码类型不正确");
        if (type.equals("1") && registered) throw new ApiError(400, "该手机号已注册");
        if (!type.equals("1") && !registered) throw new ApiError(400, "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone + "|" + type, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        System.out.println("[SMS] phone=" + phone + " type=" + type + " code=" + code);
        System.out.flush();
        return "验证码已发送";
    }

    private Object register(Map<String, String> req) throws ApiError {
        String phone = checkPhone(req);
        String nickname = field(req, "nickname").trim();
        if (nickname.isEmpty()) throw new ApiError(400, "昵称不能为空");
        String password = checkPassword(req);
        if (usersByPhone.containsKey(phone)) throw new ApiError(400, "该手机号已注册");
        useCode(phone, "1", field(req, "verificationCode"));
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.phone = phone;
        u.nickname = nickname;
        u.password = password;
        u.createTime = u.updateTime = LocalDateTime.now().format(TIME);
        u.invitationCodeMy = randomChars(6);
        u.invitationCodeOthers = field(req, "invitationCodeOthers");
        u.telePhone = phone;
        usersByPhone.put(phone, u);
        newToken(u);
        return userJson(u);
    }

    private Object passwordLogin(Map<String, String> req) throws ApiError {
        User u = registeredUser(checkPhone(req));
        if (!u.password.equals(field(req, "password"))) throw new ApiError(400, "密码错误");
        newToken(u);
        return userJson(u);
    }

    private Object resetPassword(Map<String, String> req) throws ApiError {
        User u = registeredUser(checkPhone(req));
        String password = checkPassword(req);
        useCode(u.phone, "2", field(req, "verificationCode"));
        u.password = password;
        u.updateTime = LocalDateTime.now().format(TIME);
        return userJson(u);
    }

    private Object codeLogin(Map<String, String> req) throws ApiError {
        User u = registeredUser(checkPhone(req));
        useCode(u.phone, "3", field(req, "verificationCode"));
        newToken(u);
        return userJson(u);
    }

    private Object newUuid() {
        String uuid = UUID.randomUUID().toString();
        uuids.add(uuid);
        return uuid;
    }

    private Object modifyProfile(User u, Map<String, String> req) {
        u.telePhone = field(req, "telePhone");
        u.address = field(req, "address");
        u.userCompany = field(req, "userCompany");
        u.email = field(req, "email");
        u.updateTime = LocalDateTime.now().format(TIME);
        return profile(u);
    }

    // ---- checks and helpers ----

    private static String field(Map<String, String> req, String key) {
        return req.getOrDefault(key, "");
    }

    private static String checkPhone(Map<String, String> req) throws ApiError {
        String phone = field(req, "phone").trim();
        if (!PHONE.matcher(phone).matches()) throw new ApiError(400, "手机号格式不正确");
        return phone;
    }

    private static String checkPassword(Map<String, String> req) throws ApiError {
        String password = field(req, "password");
        if (!PASSWORD.matcher(password).matches()) throw new ApiError(400, "密码须为6-20位字母、数字或@!#$%&*");
        return password;
    }

    private User registeredUser(String phone) throws ApiError {
        User u = usersByPhone.get(phone);
        if (u == null) throw new ApiError(400, "该手机号未注册");
        return u;
    }

    /** Checks and consumes the stored code of this phone and type. */
    private void useCode(String phone, String type, String given) throws ApiError {
        String key = phone + "|" + type;
        Code stored = codes.get(key);
        boolean ok = stored != null && System.currentTimeMillis() <= stored.expiresAt()
                && stored.code().equals(given.trim());
        if (!ok) throw new ApiError(400, "验证码错误或已过期");
        codes.remove(key);
    }

    /** Gives the user a new token; the previous one stops working. */
    private void newToken(User u) {
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.phone);
    }

    private User checkToken(Map<String, String> req) throws ApiError {
        String phone = tokens.get(field(req, "token"));
        User u = phone == null ? null : usersByPhone.get(phone);
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        if (!u.id.equals(field(req, "userId"))) throw new ApiError(400, "用户ID与登录信息不符");
        return u;
    }

    private static String randomChars(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    /** The user object: exactly the keys the app's model class knows, never the password. */
    private static Map<String, Object> userJson(User u) {
        return obj("id", u.id, "phone", u.phone, "nickname", u.nickname, "name", "", "hasPassword", "1",
                "createTime", u.createTime, "updateTime", u.updateTime, "invitationCodeMy", u.invitationCodeMy,
                "invitationCodeOthers", u.invitationCodeOthers, "isDeleted", "0", "computePower", "0",
                "authenticationStatus", Boolean.FALSE, "token", u.token, "card", "", "sex", "",
                "picId", "", "picRequestUrl", "");
    }

    /** The profile object of tags 1104 / 1106. */
    private static Map<String, Object> profile(User u) {
        return obj("id", u.id, "nickName", u.nickname, "name", "", "telePhone", u.telePhone,
                "address", u.address, "userCompany", u.userCompany, "email", u.email, "status", "1",
                "applyTime", u.createTime, "userImg", "", "auditNum", "0", "enterpriseCode", "",
                "businessLicense", "", "taxRegistration", "");
    }

    /** An ordered JSON object from key, value, key, value, ... */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- JSON in and out, HTTP plumbing ----

    /** Parses a flat JSON object (a blank body counts as {}); numbers, true, false, null stay as text. */
    static Map<String, String> parseFlatJson(String s) {
        Map<String, String> out = new HashMap<>();
        if (s.isBlank()) return out;
        int[] pos = {0};
        expect(s, pos, '{');
        boolean more = peek(s, pos) != '}';
        while (more) {
            String key = readString(s, pos);
            expect(s, pos, ':');
            out.put(key, peek(s, pos) == '"' ? readString(s, pos) : readBare(s, pos));
            more = peek(s, pos) == ',';
            if (more) pos[0]++;
        }
        expect(s, pos, '}');
        if (!s.substring(pos[0]).isBlank()) throw new IllegalArgumentException("trailing data");
        return out;
    }

    /** A number, true, false or null, returned as its text. */
    private static String readBare(String s, int[] pos) {
        int start = pos[0];
        while (pos[0] < s.length() && ",}".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
        String text = s.substring(start, pos[0]).trim();
        if (text.isEmpty()) throw new IllegalArgumentException("value expected");
        return text;
    }

    private static char at(String s, int i) {
        if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
        return s.charAt(i);
    }

    /** Skips white space and returns the next character without consuming it. */
    private static char peek(String s, int[] pos) {
        while (Character.isWhitespace(at(s, pos[0]))) pos[0]++;
        return s.charAt(pos[0]);
    }

    private static void expect(String s, int[] pos, char c) {
        if (peek(s, pos) != c) throw new IllegalArgumentException("'" + c + "' expected");
        pos[0]++;
    }

    private static String readString(String s, int[] pos) {
        expect(s, pos, '"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = at(s, pos[0]++);
            if (c == '"') return sb.toString();
            sb.append(c == '\\' ? unescape(s, pos) : c);
        }
    }

    /** Decodes one escape after a backslash: quote, backslash, slash, n r t b f, or u plus 4 hex digits. */
    private static char unescape(String s, int[] pos) {
        char e = at(s, pos[0]++);
        int k = "\"\\/nrtbf".indexOf(e);
        if (k >= 0) return "\"\\/\n\r\t\b\f".charAt(k);
        if (e != 'u' || pos[0] + 4 > s.length()) throw new IllegalArgumentException("bad escape");
        pos[0] += 4;
        return (char) Integer.parseInt(s.substring(pos[0] - 4, pos[0]), 16);
    }

    /** Writes String, Number, Boolean, null and (nested) maps as JSON. */
    static String toJson(Object v) {
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(quote(e.getKey().toString())).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        return quote(v.toString());
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            int k = "\"\\\n\r\t".indexOf(c);
            if (k >= 0) sb.append('\\').append("\"\\nrt".charAt(k));
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static void sendJson(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json;charset=utf-8", toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(String line) {
        System.out.println("[REQ] " + line);
        System.out.flush();
    }
}
