/*
 * Runs the sign-in, register and password-reset screens against the local server that
 * AppTestSupport starts once per class. Tests type into fields, click buttons, and then read back
 * the toast, the next started activity, values stored through SpUtil, and MessageEvent actions
 * posted on the default EventBus. click reads a toast shown right after the main looper drains.
 * ask, answer, next and sms instead poll through waitFor until the server's reply has had its
 * effect. Each test uses its own phone number so registrations on the shared server do not clash.
 */
package velleno.xinshi.com.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.model.MessageEvent;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IBaseView;
import velleno.xinshi.com.myapplication.ui.*;
import velleno.xinshi.com.myapplication.utils.SpUtil;
import velleno.xinshi.com.myapplication.widget.CodeUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static velleno.xinshi.com.myapplication.AppTestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Actions of MessageEvents received during one test; each test instance starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void subscribe() {
        // EventBus requires a @Subscribe method on a registered object; onEvent below is that
        // method.
        EventBus.getDefault().register(this);
    }

    @After
    public void idle() {
        // Unregisters so instances from finished tests stop collecting events.
        EventBus.getDefault().unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.action);
    }

    // ---- the sign-in screens, each from its own start ----

    @Test
    public void codeLoginAsksCodeThenStoresTokenAndOpensMain() throws Exception {
        String phone = "13900000010";
        registerUser(phone, "abc123");
        LoginCodeActivity a = start(LoginCodeActivity.class);
        // With an empty phone, the code button is refused locally with a toast.
        assertEquals("请输入手机号", click(a, R.id.countDownButton));
        // Ten digits: one short of a valid number.
        type(a, R.id.phone_text, "1390000001");
        assertEquals("请输入正确手机号", click(a, R.id.btn_login));
        type(a, R.id.phone_text, phone);
        assertEquals("请输入验证码", click(a, R.id.btn_login));
        // The countdown shows "60s" only after the server has accepted the request.
        assertEquals("获取验证码成功", ask(a, R.id.countDownButton));
        assertEquals("60s", text(a, R.id.countDownButton));
        // The second sms argument is the code kind sent with the request: "3" on code-login
        // screens, "1" on register, "2" on reset.
        type(a, R.id.phone_code, sms(phone, "3"));
        assertEquals("登录成功", ask(a, R.id.btn_login));
        assertEquals(Well_MainActivity.class, opened(a));
        assertEquals(phone, SpUtil.readString("user"));
        // A successful login stores the phone as "user" and a 32-character token.
        assertEquals(32, SpUtil.readString("token").length());

        LoginCodeActivity other = start(LoginCodeActivity.class);
        // The switch link opens password login and finishes this screen.
        click(other, R.id.phoneCode_login);
        assertEquals(LoginPwdActivity.class, opened(other));
        assertTrue(other.isFinishing());
        LoginCodeActivity closing = start(LoginCodeActivity.class);
        click(closing, R.id.iv_close);
        // Closing posts exactly one event, "action:me", and finishes the screen.
        assertEquals(Arrays.asList("action:me"), events);
        assertTrue(closing.isFinishing());
    }

    @Test
    public void passwordLoginWithRegisteredPasswordAndSwitchBack() throws Exception {
        String phone = "13900000011";
        registerUser(phone, "abc123");
        LoginPwdActivity a = start(LoginPwdActivity.class);
        type(a, R.id.phone_text, phone);
        assertEquals("请输入密码", click(a, R.id.btn_login));
        type(a, R.id.phone_pwd, "abc123");
        assertEquals("登录成功", ask(a, R.id.btn_login));
        assertEquals(Well_MainActivity.class, opened(a));
        assertEquals(phone, SpUtil.readString("user"));

        LoginPwdActivity other = start(LoginPwdActivity.class);
        click(other, R.id.phoneCode_login);
        assertEquals(LoginCodeActivity.class, opened(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void loginScreenLinksHoldToShowAndLogin() throws Exception {
        String phone = "13900000012";
        registerUser(phone, "abc123");
        Well_LoginActivity a = start(Well_LoginActivity.class);
        int[] links = {R.id.tv_register, R.id.tv_forget, R.id.tv_vcode_login};
        Class<?>[] targets = {Well_RegisterActivity.class, Well_ForgetActivity.class, Well_VcodeLoginActivity.class};
        for (int i = 0; i < links.length; i++) {
            // opened consumes each started intent, so every pass sees the screen its own link
            // opened.
            click(a, links[i]);
            assertEquals(targets[i], opened(a));
        }
        type(a, R.id.ed_username, phone);
        assertEquals("请输入密码", click(a, R.id.btn_login));
        type(a, R.id.ed_password, "abc123");
        EditText password = a.findViewById(R.id.ed_password);
        ImageView eye = a.findViewById(R.id.iv_showpassword);
        // Holding the eye shows the password in plain text with the open-eye icon; lifting the
        // finger masks it again.
        touch(eye, MotionEvent.ACTION_DOWN);
        assertEquals(R.mipmap.well_icon_hide_password, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertEquals("abc123", shown(password));
        touch(eye, MotionEvent.ACTION_UP);
        assertEquals(R.mipmap.well_icon_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertNotEquals("abc123", shown(password));
        assertEquals("登录成功", ask(a, R.id.btn_login));
        assertEquals(Well_MainActivity.class, opened(a));

        Well_LoginActivity closing = start(Well_LoginActivity.class);
        click(closing, R.id.iv_close);
        assertEquals(Arrays.asList("action:me"), events);
        assertTrue(closing.isFinishing());
    }

    @Test
    public void registerThenLoginScreenAndSecondRegistrationRefused() throws Exception {
        String phone = "13900000013";
        Well_RegisterActivity a = start(Well_RegisterActivity.class);
        type(a, R.id.ed_mobile, phone);
        // The picture code from the CodeUtils singleton must be typed before an SMS code can be
        // requested.
        type(a, R.id.ed_pic_vode, CodeUtils.getInstance().getCode());
        assertEquals("获取验证码成功", ask(a, R.id.countDownButton));
        type(a, R.id.ed_vcode, sms(phone, "1"));
        type(a, R.id.ed_nickname, "新用户_13");
        type(a, R.id.ed_password, "abc123");
        type(a, R.id.ed_confirm_password, "abc123");
        assertEquals("注册成功", ask(a, R.id.btn_register));
        assertEquals(Well_LoginActivity.class, opened(a));

        Well_RegisterActivity again = start(Well_RegisterActivity.class);
        type(again, R.id.ed_mobile, phone);
        type(again, R.id.ed_pic_vode, CodeUtils.getInstance().getCode());
        // A second registration of the same phone is already refused at the code request.
        assertEquals("该手机号已注册", ask(again, R.id.countDownButton));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = "13900000014";
        registerUser(phone, "abc123");
        Well_ForgetActivity a = start(Well_ForgetActivity.class);
        type(a, R.id.ed_mobile, phone);
        assertEquals("获取验证码成功", ask(a, R.id.countDownButton));
        assertEquals("手机验证码不能为空", click(a, R.id.btn_forget));
        type(a, R.id.ed_vcode, sms(phone, "2"));
        type(a, R.id.ed_new, "new456");
        type(a, R.id.ed_old, "new456");
        assertEquals("密码重置成功", ask(a, R.id.btn_forget));
        assertEquals(Well_LoginActivity.class, opened(a));

        Well_LoginActivity login = start(Well_LoginActivity.class);
        type(login, R.id.ed_username, phone);
        // After the reset the old password is rejected and only the new one logs in.
        type(login, R.id.ed_password, "abc123");
        assertEquals("密码错误", ask(login, R.id.btn_login));
        type(login, R.id.ed_password, "new456");
        assertEquals("登录成功", ask(login, R.id.btn_login));
    }

    @Test
    public void codeLoginHandsPhoneOnAndFullBoxesLogIn() throws Exception {
        String phone = "13900000015";
        registerUser(phone, "abc123");
        Well_VcodeLoginActivity a = start(Well_VcodeLoginActivity.class);
        type(a, R.id.ed_mobilephone, phone);
        click(a, R.id.btn_next);
        Intent intent = next(a);
        // The phone goes to the next screen under key "mobile" in a bundle stored as extra
        // "bundle".
        assertEquals(phone, intent.getBundleExtra("bundle").getString("mobile"));
        Well_VcodeNextLoginActivity b = Robolectric.buildActivity(Well_VcodeNextLoginActivity.class, intent).setup().get();
        assertEquals(phone, text(b, R.id.tv_phone));
        // Filling all six boxes logs in by itself, with no button click.
        fill(b, sms(phone, "3"));
        assertEquals(Well_MainActivity.class, opened(b));
        assertEquals(phone, SpUtil.readString("user"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void phonePasswordAndNicknamePatterns() {
        // {screen, phone field, button, the message a good phone meets next}
        Object[][] screens = {
                {LoginCodeActivity.class, R.id.phone_text, R.id.btn_login, "请输入验证码"},
                {LoginCodeActivity.class, R.id.phone_text, R.id.countDownButton, null},
                {LoginPwdActivity.class, R.id.phone_text, R.id.btn_login, "请输入密码"},
                {Well_LoginActivity.class, R.id.ed_username, R.id.btn_login, "请输入密码"},
                {Well_RegisterActivity.class, R.id.ed_mobile, R.id.btn_register, "请输入昵称"},
                {Well_RegisterActivity.class, R.id.ed_mobile, R.id.countDownButton, "请输入正确图形验证码"},
                {Well_ForgetActivity.class, R.id.ed_mobile, R.id.btn_forget, "手机验证码不能为空"},
                {Well_ForgetActivity.class, R.id.ed_mobile, R.id.countDownButton, null},
                {Well_VcodeLoginActivity.class, R.id.ed_mobilephone, R.id.btn_next, null}};
        // Each row is checked with the same five bad numbers: 10 digits, 12 digits, a second digit
        // of 2, the prefix 154, and a comma. A null expected message marks rows where a good phone
        // goes on to the server or the next screen, so only the rejection is checked there.
        for (Object[] s : screens) {
            Activity a = start((Class<? extends Activity>) s[0]);
            for (String bad : new String[]{"1381234567", "138123456789", "12812345678", "15412345678", "15,12345678"}) {
                type(a, (int) s[1], bad);
                assertEquals(s[0] + " " + bad, "请输入正确手机号", click(a, (int) s[2]));
            }
            if (s[3] != null) {
                type(a, (int) s[1], "13812345678");
                assertEquals(s[3], click(a, (int) s[2]));
            }
        }

        Well_RegisterActivity r = start(Well_RegisterActivity.class);
        type(r, R.id.ed_mobile, "13812345678");
        // A space, "!" and "." are refused; Chinese characters, letters, digits, "_" and "-" pass.
        for (String bad : new String[]{"a b", "名字!", "a.b"}) {
            type(r, R.id.ed_nickname, bad);
            assertEquals("昵称不能包含非法字符", click(r, R.id.btn_register));
        }
        type(r, R.id.ed_nickname, "张三_a-1");
        assertEquals("请输入密码", click(r, R.id.btn_register));
        Activity forget = start(Well_ForgetActivity.class);
        type(forget, R.id.ed_mobile, "13812345678");
        // Without an SMS code typed, the reset screen would stop at the empty-code message before
        // the password checks.
        type(forget, R.id.ed_vcode, "123456");
        int[][] fields = {{R.id.ed_password, R.id.ed_confirm_password, R.id.btn_register}, {R.id.ed_new, R.id.ed_old, R.id.btn_forget}};
        Activity[] owners = {r, forget};
        for (int i = 0; i < 2; i++) {
            Activity a = owners[i];
            // Refused as length errors: 5 characters, an inner space, 21 characters, and a Chinese
            // character.
            for (String bad : new String[]{"abc12", "abc 123", "abcdefghij0123456789x", "abc123中"}) {
                type(a, fields[i][0], bad);
                assertEquals(bad, "密码长度应为6-20位", click(a, fields[i][2]));
            }
            // Both pass the length rule, including a 20-character string of symbols and digits,
            // and so reach the mismatch check.
            for (String good : new String[]{"abc123", "aB3@!#$%&*0123456789"}) {
                type(a, fields[i][0], good);
                type(a, fields[i][1], good + "x");
                assertEquals(good, "两次密码不一致", click(a, fields[i][2]));
            }
        }
    }

    @Test
    public void pictureCodeIsCheckedBeforeTheSmsCodeAndAgainOnRegister() throws Exception {
        Well_RegisterActivity a = start(Well_RegisterActivity.class);
        type(a, R.id.ed_mobile, "13900000021");
        String code = CodeUtils.getInstance().getCode();
        // Empty, padded with a trailing space, and altered at the same length: each must block the
        // SMS request.
        for (String wrong : new String[]{"", code + " ", code.substring(1) + "0"}) {
            type(a, R.id.ed_pic_vode, wrong);
            assertEquals("请输入正确图形验证码", click(a, R.id.countDownButton));
        }
        // The button text is unchanged, so no countdown started.
        assertEquals("获取验证码", text(a, R.id.countDownButton));
        type(a, R.id.ed_pic_vode, code);
        assertEquals("获取验证码成功", ask(a, R.id.countDownButton));
        type(a, R.id.ed_nickname, "pic");
        type(a, R.id.ed_password, "abc123");
        type(a, R.id.ed_confirm_password, "abc123");
        // Touching the picture makes a new code, so the code typed earlier fails again at register
        // time.
        touch(a.findViewById(R.id.iv_vcode), MotionEvent.ACTION_DOWN);
        assertNotEquals(code, CodeUtils.getInstance().getCode());
        assertEquals("请输入正确图形验证码", click(a, R.id.btn_register));
        type(a, R.id.ed_pic_vode, CodeUtils.getInstance().getCode());
        assertEquals("短信验证码为空，请输入短信验证码", click(a, R.id.btn_register));
    }

    @Test
    public void aCodeReplyIsToldFromALoginReply() throws Exception {
        // The two replies differ only in obj: a string marks a code reply, an object with phone
        // and token marks a user reply.
        JSONObject codeReply = new JSONObject("{\"code\":200,\"msg\":\"成功\",\"obj\":\"验证码已发送\"}");
        JSONObject userReply = new JSONObject("{\"code\":200,\"msg\":\"成功\",\"obj\":{\"phone\":\"13900000022\",\"token\":\"\"}}");
        Object[][] screens = {
                {LoginCodeActivity.class, Well_MainActivity.class, "登录成功"},
                {LoginPwdActivity.class, Well_MainActivity.class, "登录成功"},
                {Well_RegisterActivity.class, Well_LoginActivity.class, "注册成功"},
                {Well_ForgetActivity.class, Well_LoginActivity.class, "密码重置成功"}};
        for (Object[] s : screens) {
            BaseActivity a = start((Class<? extends BaseActivity>) s[0]);
            ShadowToast.reset();
            ((IBaseView) a).loadDataSuccess(codeReply);
            assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
            ((IBaseView) a).loadDataSuccess(userReply);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
            assertEquals(s[1], opened(a));
            assertTrue(a.isFinishing());
        }
        // A login reply stores the phone; an empty token leaves the stored one in place.
        SpUtil.writeString("token", "t0");
        for (Class<? extends BaseActivity> type : Arrays.asList(LoginCodeActivity.class, LoginPwdActivity.class,
                Well_LoginActivity.class, Well_VcodeNextLoginActivity.class)) {
            SpUtil.writeString("user", "");
            BaseActivity a = start(type);
            ((IBaseView) a).loadDataSuccess(userReply);
            assertEquals(type.getName(), "13900000022", SpUtil.readString("user"));
            assertEquals("t0", SpUtil.readString("token"));
            assertEquals(Well_MainActivity.class, opened(a));
        }
    }

    @Test
    public void aFailureClearsTheStoredUserOnLoginScreensOnly() throws Exception {
        String phone = "13900000023";
        registerUser(phone, "abc123");
        // Rows: screen, phone field, secret field, wrong secret, expected server message.
        Object[][] screens = {
                {LoginCodeActivity.class, R.id.phone_text, R.id.phone_code, "000000", "验证码错误或已过期"},
                {LoginPwdActivity.class, R.id.phone_text, R.id.phone_pwd, "wrong1", "密码错误"},
                {Well_LoginActivity.class, R.id.ed_username, R.id.ed_password, "wrong1", "密码错误"}};
        for (Object[] s : screens) {
            SpUtil.writeString("user", phone);
            SpUtil.writeString("password", "abc123");
            Activity a = start((Class<? extends Activity>) s[0]);
            // A stored user is shown in the phone field when the screen starts.
            assertEquals(phone, text(a, (int) s[1]));
            type(a, (int) s[2], (String) s[3]);
            assertEquals(s[4], ask(a, R.id.btn_login));
            assertEquals("", SpUtil.readString("user"));
            assertEquals("", SpUtil.readString("password"));
            // After the failure, a fresh start of the same screen shows an empty phone field,
            // since the user was cleared.
            assertEquals("", text(start((Class<? extends Activity>) s[0]), (int) s[1]));
        }

        SpUtil.writeString("user", phone);
        Well_ForgetActivity forget = start(Well_ForgetActivity.class);
        type(forget, R.id.ed_mobile, phone);
        type(forget, R.id.ed_vcode, "000000");
        type(forget, R.id.ed_new, "new456");
        type(forget, R.id.ed_old, "new456");
        assertEquals("验证码错误或已过期", ask(forget, R.id.btn_forget));
        // A failed reset keeps the stored user.
        assertEquals(phone, SpUtil.readString("user"));

        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Well_VcodeNextLoginActivity.class).putExtra("bundle", bundle);
        Well_VcodeNextLoginActivity b = Robolectric.buildActivity(Well_VcodeNextLoginActivity.class, intent).setup().get();
        ViewGroup boxes = b.findViewById(R.id.verificationCodeInput);
        ShadowToast.reset();
        fill(b, "000000");
        // Right after the last box fills, it is disabled while the request is pending.
        assertFalse(boxes.getChildAt(5).isEnabled());
        assertEquals("验证码错误或已过期", answer());
        // After the error, all six boxes are enabled again and cleared.
        for (int i = 0; i < 6; i++) {
            assertTrue(boxes.getChildAt(i).isEnabled());
            assertEquals("", ((EditText) boxes.getChildAt(i)).getText().toString());
        }
        // Sends a request through api with this phone and type "3" before reading a fresh code for
        // the retry.
        api("1101", "{\"phone\":\"" + phone + "\",\"type\":\"3\"}");
        fill(b, sms(phone, "3"));
        assertEquals(Well_MainActivity.class, opened(b));
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type) {
        // setup runs the activity through create, start and resume with an explicit intent for its
        // own class.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The password as the field shows it. */
    private static String shown(EditText e) {
        // Applies the field's transformation method, so a masked password reads differently from
        // the typed text.
        return e.getTransformationMethod().getTransformation(e.getText(), e).toString();
    }

    /** Clicks the view and returns the toast it shows at once, or null. */
    private static String click(Activity a, int id) {
        // Reset so a toast from an earlier step is never returned; null means the click showed
        // none.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and returns the toast of the server's answer. */
    private static String ask(Activity a, int id) throws Exception {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // No idle here: answer waits for the toast from the server's reply instead.
        return answer();
    }

    /** The next toast, once shown. */
    private static String answer() throws Exception {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    /** Types one digit a box. */
    private static void fill(Activity a, String code) {
        ViewGroup boxes = a.findViewById(R.id.verificationCodeInput);
        // Box i gets character i of the code, one character per box.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The intent of the screen the activity starts next, once it does. */
    private static Intent next(Activity a) throws Exception {
        // peek waits without consuming; get then consumes, so repeated calls return started
        // screens in order.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Class<?> opened(Activity a) throws Exception {
        // Loads the class named by the intent's component, so callers compare screens by class.
        return Class.forName(next(a).getComponent().getClassName());
    }

    private static String sms(String phone, String type) throws Exception {
        // Polls until the server has a code for this phone and kind, then reads it again to return
        // it.
        waitFor(() -> smsCode(phone, type) != null);
        return smsCode(phone, type);
    }
}
