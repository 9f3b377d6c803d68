/*
 * Screen for signing in with a mobile number and an SMS code. The countdown button's listener, set
 * up in initLayout, checks the number and asks the presenter for a code. The login button checks
 * the number and the code and then calls loginQuick. Replies to both requests come back through
 * loadDataSuccess or loadDataError, and loadDataSuccess tells them apart by whether the reply's
 * "obj" is a JSON object. A successful login stores the token and phone under "token" and "user",
 * which onResume reads back into the phone field, while an error clears "user" and "password".
 * loginPresenter is set in initData and must exist before any tap.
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
import velleno.xinshi.com.myapplication.model.reqxs.RequestRegister;
import velleno.xinshi.com.myapplication.model.well.UserInfo;
import velleno.xinshi.com.myapplication.mvp.intf.IView.ILoginView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.LoginPresenter;
import velleno.xinshi.com.myapplication.utils.SpUtil;
import velleno.xinshi.com.myapplication.utils.StrUtil;
import velleno.xinshi.com.myapplication.widget.CountDownButton;

public class LoginCodeActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.phone_text)
    EditText phoneText;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.countDownButton)
    CountDownButton countDownButton;
    /**
     * Created in initData with this activity handed to it as its ILoginView; every request from
     * this screen goes through it.
     */
    private LoginPresenter loginPresenter;
    /**
     * The last user parsed from a login reply; only loadDataSuccess sets it.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.well_login_code;
    }

    /**
     * Handles the close, login and switch-to-password-login taps wired by the binding class; the
     * login checks stop at the first failure, show a prompt and focus the field at fault.
     */
    @OnClick({R.id.iv_close, R.id.btn_login,R.id.phoneCode_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                // Posts a MessageEvent on the default EventBus so subscribers elsewhere can react
                // before this screen closes.
                EventBus.getDefault().post(new MessageEvent("action:me"));
                finish();
                break;
            case R.id.btn_login://登录
                final String phone = phoneText.getEditableText().toString().trim();
                // The code is not trimmed, so only a truly empty field is refused here and a code
                // of spaces is sent as typed.
                final String code = phoneCode.getEditableText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    phoneText.requestFocus();
                    return;
                }
                // The trimmed number must be 11 digits: a 1, then a second digit (and for some
                // prefixes a third) from the listed sets, then 8 digits. For example 13812345678
                // passes via 13[0-9], while 12012345678 (prefix 12) and 1381234567 (only 10
                // digits) fail.
                if (!StrUtil.check(phone, "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    phoneText.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMsg("请输入验证码");
                    phoneCode.requestFocus();
                    return;
                }
                // Reached only when all three checks pass.
                loginPresenter.loginQuick(phone, code);

                break;
            case R.id.phoneCode_login://密码登录
                // Opens the password screen and closes this one, so the two login screens replace
                // each other instead of stacking.
                gotoAtivity(LoginPwdActivity.class, null);
                finish();
                break;
        }

    }

    @Override
    public void initLayout() {
        SpUtil.readString("user");
        // The countdown button gets a plain listener here rather than through the binding class;
        // it repeats the login button's number checks on the trimmed text.
        countDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phoneText.getEditableText().toString().trim())) {
                    showMsg("请输入手机号");
                    phoneText.requestFocus();
                    return;
                }else if (!StrUtil.check(phoneText.getEditableText().toString().trim(),
                        "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    phoneText.requestFocus();
                    return;
                }
                // While the countdown is not finished a tap does nothing, so no second code
                // request is sent; start is called before the request goes out.
                if (countDownButton.isFinish()) {
                    countDownButton.start();
                    RequestRegister requestRegister = new RequestRegister();
                    requestRegister.phone = phoneText.getEditableText().toString().trim();
                    // This screen sends type "3" with its code request; the reset-password screen
                    // sends "2".
                    requestRegister.type = "3";
                    loginPresenter.getCode(requestRegister);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Creates the presenter that the click handlers depend on; a tap before this runs would
        // find loginPresenter null.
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

        // Runs on every resume, so whatever was typed is replaced by the stored "user" value:
        // either the phone saved by the last successful login or the empty string written by
        // loadDataError.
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
            // An "obj" object means a login reply; anything else, a reply without "obj" included,
            // is taken as the code-request reply.
            if (jsonResult.has("obj") && jsonResult.get("obj") instanceof JSONObject) {
                JSONObject objObject = jsonResult.optJSONObject("obj");
                // Maps the "obj" JSON text onto UserInfo with the base class's mMapper; an
                // IOException from this call is not caught and leaves through the throws clause,
                // since only JSONException is caught below.
                userInfo = this.mMapper.readValue(objObject.toString(), UserInfo.class);
                if (userInfo != null) {
                    // The token is saved only when non-empty, so an empty token keeps any earlier
                    // stored one, but the phone is written whenever userInfo exists.
                    if (!TextUtils.isEmpty(userInfo.token))
                        SpUtil.writeString("token", userInfo.token);
                    SpUtil.writeString("user", userInfo.phone);
                }
                // The success message and the move to the main screen follow even when userInfo
                // came back null.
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
        // Any failure, whether from a login or a code request, clears the stored phone and
        // password, so the next onResume leaves the phone field empty.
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
