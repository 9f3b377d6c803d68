/*
 * First step of phone-code login. It checks the phone number, asks RegisterPresenter for an SMS
 * code with request type "3", and on success opens Well_VcodeNextLoginActivity with the number in
 * a Bundle under "mobile", then closes itself. Errors are logged and shown, and the user stays on
 * this screen to try again. The screen can also switch to password login or simply close.
 */
package velleno.xinshi.com.myapplication.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import org.json.JSONObject;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.model.reqxs.RequestRegister;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IRegisterView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.RegisterPresenter;
import velleno.xinshi.com.myapplication.utils.StrUtil;

public class Well_VcodeLoginActivity extends BaseActivity implements IRegisterView {
    @BindView(R.id.ed_mobilephone)
    EditText edMobilePhone;

    /**
     * Created in initData with this activity as its IRegisterView; the next button depends on it.
     */
    private RegisterPresenter registerPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.well_activity_quick_login;
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {
        registerPresenter = new RegisterPresenter(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("正在获取验证码");
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    /**
     * The reply body is not inspected: any success moves on to the code-entry screen. The number
     * passed on is read again from the field at this moment, not taken from the request that was
     * sent.
     */
    @Override
    public void loadDataSuccess(JSONObject result) throws IOException {

        Bundle bundle = new Bundle();
        bundle.putString("mobile", edMobilePhone.getEditableText().toString().trim());
        gotoAtivity(Well_VcodeNextLoginActivity.class, bundle);
        finish();
    }

    @Override
    public RequestRegister getRegisterInfo() {
        return null;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void loadDataError(String msg) {
        Log.e("VUE", "describe = " + msg);
        showMsg(msg);
    }

    @OnClick({R.id.tv_account_login, R.id.iv_close, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_account_login:
                gotoAtivity(Well_LoginActivity.class, null);
                finish();
                break;
            case R.id.btn_next:
                // Same empty and pattern checks as the register screen; no picture code is asked
                // for here.
                if (TextUtils.isEmpty(edMobilePhone.getEditableText().toString().trim())) {
                    showMsg("手机号不能为空");
                    edMobilePhone.requestFocus();
                    return;
                }
                if (!StrUtil.check(edMobilePhone.getEditableText().toString().trim(),
                        "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    edMobilePhone.requestFocus();
                    return;
                }

                RequestRegister requestRegister = new RequestRegister();
                requestRegister.phone = edMobilePhone.getEditableText().toString().trim();
                requestRegister.type = "3";
                registerPresenter.getVcode(requestRegister);
                break;
        }
    }
}
