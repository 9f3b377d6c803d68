/*
 * Shared presenter core. sendRequest shows progress, converts the object with Api.obj2data, and
 * passes it with the tag and an optional file map to Api.sendRequest. One callback routes the
 * reply: success goes to loadDataSuccess and failure to loadDataError, and both paths then hide
 * progress.
 */
package velleno.xinshi.com.myapplication.mvp.intf.presenter;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import velleno.xinshi.com.myapplication.http.Api;
import velleno.xinshi.com.myapplication.http.HttpCallBack;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IBaseView;

public class BasePresenterImpl<T extends IBaseView, V> implements IBasePresenter<V> {

    public IBaseView iView;

    /**
     * Built once for each presenter and reused for every request, so replies to overlapping
     * requests all reach the same view.
     */
    private HttpCallBack httpCallback = new HttpCallBack() {
        @Override
        public void onSuccess(JSONObject response) {
            requestSuccess(response);
            requestComplete();
        }

        @Override
        public void onFail(int code, String error) {
            iView.loadDataError(error);
            requestComplete();
        }
    };

    public BasePresenterImpl(T iView) {
        this.iView = iView;
    }

    @Override
    public void sendRequest(V obj, String tag) {
        // Delegates with a null file map for requests that have no uploads.
        sendRequest(obj, tag, null);
    }

    @Override
    public void sendRequest(V obj, String tag,HashMap<String , HashMap<String,String>> fileMap) {
        iView.showProgress();
        Api.sendRequest(Api.obj2data(obj), httpCallback, tag,fileMap);
    }

    @Override
    public void requestError(Throwable throwable) {
        iView.loadDataError(throwable.getMessage());
    }

    @Override
    public void requestComplete() {
        iView.hideProgress();
    }

    @Override
    public void requestSuccess(Object object) {
        try {
            // Casts the payload to JSONObject. An IOException thrown by the view is turned into a
            // loadDataError message.
            iView.loadDataSuccess((JSONObject) object);
        } catch (IOException e) {
            e.printStackTrace();
            requestError(e);
        }
    }

}
