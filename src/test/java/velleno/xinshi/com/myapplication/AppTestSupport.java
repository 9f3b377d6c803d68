package velleno.xinshi.com.myapplication;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: stubs/server started once per test JVM on the port of the app's setting,
 * its console (where the SMS codes appear), and a wait that lets the main looper run while the
 * app's requests are under way.
 */
public final class AppTestSupport {

    private static final int PORT = 18080;
    /** A system property, since each Robolectric sandbox loads this class anew. */
    private static final String CONSOLE = "app.test.serverConsole";

    private AppTestSupport() {
    }

    public static synchronized void startServer() throws Exception {
        if (System.getProperty(CONSOLE) != null) {
            return;
        }
        final StringBuffer console = new StringBuffer();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        final Process process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(PORT))
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    console.append(line).append('\n');
                    System.getProperties().put(CONSOLE, console);
                }
            } catch (Exception ignored) {
                // the server stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        System.getProperties().put(CONSOLE, console);
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stubs/server did not start: " + console);
    }

    /** The last SMS code the server printed for phone and type. */
    public static String smsCode(String phone, String type) {
        Object console = System.getProperties().get(CONSOLE);
        Matcher matcher = Pattern.compile("\\[SMS] phone=" + phone + " type=" + type + " code=(\\d+)")
                .matcher(String.valueOf(console));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** Posts body to the server's /api/{tag} (the server's side, not the app's) and returns its reply. */
    public static JSONObject api(String tag, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/" + tag).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers phone with password through the server's API; returns the user it answers. */
    public static JSONObject registerUser(String phone, String password) throws Exception {
        api("1101", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
        waitFor(() -> smsCode(phone, "1") != null);
        JSONObject reply = api("1100", "{\"phone\":\"" + phone + "\",\"nickname\":\"tester\",\"password\":\""
                + password + "\",\"verificationCode\":\"" + smsCode(phone, "1") + "\"}");
        if (reply.getInt("code") != 200) {
            throw new IllegalStateException(reply.toString());
        }
        return reply.getJSONObject("obj");
    }

    /**
     * Calls the bridge as a page does: window._dsbridge.call(name, {data, _dscbstub}); the answer
     * {code, data} as JSON.
     */
    public static JSONObject callJs(WebView web, String name, Object data, String callback) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        JSONObject argument = new JSONObject().put("data", data == null ? JSONObject.NULL : data);
        if (callback != null) {
            argument.put("_dscbstub", callback);
        }
        return new JSONObject((String) call.invoke(bridge, name, argument.toString()));
    }

    /** Runs the main looper until condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
