/*
 * Contract for presenters: send a typed object with a tag, optionally with files, and handle
 * success, error and completion.
 */
package velleno.xinshi.com.myapplication.mvp.intf.presenter;

import java.util.HashMap;

public interface IBasePresenter<T> {
    void sendRequest(T obj, String tag);

    void sendRequest(T obj, String tag,HashMap<String , HashMap<String,String>> fileMap);

    void requestError(Throwable throwable);

    void requestComplete();

    void requestSuccess(T object);

}
