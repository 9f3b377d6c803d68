/*
 * Screen for signing in with a mobile number and a password. The login button checks the number
 * and the password and calls the presenter's login, and the other link switches to the code login
 * screen. Replies arrive through loadDataSuccess and loadDataError, which store or clear the
 * "user", "token" and "password" preferences in the same way as LoginCodeActivity. onResume fills
 * the phone field from the stored "user" value. loginPresenter, set in initData, must exist before
 * any tap.
 */
package velleno.xinshi.com.myapplication.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.model.MessageEvent;
import velleno.xinshi.com.myapplication.model.well.UserInfo;
import velleno.xinshi.com.myapplication.mvp.intf.IView.ILoginView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.LoginPresenter;
import velleno.xinshi.com.myapplication.utils.SpUtil;
import velleno.xinshi.com.myapplication.utils.StrUtil;

public class LoginPwdActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.phone_text)
    EditText phoneText;
    @BindView(R.id.phone_pwd)
    EditText phonePwd;
    /**
     * Created in initData with this activity as its ILoginView; the login button uses it.
     */
    private LoginPresenter loginPresenter;
    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.well_login_pwd;
    }

    @OnClick({R.id.iv_close, R.id.btn_login,R.id.phoneCode_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                EventBus.getDefault().post(new MessageEvent("action:me"));
                finish();
                break;
            case R.id.btn_login://登录
                final String phone = phoneText.getEditableText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are sent as part of
                // it; only an empty field is refused.
                final String pwd = phonePwd.getEditableText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    phoneText.requestFocus();
                    return;
                }
                // Uses the same 11-digit pattern as the code login screen, checked on the trimmed
                // number; for example 13812345678 passes.
                if (!StrUtil.check(phone, "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    phoneText.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showMsg("请输入密码");
                    phonePwd.requestFocus();
                    return;
                }
                // Reached only when the number and the password pass every check.
                loginPresenter.login(phone, pwd);

                break;
            case R.id.phoneCode_login://验证码登录
                // Opens the code login screen and closes this one, mirroring the link on that
                // screen.
                gotoAtivity(LoginCodeActivity.class, null);
                finish();
                break;
        }

    }

    @Override
    public void initLayout() {
        SpUtil.readString("user");
    }

    @Override
    public void initData() {
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String sPhone = SpUtil.readString("user");
        String sPwd = SpUtil.readString("password");
        if (TextUtils.isEmpty(sPhone) || TextUtils.isEmpty(sPwd)) {

        } else {
        }
        // Replaces the field's text on each resume with the stored phone, which is empty after a
        // failed request.
        phoneText.setText(sPhone);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("登录中");
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void loadDataSuccess(JSONObject jsonResult) throws IOException {
        try {
            // get throws JSONException when the reply has no "obj" key; the catch below only
            // prints it, so such a reply shows no message. A present but non-object "obj" takes
            // the else branch.
            if (jsonResult.get("obj") instanceof JSONObject) {
                JSONObject objObject = jsonResult.optJSONObject("obj");
                // An IOException from the mapping is not caught and leaves through the throws
                // clause.
                userInfo = this.mMapper.readValue(objObject.toString(), UserInfo.class);
                if (userInfo != null) {
                    // The token is stored only when non-empty; the phone is stored whenever
                    // userInfo exists.
                    if (!TextUtils.isEmpty(userInfo.token))
                        SpUtil.writeString("token", userInfo.token);
                    SpUtil.writeString("user", userInfo.phone);
                }
                showMsg("登录成功");
                //跳转主页
                gotoAtivity(Well_MainActivity.class, null);
                finish();
            } else {   //短信验证码
                showMsg("获取验证码成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataError(String describe) {
        // Every failed request clears both stored values, so the next resume shows an empty phone
        // field.
        SpUtil.writeString("user", "");
        SpUtil.writeString("password", "");
        Log.v("VUE", "describe = " + describe);
        showMsg(describe);
    }

    @Override
    public String getLoginPwd() {
        return null;
    }

    @Override
    public String getLoginName() {
        return null;
    }
}
