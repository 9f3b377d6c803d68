/*
 * Client for the app's JSON API. obj2data turns a request object into JSON with Jackson,
 * sendRequest posts it on a pooled background thread and reports the parsed reply on the main
 * thread, and post does the single HTTP exchange. onSuccess runs only for reply code 200;
 * transport errors, unparsable bodies and all other codes reach onFail.
 */
package velleno.xinshi.com.myapplication.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseApplication;
import velleno.xinshi.com.myapplication.utils.CommUtil;

/**
 * The API server's addresses and the request path. A request is the JSON of a request object,
 * posted to serverUrl + "/api/" + tag; the reply is {code, msg, obj}, and code 200 means success.
 */
public class Api {

    /**
     * These are read from resources when Api is first loaded, so Api must not be touched before
     * the Application's onCreate has stored the context.
     */
    public static final String serverUrl = BaseApplication.getContext().getString(R.string.server_url);
    public static final String webUrl = BaseApplication.getContext().getString(R.string.web_url);

    public static final int CODE_SUCCESS = 200;

    private static final ObjectMapper mapper = new ObjectMapper();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static String obj2data(Object obj) {
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // Rethrown unchecked so that callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Sends data off the main thread and answers callBack on the main thread. No caller sends files,
     * so fileMap is not read.
     */
    public static void sendRequest(final String data, final HttpCallBack callBack, final String tag,
                                   HashMap<String, HashMap<String, String>> fileMap) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JSONObject reply = null;
                try {
                    reply = new JSONObject(post(serverUrl + "/api/" + tag, data));
                    // A reply without a code reads as -1 and so fails. For example,
                    // {"code":500,"msg":"x"} ends in onFail(500, "x").
                    code = reply.optInt("code", -1);
                    msg = reply.optString("msg");
                } catch (Exception e) {
                    // This covers timeouts, I/O errors, error statuses (getInputStream throws for
                    // them) and bodies that are not JSON.
                    code = -1;
                    msg = "网络连接失败";
                }
                final int finalCode = code;
                final String finalMsg = msg;
                final JSONObject finalReply = reply;
                CommUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCode == CODE_SUCCESS) {
                            // The whole reply goes to onSuccess, so callers read obj from it
                            // themselves.
                            callBack.onSuccess(finalReply);
                        } else {
                            callBack.onFail(finalCode, finalMsg);
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, String data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting may take up to 10 s, and each read up to 15 s, before an exception ends
            // the request.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(data.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            CommUtil.copy(in, body);
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
