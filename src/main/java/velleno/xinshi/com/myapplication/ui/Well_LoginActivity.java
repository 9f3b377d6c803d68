/*
 * Login screen: it reads a phone number and password from two fields, checks them locally, and
 * hands a valid pair to a LoginPresenter, which reports back through the ILoginView methods for
 * progress, success and error. On success the token and phone from the reply's "obj" are stored
 * with SpUtil and the main screen opens; on error the stored user and password are blanked. Each
 * resume refills both fields from those stored values. Other taps open the register,
 * forgot-password or code-login screens, or close the screen after posting an event.
 */
package velleno.xinshi.com.myapplication.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.model.MessageEvent;
import velleno.xinshi.com.myapplication.model.well.UserInfo;
import velleno.xinshi.com.myapplication.mvp.intf.IView.ILoginView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.LoginPresenter;
import velleno.xinshi.com.myapplication.utils.SpUtil;
import velleno.xinshi.com.myapplication.utils.StrUtil;

public class Well_LoginActivity extends BaseActivity
        implements ILoginView {
    @Override
    public void showToast(String message) {
    }

    private LoginPresenter loginPresenter;
    @BindView(R.id.ed_username)
    EditText mEdInputName;
    @BindView(R.id.ed_password)
    EditText mEdPassword;
    @BindView(R.id.iv_showpassword)
    ImageView ivShowPassword;
    private UserInfo userInfo;


    /**
     * Taps on iv_showpassword match no case here; that view's reveal is handled by the touch
     * listener set in initLayout.
     */
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget,R.id.tv_vcode_login,R.id.iv_close,R.id.iv_showpassword})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                gotoAtivity(Well_RegisterActivity.class, null);
                break;
            case R.id.tv_forget:
                gotoAtivity(Well_ForgetActivity.class, null);
                break;
            case R.id.tv_vcode_login:
                gotoAtivity(Well_VcodeLoginActivity.class, null);
                break;
            case R.id.btn_login:

                String logName = getLoginName();
                String logPwd = getLoginPwd();
                if (TextUtils.isEmpty(logName)) {
                    showMsg("请输入手机号");
                    mEdInputName.requestFocus();

                } else if (!StrUtil.check(logName, "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    mEdInputName.requestFocus();

                } else if (TextUtils.isEmpty(logPwd)) {
                    showMsg("请输入密码");
                    mEdPassword.requestFocus();

                } else {
                    // loginPresenter exists only once initData has run.
                    loginPresenter.login(logName, logPwd);
                }
                break;

            case R.id.iv_close:
                EventBus.getDefault().post(new MessageEvent("action:me"));

                finish();
                break;

        }

    }

    @Override
    public void initLayout() {
        SpUtil.readString("user");
        // Press-and-hold reveal: ACTION_DOWN shows the password as plain text and ACTION_UP masks
        // it again. Returning true consumes every touch, so the view's own click handling does not
        // run.
        ivShowPassword.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.iv_showpassword:
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ivShowPassword.setImageResource(R.mipmap.well_icon_hide_password);
                                mEdPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                // Puts the cursor back at the end of the text after the
                                // transformation is swapped.
                                mEdPassword.setSelection(mEdPassword.length());
                                break;
                            case MotionEvent.ACTION_UP:
                                ivShowPassword.setImageResource(R.mipmap.well_icon_hide);
                                mEdPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                mEdPassword.setSelection(mEdPassword.length());
                                break;
                        }
                        break;
                }
                return true;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.well_activity_login;
    }

    @Override
    public void initData() {
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fields are refilled on every resume, so text typed before leaving the screen is
        // replaced by the stored values; after loadDataError both come back blank.
        String name = SpUtil.readString("user");
        String pwsd = SpUtil.readString("password");
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(pwsd)) {

            }
        }
        mEdInputName.setText(name);
        mEdPassword.setText(pwsd);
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
    public void loadDataSuccess(JSONObject jsonObject)
            throws IOException {
        try {
            // If "obj" is absent or is no user, the login is reported as failed.
            JSONObject objObject = jsonObject.optJSONObject("obj");
            // A reply that cannot be mapped to UserInfo also ends in the catch and takes the
            // failure path.
            userInfo = mMapper.readValue(objObject.toString(), UserInfo.class);
            if (userInfo != null) {
                // An empty token leaves any token stored earlier in place.
                if (!TextUtils.isEmpty(userInfo.token)) {
                    SpUtil.writeString("token", userInfo.token);
                }
                SpUtil.writeString("user", userInfo.phone);

            }
        } catch (Exception e) {
            e.printStackTrace();
            loadDataError("登录失败");
            return;
        }
        // Reached whenever no exception was thrown, including when userInfo is null and nothing
        // was stored.
        showMsg("登录成功");
        gotoAtivity(Well_MainActivity.class, null);
        finish();
    }

    @Override
    public void loadDataError(String describe) {
        // Blanking both keys makes the next onResume show empty fields instead of the rejected
        // values.
        SpUtil.writeString("user", "");
        SpUtil.writeString("password", "");
        Log.v("VUE", "describe = " + describe);
        showMsg(describe);
    }

    @Override
    public String getLoginName() {
        // Returns the raw text, untrimmed, so surrounding spaces reach both validation and the
        // presenter.
        return mEdInputName.getEditableText().toString();
    }

    @Override
    public String getLoginPwd() {
        return mEdPassword.getEditableText().toString();
    }

}
