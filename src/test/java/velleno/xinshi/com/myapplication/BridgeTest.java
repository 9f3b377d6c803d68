/*
 * Calls a DWebView the way a page would, through AppTestSupport.callJs, and checks the JSON
 * answers it gets back. Sync methods answer at once with code 0 and their data. Async methods
 * answer with null data, then deliver later as window.<callback>(...), which the web view
 * evaluates only once the main looper runs. Names that are unknown, not annotated, or that throw
 * get code -1. Each test gets a fresh web view with one Methods under no namespace and another
 * under "ns", and the main looper is drained after every test.
 */
package velleno.xinshi.com.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import velleno.xinshi.com.myapplication.bridge.CompletionHandler;
import velleno.xinshi.com.myapplication.bridge.DWebView;
import velleno.xinshi.com.myapplication.model.UserBean;
import velleno.xinshi.com.myapplication.ui.Well_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The bridge's rules, as a page meets them through window._dsbridge.call. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Rebuilt before every test, so registrations never carry over between tests.
     */
    private DWebView web;
    /**
     * The test keeps this instance to reach its pending handler; the "ns" instance is a separate
     * object whose handler is never checked.
     */
    private final Methods methods = new Methods();

    /** What an app registers: sync and async methods, one not offered to the page, one failing. */
    public static class Methods {
        /**
         * Handler from the latest later call; each call replaces it.
         */
        CompletionHandler<Object> pending;

        @JavascriptInterface
        public String echo(Object arg) {
            // Example: a JSONObject with k "v" gives "object v", and 7 gives "value 7".
            return arg instanceof JSONObject ? "object " + ((JSONObject) arg).optString("k") : "value " + arg;
        }

        @JavascriptInterface
        public void later(Object arg, CompletionHandler<Object> handler) {
            // Returns without completing, so the test decides when and from which thread the
            // answer comes.
            pending = handler;
        }

        public String hidden(Object arg) {
            return "hidden";
        }

        @JavascriptInterface
        public String broken(Object arg) {
            // The test expects this to give code -1 and leave the bridge usable for later calls.
            throw new IllegalStateException("broken");
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void register() {
        web = new DWebView(RuntimeEnvironment.getApplication());
        // A null namespace is reached by the bare method name.
        web.addJavascriptObject(methods, null);
        // Reached as "ns.echo"; an unregistered prefix such as "other.echo" is expected to fail.
        web.addJavascriptObject(new Methods(), "ns");
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncAnswersAtOnceAsyncLaterOnTheUiThread() throws Exception {
        assertEquals("{\"code\":0,\"data\":\"value hi\"}", AppTestSupport.callJs(web, "echo", "hi", "cb").toString());
        assertEquals("value 7", AppTestSupport.callJs(web, "ns.echo", 7, "cb").get("data"));

        // The async call answers at once with null data; the real result comes later through the
        // callback.
        assertEquals("{\"code\":0,\"data\":null}", AppTestSupport.callJs(web, "later", "x", "cb").toString());
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        // Completing from a worker thread must not evaluate script on that thread; nothing appears
        // until the main looper is idled.
        Thread worker = new Thread(() -> methods.pending.complete("say \"hi\"\n"));
        worker.start();
        worker.join();
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).idle();
        // Quotes and the newline are escaped as a JSON string literal inside the callback call.
        assertEquals("window.cb(\"say \\\"hi\\\"\\n\")", shadowOf(web).getLastEvaluatedJavascript());
        // The same handler can complete again; a JSONObject goes through as an object literal, not
        // a string.
        methods.pending.complete(new JSONObject().put("n", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb({\"n\":1})", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void jsonObjectArgumentArrivesAsJSONObject() throws Exception {
        assertEquals("object v", AppTestSupport.callJs(web, "echo", new JSONObject().put("k", "v"), "cb").get("data"));
    }

    @Test
    public void unknownHiddenOrFailingMethodGetsAnErrorAnswer() throws Exception {
        // "toString" checks that methods inherited from Object are not callable from the page.
        for (String name : new String[]{"nope", "hidden", "other.echo", "toString", "broken"}) {
            assertEquals(name, -1, AppTestSupport.callJs(web, name, "x", "cb").getInt("code"));
        }
        // After five failures, a normal call still works.
        assertEquals("value ok", AppTestSupport.callJs(web, "echo", "ok", "cb").get("data"));
    }

    @Test
    public void secondCallReplacesThePendingHandler() throws Exception {
        UserBean bean = new UserBean();
        bean.setUuid("uuid-1");
        bean.save();
        ActivityController<Well_MainActivity> controller = Robolectric.buildActivity(Well_MainActivity.class).setup();
        DWebView page = controller.get().findViewById(R.id.webview);
        // Two scanner calls before any scan result: only the second callback may get the answer.
        AppTestSupport.callJs(page, "scanner", null, "first");
        AppTestSupport.callJs(page, "scanner", null, "second");
        Intent scan = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra(CaptureActivity.RESULT_TYPE, CaptureActivity.RESULT_SUCCESS)
                .putExtra(CaptureActivity.RESULT_STRING, "code");
        // Feeds back a successful scan carrying the text "code".
        shadowOf(controller.get()).receiveResult(scan, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.second(\"code\")", shadowOf(page).getLastEvaluatedJavascript());
        // Tears the activity down so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
