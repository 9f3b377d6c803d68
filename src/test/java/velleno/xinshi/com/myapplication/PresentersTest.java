/*
 * Robolectric tests of two presenters. BaseInfoPresenter reads and changes a freshly registered
 * user's profile on the local test server, and reports to InfoView; its calls arrive
 * asynchronously and are awaited with waitFor. LoginPresenter checks a phone and password against
 * what saveUserinfo stored.
 */
package velleno.xinshi.com.myapplication;

import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velleno.xinshi.com.myapplication.model.repxs.ResultUserInfo;
import velleno.xinshi.com.myapplication.model.repxs.UserInfo;
import velleno.xinshi.com.myapplication.model.reqxs.RequestUpdateInfo;
import velleno.xinshi.com.myapplication.model.reqxs.RequestUserInfo;
import velleno.xinshi.com.myapplication.mvp.intf.IView.IBaseInfoView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.BaseInfoPresenter;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.LoginPresenter;
import velleno.xinshi.com.myapplication.ui.LoginPwdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleno.xinshi.com.myapplication.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view a caller hands to BaseInfoPresenter: it keeps what the presenter hands it. */
    static class InfoView implements IBaseInfoView {
        JSONObject reply;
        String error;
        /**
         * Raised by showProgress and lowered by hideProgress, so 0 after the requests means each
         * show was matched by a hide.
         */
        int progress;

        public void setBaseInfo(ResultUserInfo userInfo) { }
        public UserInfo getUserInfo() { return null; }
        public void showToast(String msg) { }
        public void showProgress() { progress++; }
        public void hideProgress() { progress--; }
        public void loadDataSuccess(JSONObject object) { reply = object; }
        public void loadDataError(String msg) { error = msg; }
    }

    @Test
    public void baseInfoIsReadAndChangedOnTheServerWithTheToken() throws Exception {
        // registerUser's reply supplies the id and token that each request carries.
        JSONObject user = AppTestSupport.registerUser("13900000016", "abc123");
        InfoView view = new InfoView();
        BaseInfoPresenter presenter = new BaseInfoPresenter(view);
        RequestUserInfo get = new RequestUserInfo();
        get.userId = user.getString("id");
        get.token = user.getString("token");
        presenter.getBaseInfo(get);
        waitFor(() -> view.reply != null);
        ObjectMapper mapper = new ObjectMapper();
        // The reply's obj member holds the profile; the registered user comes back with the
        // nickname tester.
        UserInfo before = mapper.readValue(view.reply.getJSONObject("obj").toString(), UserInfo.class);
        assertEquals("tester", before.nickName);

        RequestUpdateInfo update = new RequestUpdateInfo();
        update.userId = get.userId;
        update.token = get.token;
        update.address = "新地址1号";
        // Cleared so that the wait below only sees the update's reply.
        view.reply = null;
        presenter.modifyBaseInfo(update);
        waitFor(() -> view.reply != null);
        UserInfo after = mapper.readValue(view.reply.getJSONObject("obj").toString(), UserInfo.class);
        assertEquals("新地址1号", after.address);
        // checkChange is true for profiles that differ in address and false for a clone.
        assertTrue(presenter.checkChange(before, after));
        assertFalse(presenter.checkChange(after, (UserInfo) after.clone()));

        // An invalid token must end in loadDataError with the server's expired-login message
        // instead of a reply.
        get.token = "stale";
        presenter.getBaseInfo(get);
        waitFor(() -> view.error != null);
        assertEquals("登录已失效，请重新登录", view.error);
        assertEquals(0, view.progress);
    }

    @Test
    public void saveUserinfoThenCheckLogin() {
        // LoginPresenter takes an activity as its view, so a real login screen is built.
        LoginPwdActivity screen = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        LoginPresenter presenter = new LoginPresenter(screen);
        // Nothing is saved for this number yet, so the first check fails. After saving, only the
        // saved phone with its password passes; another number or an empty phone fails.
        assertFalse(presenter.checkLogin("13900000017", "abc123"));
        presenter.saveUserinfo("13900000017", "abc123", null);
        assertTrue(presenter.checkLogin("13900000017", "abc123"));
        assertFalse(presenter.checkLogin("13900000018", "abc123"));
        assertFalse(presenter.checkLogin("", "abc123"));
    }
}
