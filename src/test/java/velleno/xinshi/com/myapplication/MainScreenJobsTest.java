/*
 * Robolectric tests that drive Well_MainActivity's JavaScript bridge as the web page would: js()
 * calls a bridge method and idles the main looper, and the test then checks the direct answer, the
 * views, the intents started, toasts, or the script the WebView evaluated. open() gives every test
 * a fresh activity with a stored UserBean, and close() tears it down. Work handed to other screens
 * (scanner, share sheet, album, camera, login) is finished by building those activities from the
 * recorded intents and returning their results through receiveResult. find() and tap() reach views
 * by their visible text or content description, as a user would.
 */
package velleno.xinshi.com.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import velleno.xinshi.com.myapplication.base.DownloadService;
import velleno.xinshi.com.myapplication.bridge.DWebView;
import velleno.xinshi.com.myapplication.http.Api;
import velleno.xinshi.com.myapplication.model.UserBean;
import velleno.xinshi.com.myapplication.ui.LoginCodeActivity;
import velleno.xinshi.com.myapplication.ui.Well_MainActivity;
import velleno.xinshi.com.myapplication.utils.SpUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's bridge jobs, each started as the page starts it: through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * Rebuilt in open() and destroyed in close() for every test, so no activity or page state
     * carries over between tests.
     */
    private ActivityController<Well_MainActivity> controller;
    private Well_MainActivity main;
    private DWebView web;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void open() throws Exception {
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // With a UserBean already stored, the activity loads its home route during setup without
        // first fetching a UUID from the server (as MainScreenTest shows), and getUUID has uuid-1
        // to answer.
        UserBean bean = new UserBean();
        bean.setUuid("uuid-1");
        bean.save();
        // setup() runs create, start, postCreate, resume and visible, so the page and the bottom
        // bar are live when a test begins.
        controller = Robolectric.buildActivity(Well_MainActivity.class).setup();
        main = controller.get();
        web = main.findViewById(R.id.webview);
    }

    @After
    public void close() {
        // Takes the activity through the rest of its lifecycle; idling afterwards runs anything
        // destroy() posted before the next test starts.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls bridge method name with data and callback name cb, which is why scripts the page gets
     * later start with window.cb. It then idles the main looper so the work the method posted has
     * run before the caller asserts. It returns the bridge's direct answer, read through its code
     * and data fields.
     */
    private JSONObject js(String name, Object data) throws Exception {
        JSONObject answer = AppTestSupport.callJs(web, name, data, "cb");
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private ShadowWebView page() {
        return shadowOf(web);
    }

    private int checkedTab() {
        return ((RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId();
    }

    /** Taps the view under root that shows text (or is described so), as a user does. */
    private static void tap(View root, String text) {
        // The text must be on screen: find() returns null otherwise, and the next line fails with
        // a NullPointerException.
        View view = find(root, text);
        // performClick on a row would not reach the list's OnItemClickListener, so the row is
        // clicked through its AdapterView. The child index is passed as the position, which equals
        // the adapter position only while the first row is at the top.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.indexOfChild(view), 0);
        } else {
            view.performClick();
        }
        // Runs the work the click handlers posted, such as opening a dialog or answering the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, a parent before its children and children in order; the first match wins, and
     * the text must match exactly. && binds tighter than ||, so the content-description test
     * applies to every view, not only TextViews. A view without a description gives "null" from
     * String.valueOf. An empty search text, as in scan(), matches the first TextView whose text is
     * empty.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // A view that is not a group fails the instanceof test, so its loop runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialog() {
        // The decor view of the most recently shown dialog, such as the share board or the
        // picture-source menu.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void bridgeCallsAnswerAtOnce() throws Exception {
        SpUtil.writeString("token", "tok-1");
        assertEquals("tok-1", js("getToken", null).get("data"));
        assertEquals("uuid-1", js("getUUID", null).get("data"));
        assertEquals("1.0", js("getVersionName", null).get("data"));
        assertEquals(1, js("getVersionCode", null).get("data"));

        // The answer's code is 0; tab "3" leaves rb_me_fragment checked and the assets route as
        // the last URL loaded.
        assertEquals(0, js("changeTabBar", "3").getInt("code"));
        assertEquals(R.id.rb_me_fragment, checkedTab());
        assertEquals(Api.webUrl + "#/assetsPage", page().getLastLoadedUrl());

        js("hideMenuBar", null);
        assertEquals(View.GONE, main.findViewById(R.id.lin_bottom).getVisibility());
        js("showMenuBar", null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_bottom).getVisibility());

        js("copyString", "hello");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Both the login and the exit_login actions must open LoginCodeActivity.
        // getNextStartedActivity consumes each intent, so the second pass checks a fresh one.
        for (String action : new String[]{"login", "exit_login"}) {
            js("goActivity", action);
            assertEquals(LoginCodeActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void downloadsThePackageAndStartsTheInstaller() throws Exception {
        // The bridge only starts DownloadService, passing the download address in the downUrl
        // extra.
        js("downloadAPK", null);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(Api.serverUrl + "/basic/api/downFiles/new?type=1", service.getStringExtra("downUrl"));
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent and delivers one start command itself.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);

        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the lambda cannot assign a local. The download finishes
        // asynchronously, so the test polls until the application context has started the
        // installer.
        final Intent[] install = new Intent[1];
        AppTestSupport.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(DownloadService.APK_TYPE, install[0].getType());
        // The installer's content URI must read back, byte for byte, target/resources.ap_, which
        // the test takes as the package the server hands out.
        byte[] served = Files.readAllBytes(new File("target/resources.ap_").toPath());
        try (InputStream in = app.getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }

    @Test
    public void scannerAnswersOnlyAScannedCode() throws Exception {
        // The first scan is cancelled: nothing is evaluated in the page, so the last evaluated
        // script stays null.
        js("scanner", null);
        assertNull(scan("取消", "x"));
        js("scanner", null);
        assertEquals("window.cb(\"qr-123\")", scan("确定", "qr-123"));
    }

    /** Types text into the scanner stand-in the app started, taps button; the script the page gets. */
    private String scan(String button, String text) {
        // The scanner was started for a result. Building CaptureActivity from that same intent
        // lets its result go back to main under the original request.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup();
        ((EditText) find(scanner.get().getWindow().getDecorView(), "")).setText(text);
        tap(scanner.get().getWindow().getDecorView(), button);
        ShadowActivity result = shadowOf(scanner.get());
        // receiveResult finds the request code by the request intent, then calls main's
        // onActivityResult with the scanner's result code and data.
        shadowOf(main).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return page().getLastEvaluatedJavascript();
    }

    @Test
    public void shareOutcomeAnswersThePage() throws Exception {
        JSONObject link = new JSONObject().put("url", "http://x/a").put("title", "T").put("description", "D");
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT; the ShareAction stub builds
        // its text as the description, a newline, then the URL.
        Intent sheet = share(link, "微信");
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("D\nhttp://x/a", send.getStringExtra(Intent.EXTRA_TEXT));
        // The share result goes back through main's onActivityResult; RESULT_OK answers the page
        // with success and shows a toast naming the platform.
        shadowOf(main).receiveResult(sheet, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb(\"success\")", page().getLastEvaluatedJavascript());
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());

        shadowOf(main).receiveResult(share(link, "微信朋友圈"), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb(\"cancel\")", page().getLastEvaluatedJavascript());
        assertEquals("WEIXIN_CIRCLE 分享取消了", ShadowToast.getTextOfLatestToast());

        // From here on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves. Starting the chooser therefore fails, and the page is answered with
        // fail at once, with no result to feed back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        js("share", link);
        tap(dialog(), "微信");
        assertEquals("window.cb(\"fail\")", page().getLastEvaluatedJavascript());
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    /** Asks for a share of link, picks platform on the board; the share sheet started. */
    private Intent share(JSONObject link, String platform) throws Exception {
        js("share", link);
        View board = dialog();
        assertTrue(find(board, "微信") != null && find(board, "微信朋友圈") != null);
        tap(board, platform);
        // Tapping a platform must start the system chooser for a result; the caller feeds the
        // result back itself.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        return request.intent;
    }

    @Test
    public void pickedOrTakenPhotoAnswersAsBase64Jpeg() throws Exception {
        // Puts a 64 by 48 JPEG named a.jpg in the public pictures folder, where the album is to
        // offer it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "a.jpg"));
        js("pickPic", null);
        tap(dialog(), "相册");
        // The album waits for the storage permission that it asks for.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // The permission is granted in the shadow application first, then the result callback is
        // called directly, with request code 0, because no permission dialog runs here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // picker() builds the album from the intent main started once permission was granted;
        // tapping the file name picks it.
        tap(picker().get().getWindow().getDecorView(), "a.jpg");
        assertJpegAnswer(64, 48);

        js("pickPic", null);
        tap(dialog(), "相机");
        // The camera option also opens the picker, which starts the camera for a result with
        // EXTRA_OUTPUT set.
        ActivityController<GalleryPickActivity> camera = picker();
        ShadowActivity.IntentForResult shot = shadowOf(camera.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera: it writes a 30 by 20 JPEG to the output URI before returning
        // RESULT_OK to the picker.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(camera.get()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertJpegAnswer(30, 20);
    }

    private ActivityController<GalleryPickActivity> picker() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GalleryPickActivity.class, intent).setup();
    }

    private void assertJpegAnswer(int width, int height) throws Exception {
        String script = page().getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.cb(\""));
        // Strips window.cb( (10 characters) and the closing parenthesis, leaving a quoted JSON
        // string. Parsing that string as the only element of an array undoes any escaping: for
        // window.cb("QUJD") the array is ["QUJD"] and the result is QUJD.
        String base64 = new org.json.JSONArray("[" + script.substring(10, script.length() - 1) + "]").getString(0);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
        // Width and height are compared as one string, so a failure shows both sizes.
        assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
    }

    @Test
    public void backStepsBackWhileTabsAreHiddenElseTwiceCloses() throws Exception {
        page().setCanGoBack(true);
        js("hideMenuBar", null);
        // With the tab bar hidden and history available, back steps the page back once and leaves
        // the activity open.
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(1, page().getGoBackInvocations());
        assertFalse(main.isFinishing());

        js("showMenuBar", null);
        // A key other than back must also be consumed (key() asserts this), and it does not count
        // as the first back press.
        key(KeyEvent.KEYCODE_MENU);
        // With the tabs shown, the first back only shows a prompt toast and the second finishes
        // the activity; goBack is not called again even though the page can go back.
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
        assertEquals(1, page().getGoBackInvocations());
    }

    private void key(int code) {
        // ACTION_DOWN must be handled; the matching ACTION_UP completes the press, and its result
        // is not checked.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void closingTheLoginScreenShowsTheUserPage() throws Exception {
        js("goActivity", "login");
        Intent login = shadowOf(main).getNextStartedActivity();
        ActivityController<LoginCodeActivity> screen = Robolectric.buildActivity(LoginCodeActivity.class, login).setup();
        // Closing the login screen must finish it and switch main to the user page and the
        // rb_me1_fragment tab, the same outcome MainScreenTest gets by posting an action:me
        // MessageEvent.
        screen.get().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        assertEquals(Api.webUrl + "#/userPage", page().getLastLoadedUrl());
        assertEquals(R.id.rb_me1_fragment, checkedTab());
    }
}
