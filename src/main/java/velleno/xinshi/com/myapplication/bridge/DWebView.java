/*
 * WebView that exposes one JavaScript interface and dispatches each page call by reflection to an
 * object registered with addJavascriptObject. Bridge.call splits the name into namespace and
 * method, parses the argument JSON, invokes the method and wraps the result with answer. Methods
 * that answer later get a PageCallback, which pushes the value back into the page through
 * evaluateJavascript.
 */
package velleno.xinshi.com.myapplication.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import velleno.xinshi.com.myapplication.utils.CommUtil;

/**
 * WebView through which the page calls the app, under the names that DSBridge's page script
 * (dsbridge.js) uses. The page calls window._dsbridge.call("name" or "namespace.name",
 * JSON.stringify({data: arg, _dscbstub: "callbackName"}))
 * and gets back {"code":0,"data":value}, or {"code":-1,"data":reason} when the call fails. A method
 * of a registered object that takes a CompletionHandler answers later: complete(value) calls
 * window[callbackName](value) on the UI thread.
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Registers object's @JavascriptInterface methods under namespace (null for none).
     */
    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace is stored under the empty key, which is where names without a dot are
        // looked up. Registering the same namespace again replaces the earlier object.
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * Strings become quoted JSON literals so they can be pasted into a script call. Other values
     * go through JSONObject.wrap, and String.valueOf turns a null from wrap into null.
     */
    private static String toJavascript(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(JSONObject.wrap(value));
    }

    private static String answer(int code, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            // JSONObject.NULL keeps the data key in the reply even when the result is null.
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
        return result.toString();
    }

    class Bridge {

        @JavascriptInterface
        public String call(String name, String argument) {
            // The last dot splits the name: "user.login" finds namespace "user" and method
            // "login", "a.b.c" finds "a.b" and "c", and "login" uses the empty namespace.
            int dot = name.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            Method method = null;
            if (target != null) {
                // The first public method with that name and the annotation wins, so overloads are
                // not told apart by their parameters.
                for (Method candidate : target.getClass().getMethods()) {
                    if (candidate.getName().equals(methodName)
                            && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                        method = candidate;
                        break;
                    }
                }
            }
            if (method == null) {
                return answer(-1, "method not found: " + name);
            }
            Object data = null;
            String callback = null;
            try {
                // A null argument reads as an empty object, which leaves data and callback null.
                JSONObject args = new JSONObject(argument == null ? "{}" : argument);
                data = args.isNull("data") ? null : args.get("data");
                callback = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                return answer(-1, "bad argument: " + argument);
            }
            try {
                method.setAccessible(true);
                Class<?>[] types = method.getParameterTypes();
                // A method taking (data, CompletionHandler) answers code 0 with null data at once
                // and gives its real result later. Any other method is called with data alone, and
                // a wrong parameter count lands in the code -1 branch.
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method.invoke(target, data, new PageCallback(callback));
                    return answer(0, null);
                }
                return answer(0, method.invoke(target, data));
            } catch (InvocationTargetException e) {
                // The method's own exception is reported, not the reflection wrapper.
                return answer(-1, String.valueOf(e.getCause()));
            } catch (Exception e) {
                return answer(-1, String.valueOf(e));
            }
        }
    }

    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(final Object retValue) {
            if (callback == null) {
                return;
            }
            // complete may be called from any thread, but WebView calls belong on the UI thread.
            // With callback "cb1" and value "ok", the page runs window.cb1("ok").
            CommUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript("window." + callback + "(" + toJavascript(retValue) + ")", null);
                }
            });
        }
    }
}
