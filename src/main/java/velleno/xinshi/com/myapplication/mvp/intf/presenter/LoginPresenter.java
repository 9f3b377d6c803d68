/*
 * Login presenter. It builds RequestLogin1 objects for password login (1102), code login (1109)
 * and a UUID fetch (2100), and it sends a RequestRegister to ask for a verification code (1101).
 * Every call goes through BasePresenterImpl, so replies reach the view's loadDataSuccess or
 * loadDataError. It also stores the username and password with SpUtil and checks a name against
 * the stored one.
 */
package velleno.xinshi.com.myapplication.mvp.intf.presenter;

import android.text.TextUtils;

import velleno.xinshi.com.myapplication.model.repxs.Login;
import velleno.xinshi.com.myapplication.model.reqxs.RequestLogin1;
import velleno.xinshi.com.myapplication.model.reqxs.RequestRegister;
import velleno.xinshi.com.myapplication.mvp.intf.IView.ILoginView;
import velleno.xinshi.com.myapplication.utils.SpUtil;

public class LoginPresenter extends BasePresenterImpl {


    private ILoginView loginView;

    public LoginPresenter(ILoginView view) {
        super(view);
        loginView = view;

    }

    public void getCode(RequestRegister requestRegister) {
        sendRequest(requestRegister, "1101");
    }


    public void login(String name, String pwd) {
        RequestLogin1 requestLogin = new RequestLogin1();
        // The tag inside the body is set to match the tag passed to sendRequest.
        requestLogin.tag = "1102";
        requestLogin.phone = name;
        requestLogin.password = pwd;
        sendRequest(requestLogin, "1102");

    }

    public void loginQuick(String name, String code) {
        RequestLogin1 requestLogin = new RequestLogin1();
        requestLogin.tag = "1109";
        requestLogin.phone = name;
        requestLogin.verificationCode = code;
        sendRequest(requestLogin, "1109");

    }


    public void getUUID() {
        RequestLogin1 requestLogin = new RequestLogin1();
        sendRequest(requestLogin, "2100");
    }


    public void saveUserinfo(String name, String pwd, Login bean) {
        SpUtil.writeString("username", name);
        // The password is stored only when it is non-empty, so a call with an empty pwd keeps the
        // password stored earlier.
        if (!TextUtils.isEmpty(pwd)) {
            SpUtil.writeString("pwd", pwd);
        }
    }


    /**
     * Returns true only for a non-empty name equal to the stored username. For example, "abc"
     * against a stored "abc" gives true, and an empty name gives false. The pwd argument does not
     * affect the result.
     */
    public boolean checkLogin(String name, String pwd) {
        if (!TextUtils.isEmpty(name)) {
            String nameSp = SpUtil.readString("username");
            SpUtil.readString("pwd");

            if (name.equals(nameSp)) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }
}
