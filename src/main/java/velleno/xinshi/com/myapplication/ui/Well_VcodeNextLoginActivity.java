/*
 * Second step of phone-code login. It shows the number passed from Well_VcodeLoginActivity, waits
 * until VerificationCodeInput reports a complete code, then calls LoginPresenter.loginQuick with
 * the number and the code. On success the reply's "obj" is mapped to UserInfo, the token and phone
 * are stored through SpUtil, and the main screen opens. On any failure the input is re-enabled and
 * cleared for another attempt. initData sets both mobilePhone and loginPresenter, which the
 * completion listener uses.
 */
package velleno.xinshi.com.myapplication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import java.io.IOException;

import org.json.JSONObject;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.model.well.UserInfo;
import velleno.xinshi.com.myapplication.mvp.intf.IView.ILoginView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.LoginPresenter;
import velleno.xinshi.com.myapplication.utils.SpUtil;
import velleno.xinshi.com.myapplication.widget.VerificationCodeInput;

public class Well_VcodeNextLoginActivity extends BaseActivity implements ILoginView {
    public static final String TAG = "VcodeNextLoginActivity";
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private LoginPresenter loginPresenter;
    /**
     * Read from the "mobile" entry of the "bundle" extra, and stays null if either is absent; in
     * that case the completion listener shows a message instead of logging in.
     */
    private String mobilePhone;
    //用户信息
    private UserInfo userInfo;


    @Override
    public int getLayoutId() {
        return R.layout.well_activity_quick_login_vertiy;
    }

    @Override
    public void initLayout() {
        // Login starts as soon as the input reports the code complete; no separate submit button
        // is involved.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                Log.d(TAG, "完成输入：" + content);
                if (TextUtils.isEmpty(mobilePhone)) {
                    showMsg("手机号不能为空");
                    return;
                }
                loginPresenter.loginQuick(mobilePhone, content);

            }
        });
    }

    @Override
    public void initData() {
        loginPresenter = new LoginPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                mobilePhone = bundle.getString("mobile");
                tvPhone.setText(mobilePhone);
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("登录中");
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    /**
     * This screen passes phone and code directly to loginQuick, so the name and password getters
     * return null.
     */
    @Override
    public String getLoginName() {
        return null;
    }

    @Override
    public String getLoginPwd() {
        return null;
    }

    @Override
    public void loadDataSuccess(JSONObject result) throws IOException {
        try {
            // If "obj" is missing or not an object, dataJSONObject is null. The resulting
            // exception is caught below and reported as a failed login.
            JSONObject dataJSONObject = result.optJSONObject("obj");
            userInfo = mMapper.readValue(dataJSONObject.toString(), UserInfo.class);

            if (userInfo != null) {
                // The token is written only when the reply carries a non-empty one, so otherwise
                // any token already stored stays in place. "user" is written from userInfo.phone
                // whenever userInfo is not null.
                if (!TextUtils.isEmpty(userInfo.token)) {
                    SpUtil.writeString("token", userInfo.token);
                }
                SpUtil.writeString("user", userInfo.phone);
            }
        } catch (Exception e) {
            // Any exception, including a mapping error or the null case described above, is
            // reported as a failed login and skips navigation.
            e.printStackTrace();
            loadDataError("登录失败");
            return;
        }

        // Reached only when no exception was thrown above.
        gotoAtivity(Well_MainActivity.class, null);
        finish();
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void loadDataError(String msg) {
        Log.e("VUE", "describe = " + msg);
        showMsg(msg);
        // The input is re-enabled and emptied so a fresh code can be typed; this path also handles
        // the parse failures from loadDataSuccess.
        verificationCodeInput.setEnabled(true);
        verificationCodeInput.cleanText();
    }
}
