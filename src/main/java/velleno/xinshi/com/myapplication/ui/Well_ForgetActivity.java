/*
 * Resets a forgotten password using the mobile number and an SMS code. The countdown button's
 * listener, set up in initLayout, checks the number and asks the register presenter for a code
 * with type "2". The forget button runs a chain of checks and sends the number, the new password
 * and the code through registerPresenter.forget. Both replies come back through loadDataSuccess,
 * which treats an "obj" object as a finished reset and returns to the login screen. Two eye icons
 * show their password field in plain text only while pressed. registerPresenter is set in
 * initData.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.model.reqxs.RequestRegister;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IRegisterView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.RegisterPresenter;
import velleno.xinshi.com.myapplication.utils.StrUtil;
import velleno.xinshi.com.myapplication.widget.CountDownButton;

/**
 * 更改密码（忘记密码）
 */
public class Well_ForgetActivity extends BaseActivity implements IRegisterView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_vcode)
    EditText edVcode;
    @BindView(R.id.ed_new)
    EditText edNewPassword;
    /**
     * Holds the repeated new password; the forget check requires it to equal edNewPassword
     * exactly.
     */
    @BindView(R.id.ed_old)
    EditText edConfirmPassword;
    @BindView(R.id.countDownButton)
    CountDownButton countDownButton;
    @BindView(R.id.iv_showpassword1)
    ImageView iv_password1;
    @BindView(R.id.iv_showpassword2)
    ImageView iv_password2;
    // 请求回调的接口值
    private int interfaceTag = -1;

    /**
     * Created in initData with this activity as its IRegisterView; both the code request and the
     * reset go through it.
     */
    private RegisterPresenter registerPresenter;

    /**
     * Back goes to the login screen explicitly and closes this one. The forget button checks each
     * field in turn, stopping at the first failure with a prompt and focus on that field.
     */
    @OnClick({R.id.iv_back, R.id.btn_forget})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                gotoAtivity(Well_LoginActivity.class, null);
                finish();
                break;
            case R.id.btn_forget:
                // This check uses the untrimmed text, so a number made only of spaces gets past it
                // and is refused by the pattern below: "   " trims to "" and shows the
                // wrong-number prompt.
                if (TextUtils.isEmpty(edMobile.getEditableText().toString())) {
                    showMsg("手机号不能为空");
                    edMobile.requestFocus();
                    return;
                }
                if (!StrUtil.check(edMobile.getEditableText().toString().trim(),
                        "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    edMobile.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(edVcode.getEditableText().toString())) {
                    showMsg("手机验证码不能为空");
                    edVcode.requestFocus();
                    return;
                }
                String newPwd = edNewPassword.getEditableText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    showMsg("密码不能为空");
                    edNewPassword.requestFocus();
                    return;
                }
                // The new password must be 6 to 20 characters, each a letter, a digit or one of @
                // ! # $ % & *. For example, "abc12" (5 characters) and "abc-123" (contains a
                // hyphen) both fail and both get the length prompt, while "abc123!" passes.
                if (!StrUtil.check(newPwd, "^[a-zA-Z0-9\\@\\!\\#\\$\\%\\&\\*]{6,20}$")) {
                    showMsg("密码长度应为6-20位");
                    edNewPassword.requestFocus();
                    return;
                }
                String confirmPwd = edConfirmPassword.getEditableText().toString();
                if (TextUtils.isEmpty(confirmPwd)) {
                    showMsg("确认密码不能为空");
                    edConfirmPassword.requestFocus();
                    return;
                }
                // The two passwords are compared exactly, with no trimming, so a trailing space in
                // one of them makes them differ.
                if (!newPwd.equals(confirmPwd)) {
                    showMsg("两次密码不一致");
                    edConfirmPassword.requestFocus();
                    return;
                }
                interfaceTag = 2;
                RequestRegister request = new RequestRegister();
                // Only the phone is trimmed; the code and the password go out as typed.
                request.phone = edMobile.getEditableText().toString().trim();
                request.password = newPwd;
                request.verificationCode = edVcode.getEditableText().toString();
                registerPresenter.forget(request);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.well_activity_forget;
    }

    @Override
    public void initLayout() {
        mTvTitle.setText("忘记密码");

        // Makes the same number checks as the forget button, except that the emptiness test here
        // uses the trimmed text, so a blank number gets the enter-number prompt.
        countDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edMobile.getEditableText().toString().trim())) {
                    showMsg("请输入手机号");
                    edMobile.requestFocus();
                    return;
                }else if (!StrUtil.check(edMobile.getEditableText().toString().trim(),
                        "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    edMobile.requestFocus();
                    return;
                }
                // Taps during an unfinished countdown are ignored; start runs before the request
                // is sent.
                if (countDownButton.isFinish()) {
                    countDownButton.start();
                    RequestRegister requestRegister = new RequestRegister();
                    requestRegister.phone = edMobile.getEditableText().toString().trim();
                    requestRegister.type = "2";
                    registerPresenter.getVcode(requestRegister);
                }
            }
        });

        // Pressing the eye shows the new password in plain text and releasing it masks the field
        // again; setSelection puts the cursor back at the end after each switch.
        iv_password1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.iv_showpassword1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            iv_password1.setImageResource(R.mipmap.well_icon_hide_password);
                            edNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edNewPassword.setSelection(edNewPassword.length());
                            break;
                        case MotionEvent.ACTION_UP:
                            iv_password1.setImageResource(R.mipmap.well_icon_hide);
                            edNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edNewPassword.setSelection(edNewPassword.length());
                            break;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what makes the matching ACTION_UP
                // reach this listener so it can mask the field again.
                return true;
            }
        });

        // Gives the confirmation field the same press-to-show behaviour, through its own icon.
        iv_password2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.iv_showpassword2) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            iv_password2.setImageResource(R.mipmap.well_icon_hide_password);
                            edConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edConfirmPassword.setSelection(edConfirmPassword.length());
                            break;
                        case MotionEvent.ACTION_UP:
                            iv_password2.setImageResource(R.mipmap.well_icon_hide);
                            edConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edConfirmPassword.setSelection(edConfirmPassword.length());
                            break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Must run before any tap, since both click paths call registerPresenter.
        registerPresenter=new RegisterPresenter(this);
    }

    @Override
    public void loadDataSuccess(JSONObject jsonResult) throws IOException {
        try {
            // An "obj" object means the reset went through; other replies, one without "obj"
            // included, are taken as the code-request reply.
            if (jsonResult.has("obj") && jsonResult.get("obj") instanceof JSONObject) {
                showMsg("密码重置成功");
                // After a reset the user is sent to the login screen and this screen closes.
                gotoAtivity(Well_LoginActivity.class,null);
                finish();
            }else {   //短信验证码
                showMsg("获取验证码成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataError(String describe) {
        // Unlike the login screens, a failure here leaves the stored user and password untouched;
        // it only logs the message and shows it.
        Log.e("VUE", "describe = " + describe);
        showMsg(describe);
    }

    @Override
    public RequestRegister getRegisterInfo() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }
}
