/*
 * Callbacks that each view gives its presenter: a toast, showing and hiding progress, success with
 * a JSONObject, and failure with a message.
 */
package velleno.xinshi.com.myapplication.mvp.intf.IView;

import java.io.IOException;

import org.json.JSONObject;

public interface IBaseView<T> {
    void showToast(String msg);

    void showProgress();

    void hideProgress();

    void loadDataSuccess(JSONObject object) throws IOException;

    void loadDataError(String msg);
}
