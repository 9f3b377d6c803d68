package velleno.xinshi.com.myapplication.http;

import org.json.JSONObject;

/**
 * Answer of one request, called on the main thread.
 */
public interface HttpCallBack {
    void onSuccess(JSONObject response);

    void onFail(int code, String error);
}
