// Stand-in for the phone: runs the app's screens under Robolectric for stubs/run.sh. It starts an
// activity (the manifest's launcher unless -Dapp.activity names one), plays the steps given in
// -Dapp.steps, prints what each screen shows and saves a PNG of the last one in target/screens/.
package runner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velleno.xinshi.com.myapplication.AppTestSupport;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    /** The screens in the order started; the last one is in front. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For a screen started for a result: the request, answered when it closes. */
    private final Map<Activity, Intent> resultTo = new HashMap<>();
    /** The last outside screen (share sheet, camera) started for a result. */
    private Intent outsideRequest;
    private int toastsSeen;
    private String lastScript;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setComponent(new ComponentName(app, name.startsWith(".") ? app.getPackageName() + ".ui" + name : name));
        open(intent);
        for (String step : System.getProperty("app.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                play(step.trim());
            }
        }
        settle(10);
        print("screen");
        savePng();
    }

    private Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        boolean singleTask = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // Only the manifest's singleTask mode is honoured. The singleTop mode and intent flags
        // such as FLAG_ACTIVITY_CLEAR_TOP are ignored, so where Android would reuse an existing
        // screen or clear back to it, a new instance is pushed here.
        for (int i = 0; singleTask && i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == type) {
                // singleTask: the screens above it close and it gets the intent.
                while (stack.size() > i + 1) {
                    close(stack.size() - 1);
                }
                stack.get(i).newIntent(intent).resume();
                System.out.println("-> back to " + type.getSimpleName());
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        System.out.println("-> opened " + type.getSimpleName());
    }

    private void play(String step) throws Exception {
        System.out.println("> " + step);
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "type": {
                int eq = arg.indexOf('=');
                ((TextView) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            }
            case "sms": {
                View view = find(arg);
                String code = lastSmsCode();
                if (view instanceof ViewGroup) {
                    // Code boxes: one digit a box.
                    for (int i = 0; i < code.length(); i++) {
                        ((TextView) ((ViewGroup) view).getChildAt(i)).setText(code.substring(i, i + 1));
                    }
                } else {
                    ((TextView) view).setText(code);
                }
                break;
            }
            case "piccode": {
                // Types what the picture code shows, as a user reads it off the screen.
                ((TextView) find(arg)).setText(velleno.xinshi.com.myapplication.widget.CodeUtils.getInstance().getCode());
                break;
            }
            case "click": {
                View view = find(arg);
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.indexOfChild(view), 0);
                } else {
                    view.performClick();
                }
                break;
            }
            case "touch": {
                String[] parts = arg.split(":");
                int action = "up".equals(parts[1]) ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN;
                find(parts[0]).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
                break;
            }
            case "key": {
                int code = "MENU".equals(arg) ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
                front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "js": {
                int eq = arg.indexOf('=');
                String method = eq < 0 ? arg : arg.substring(0, eq);
                String data = eq < 0 ? null : arg.substring(eq + 1);
                WebView web = findWebView(front().getWindow().getDecorView());
                System.out.println("  answer: " + AppTestSupport.callJs(web, method,
                        data != null && data.startsWith("{") ? new JSONObject(data) : data, "onAnswer"));
                break;
            }
            case "result": {
                // The answer of an outside screen (share sheet, camera, permission dialog): ok or cancel.
                Intent answer = null;
                String[] asked = outsideRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                if (asked != null) {
                    // The permission dialog: ok grants what was asked, cancel denies it.
                    int[] results = new int[asked.length];
                    // One answer covers every asked permission: ok grants all of them and cancel
                    // denies all. Android lets the user grant some and deny others, which this
                    // step cannot do.
                    Arrays.fill(results, "ok".equals(arg) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                    if ("ok".equals(arg)) {
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                    }
                    answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                }
                Uri photo = outsideRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The fixed 64x48 photo is written only when the request named EXTRA_OUTPUT.
                // Without it, an Android camera app returns a thumbnail in the result's data
                // extra, and that thumbnail is not supplied here.
                if ("ok".equals(arg) && photo != null) {
                    // The camera app writes its photo where it was asked to.
                    try (OutputStream out = front().getContentResolver().openOutputStream(photo)) {
                        photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
                shadowOf(front()).receiveResult(outsideRequest,
                        "ok".equals(arg) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
                break;
            }
            case "picture": {
                // A photo in the device's pictures folder.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir, arg))) {
                    photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                break;
            }
            case "wait": {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(arg)));
                break;
            }
            case "show":
                settle(10);
                print("screen");
                return;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(10);
    }

    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0xE0, 0x60, 0x20));
        return bitmap;
    }

    /** Lets the background requests finish and the main thread run what they posted. */
    private void settle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
            followStartedActivities();
        }
        WebView web = findWebView(front().getWindow().getDecorView());
        String script = web == null ? null : shadowOf(web).getLastEvaluatedJavascript();
        if (script != null && !script.equals(lastScript)) {
            lastScript = script;
            System.out.println("  page callback: " + (script.length() > 120 ? script.substring(0, 120) + "…" : script));
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private void followStartedActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            System.out.println("-> service started: " + service.getComponent().getShortClassName());
            Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                    .create().startCommand(0, 1);
        }
        // A finishing screen below the front one is closed without sending its result to the
        // screen that started it for one, which Android would do; its resultTo entry also stays.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(i);
            }
        }
        Activity activity = front();
        // When the only screen finishes, it stays in the stack and is still printed, marked
        // "(closing)", where Android would close it and leave the app.
        if (activity.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> closed = close(stack.size() - 1);
            Intent request = resultTo.remove(closed.get());
            if (request != null) {
                shadowOf(front()).receiveResult(request, shadowOf(closed.get()).getResultCode(),
                        shadowOf(closed.get()).getResultIntent());
            }
            stack.get(stack.size() - 1).resume();
            return;
        }
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return;
        }
        Intent request = forResult != null && forResult.requestCode >= 0 ? forResult.intent : null;
        ComponentName component = started.getComponent();
        // An implicit intent has no component, so it always counts as outside, even where one of
        // the app's own activities would match it on Android. An outside screen is never run: it
        // is only recorded, and its answer comes from a later result step.
        if (component != null && component.getPackageName().equals(activity.getPackageName())) {
            open(started);
            if (request != null) {
                resultTo.put(front(), request);
            }
        } else {
            outsideRequest = request;
            System.out.println("  outside screen started: " + started + (started.getData() != null ? " " + started.getData() : ""));
        }
    }

    /** Closes the screen at index; only the front one is resumed. */
    private ActivityController<? extends Activity> close(int index) {
        ActivityController<? extends Activity> closed = stack.remove(index);
        if (index == stack.size()) {
            closed.pause();
        }
        closed.stop().destroy();
        System.out.println("-> closed " + closed.get().getClass().getSimpleName());
        return closed;
    }

    private View find(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(front().getWindow().getDecorView());
        int id = front().getResources().getIdentifier(key, "id", front().getPackageName());
        for (View root : roots) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) {
                view = findByText(root, key);
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && (text.equals(String.valueOf(((TextView) view).getText()))
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ImageView && text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String lastSmsCode() throws Exception {
        String code = null;
        Matcher m = Pattern.compile("code=(\\d+)").matcher(
                new String(Files.readAllBytes(new File(System.getProperty("app.serverLog", "target/server.log")).toPath())));
        while (m.find()) {
            code = m.group(1);
        }
        if (code == null) {
            throw new IllegalStateException("no SMS code in the server's log yet");
        }
        return code;
    }

    private void print(String title) {
        Activity activity = front();
        System.out.println("=== " + title + ": " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closing)" : ""));
        printViews(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printViews(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? idName(view) : "";
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            System.out.println(indent + "[" + id + "] web page: " + shadowOf(web).getLastLoadedUrl()
                    + (shadowOf(web).getLastEvaluatedJavascript() != null ? "  last script: " + shadowOf(web).getLastEvaluatedJavascript() : ""));
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? "\"" + text.getText() + "\"" : "(hint: " + text.getHint() + ")";
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [checked]" : " [ ]") : "";
            System.out.println(indent + (id.isEmpty() ? "" : "[" + id + "] ") + shown + state + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println(indent + "[" + id + "] image");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private void savePng() throws Exception {
        View root = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, front().getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }
}
