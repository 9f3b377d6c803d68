/*
 * Login view that also supplies the name and password the user entered.
 */
package velleno.xinshi.com.myapplication.mvp.intf.IView;

public interface ILoginView extends IBaseView {
    String getLoginName();

    String getLoginPwd();

}
