/*
 * Registration presenter. It sends a RequestRegister as tag 1100 together with a file map, as tag
 * 1101 to ask for a verification code, or as tag 1103 for a forgotten password. Replies go through
 * the shared callback in BasePresenterImpl.
 */
package velleno.xinshi.com.myapplication.mvp.intf.presenter;

import java.util.HashMap;

import velleno.xinshi.com.myapplication.model.reqxs.RequestRegister;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IRegisterView;

public class RegisterPresenter extends BasePresenterImpl {
    public RegisterPresenter(IRegisterView iRegisterView) {
        super(iRegisterView);
    }


    public void register(RequestRegister requestRegister, HashMap<String , HashMap<String,String>> fileMap) {
        sendRequest(requestRegister, "1100",fileMap);
    }

    public void getVcode(RequestRegister requestRegister) {
        sendRequest(requestRegister, "1101");
    }

    public void forget(RequestRegister requestRegister) {
        sendRequest(requestRegister, "1103");
    }

}
