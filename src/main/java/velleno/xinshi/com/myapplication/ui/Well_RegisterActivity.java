/*
 * Registration screen that checks the form on the device and sends two kinds of request through
 * one RegisterPresenter: an SMS code request from the countdown button and the registration itself
 * from the register button. registerPresenter is assigned only in initData, so both click handlers
 * depend on it having run. Both replies come back through loadDataSuccess, which tells them apart
 * by the shape of the "obj" field. The picture code drawn by CodeUtils is checked before either
 * request is sent. A successful registration opens Well_LoginActivity and closes this screen.
 */
package velleno.xinshi.com.myapplication.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import velleno.xinshi.com.myapplication.widget.CodeUtils;
import velleno.xinshi.com.myapplication.widget.CountDownButton;

public class Well_RegisterActivity extends BaseActivity implements IRegisterView {
    @BindView(R.id.ed_vcode)
    EditText edVcode;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_nickname)
    EditText edNickname;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_confirm_password)
    EditText edConfirmPassword;
    @BindView(R.id.countDownButton)
    CountDownButton countDownButton;
    @BindView(R.id.iv_vcode)
    ImageView ivVcode;
    @BindView(R.id.ed_pic_vode)
    EditText edPicVode;
    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;

    /**
     * Constructed in initData with this activity as its IRegisterView, and used by both the SMS
     * code path and the register path.
     */
    private RegisterPresenter registerPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.well_activity_register;
    }

    @Override
    public void initLayout() {
        // Draws the first picture code; what the user types into edPicVode is later compared with
        // CodeUtils.getInstance().getCode().
        ivVcode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        // touching the picture code regenerates it
        ivVcode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ivVcode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                // Returning true consumes the gesture, so each MotionEvent it delivers (down,
                // move, up) draws a new image, not only a single tap.
                return true;
            }
        });
        countDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same first checks as the register button, in the same order: phone not empty,
                // phone pattern, picture code. Any failure shows a message, focuses the field and
                // sends nothing.
                if (TextUtils.isEmpty(edMobile.getEditableText().toString().trim())) {
                    showMsg("请输入手机号");
                    edMobile.requestFocus();
                    return;
                }
                // The pattern accepts exactly 11 digits: a listed three-digit prefix such as 13x,
                // 145 or 199, then eight digits. For example 138 followed by eight digits passes,
                // while 120 followed by eight digits fails because 12 is not a listed prefix.
                if (!StrUtil.check(edMobile.getEditableText().toString().trim(),
                        "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    edMobile.requestFocus();
                    return;
                }
                // Exact, case-sensitive comparison against input that is not trimmed, so a
                // trailing space after the picture code makes the check fail.
                if(!CodeUtils.getInstance().getCode().equals(edPicVode.getEditableText().toString())) {
                    showMsg("请输入正确图形验证码");
                    edPicVode.requestFocus();
                    return;
                }
                // A new request is sent only when the countdown has finished, so taps during the
                // countdown do nothing. The countdown starts before the request is handed to the
                // presenter.
                if (countDownButton.isFinish()) {
                    countDownButton.start();
                    RequestRegister requestRegister = new RequestRegister();
                    requestRegister.phone = edMobile.getEditableText().toString().trim();
                    // Request type "1" is used here, while the quick-login screen sends "3"
                    // through the same getVcode call.
                    requestRegister.type = "1";
                    registerPresenter.getVcode(requestRegister);
                }
            }
        });
    }

    @Override
    public void initData() {
        registerPresenter = new RegisterPresenter(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("注册中");
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void loadDataSuccess(JSONObject result) throws IOException {
        try {
            // A reply without "obj" is taken as the code-request reply.
            Object obj = result.has("obj") ? result.get("obj") : null;
            // a JSON object in "obj" means registration finished; otherwise it was the SMS code request
            if (obj instanceof JSONObject) {

                // Registration succeeded: open the login screen and finish, so Back does not
                // return to the filled-in form.
                showMsg("注册成功");
                gotoAtivity(Well_LoginActivity.class, null);
                finish();
            } else {
                // Any other shape, including a missing "obj" or a JSON null, is reported as a
                // successful code request.
                showMsg("获取验证码成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
        showMsg(msg);
    }

    @OnClick({R.id.btn_register, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back explicitly reopens the login screen rather than only finishing.
            case R.id.iv_back:
                gotoAtivity(Well_LoginActivity.class, null);
                finish();
                break;
            case R.id.btn_register:
                // The request is filled in stages after the form checks pass. The SMS code check
                // runs after phone, password and nickname are already set, and its early return
                // discards the partly filled object.
                RequestRegister requestRegister = new RequestRegister();
                if (TextUtils.isEmpty(edMobile.getEditableText().toString().trim())) {
                    showMsg("请输入手机号");
                    edMobile.requestFocus();
                    return;
                }
                if (!StrUtil.check(edMobile.getEditableText().toString().trim(),
                        "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    showMsg("请输入正确手机号");
                    edMobile.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(edNickname.getEditableText().toString().trim())) {
                    showMsg("请输入昵称");
                    edNickname.requestFocus();
                    return;
                }
                // Allows only characters in the common CJK range, ASCII letters, digits, hyphen
                // and underscore. An empty value would also match this pattern, which is why the
                // emptiness check comes first.
                if (!StrUtil.check(edNickname.getEditableText().toString().trim(), "^[\\u4e00-\\u9fa5A-Za-z0-9-_]*$")) {
                    showMsg("昵称不能包含非法字符");
                    edNickname.requestFocus();
                    return;
                }
                // The password is not trimmed, so leading or trailing spaces are kept. The pattern
                // below then rejects them, because a space is not an allowed character.
                String shPassword = edPassword.getEditableText().toString();

                if (TextUtils.isEmpty(shPassword)) {
                    showMsg("请输入密码");
                    edPassword.requestFocus();
                    return;
                }
                // Requires 6 to 20 characters drawn from letters, digits and @!#$%&*. For example,
                // "abc12" (5 characters) fails, and so does any password containing '-'. The same
                // message is shown for a wrong length and for a disallowed character.
                if (!StrUtil.check(shPassword, "^[a-zA-Z0-9\\@\\!\\#\\$\\%\\&\\*]{6,20}$")) {
                    showMsg("密码长度应为6-20位");
                    edPassword.requestFocus();

                    return;
                }
                String confirm_password = edConfirmPassword.getEditableText().toString();

                if (TextUtils.isEmpty(confirm_password)) {
                    showMsg("请输入确认密码");
                    edConfirmPassword.requestFocus();
                    return;
                }
                // Compared with equals on the raw values, so two entries that differ only in case
                // are treated as different.
                if (!shPassword.equals(confirm_password)) {
                    showMsg("两次密码不一致");
                    edConfirmPassword.requestFocus();

                    return;
                }
                // Checked here as well because registration does not depend on the
                // countdown-button path having run.
                if(!CodeUtils.getInstance().getCode().equals(edPicVode.getEditableText().toString())) {
                    showMsg("请输入正确图形验证码");
                    edPicVode.requestFocus();
                    return;
                }
                requestRegister.phone = edMobile.getEditableText().toString().trim();
                requestRegister.password = shPassword;
                requestRegister.nickname = edNickname.getEditableText().toString().trim();

                if (TextUtils.isEmpty(edVcode.getEditableText().toString().trim())) {
                    showMsg("短信验证码为空，请输入短信验证码");
                    edVcode.requestFocus();
                    return;
                }
                requestRegister.verificationCode = edVcode.getEditableText().toString().trim();

                // The invite code is optional: invitationCodeOthers is assigned only when the
                // field is not empty, and otherwise keeps whatever default RequestRegister gives
                // it.
                if (!TextUtils.isEmpty(edInviteCode.getEditableText().toString().trim())) {
                    requestRegister.invitationCodeOthers = edInviteCode.getEditableText().toString().trim();
                }
                registerPresenter.register(requestRegister, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that is still running when the screen is destroyed.
        if (!countDownButton.isFinish()) {
            countDownButton.cancel();
        }
    }
}
