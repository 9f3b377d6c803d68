/*
 * Presenter for the base-info view. It sends a user-info query as tag 1104 and an update as tag
 * 1106 through the shared request path, and it compares two UserInfo objects.
 */
package velleno.xinshi.com.myapplication.mvp.intf.presenter;

import velleno.xinshi.com.myapplication.model.repxs.UserInfo;
import velleno.xinshi.com.myapplication.model.reqxs.RequestUpdateInfo;
import velleno.xinshi.com.myapplication.model.reqxs.RequestUserInfo;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IBaseInfoView;

public class BaseInfoPresenter extends BasePresenterImpl {
    public BaseInfoPresenter(IBaseInfoView view) {
        super(view);

    }


    public void getBaseInfo(RequestUserInfo userInfo) {
        sendRequest(userInfo, "1104");
    }


    public void modifyBaseInfo(RequestUpdateInfo updateInfo) {
        sendRequest(updateInfo, "1106");
    }

    /**
     * Returns the negation of info.equals(infoNew). A null info throws NullPointerException before
     * the comparison happens.
     */
    public boolean checkChange(UserInfo info, UserInfo infoNew) {
        if (info.equals(infoNew)) {
            return false;
        } else {
            return true;
        }
    }
}
