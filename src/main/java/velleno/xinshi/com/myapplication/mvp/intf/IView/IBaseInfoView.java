/*
 * View for the base-info screen. The presenter pushes a ResultUserInfo into it, and the view
 * returns a UserInfo when asked.
 */
package velleno.xinshi.com.myapplication.mvp.intf.IView;

import velleno.xinshi.com.myapplication.model.repxs.ResultUserInfo;
import velleno.xinshi.com.myapplication.model.repxs.UserInfo;

public interface IBaseInfoView extends IBaseView{
    void setBaseInfo(ResultUserInfo userInfo);
    UserInfo getUserInfo();
}
