/*
 * Robolectric tests of Well_MainActivity's start-up and tab routing against the local test server.
 * With nothing stored, the activity fetches a UUID, stores it as a UserBean, then shows the assets
 * route on the home tab. A later start with the bean stored loads that route at once and keeps the
 * same UUID. Each bottom tab loads its own route under Api.webUrl.
 */
package velleno.xinshi.com.myapplication;

import android.os.Looper;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import velleno.xinshi.com.myapplication.bridge.DWebView;
import velleno.xinshi.com.myapplication.http.Api;
import velleno.xinshi.com.myapplication.model.MessageEvent;
import velleno.xinshi.com.myapplication.model.UserBean;
import velleno.xinshi.com.myapplication.ui.Well_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void idle() {
        // Runs work the activity left posted, so it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowWebView web(Well_MainActivity activity) {
        return shadowOf((DWebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void firstStartGetsUuidFromServerThenLaterStartLoadsHomeAtOnce() throws Exception {
        // The test needs an empty database; a stored bean would skip the UUID fetch.
        assertNull(DataSupport.findLast(UserBean.class));
        // The activity is only created, so the event below arrives before start and before any
        // UUID has come.
        ActivityController<Well_MainActivity> starting = Robolectric.buildActivity(Well_MainActivity.class).create();
        final Well_MainActivity first = starting.get();
        // A login screen closed before the UUID has come and any tab was chosen: the user page shows.
        EventBus.getDefault().post(new MessageEvent("action:me"));
        assertEquals(Api.webUrl + "#/userPage", web(first).getLastLoadedUrl());
        assertEquals(R.id.rb_me1_fragment, ((RadioGroup) first.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
        starting.start().postCreate(null).resume().visible();
        // The UUID arrives asynchronously, so the test polls until it is stored.
        AppTestSupport.waitFor(() -> DataSupport.findLast(UserBean.class) != null);
        UserBean stored = DataSupport.findLast(UserBean.class);
        assertNotNull(stored);
        // 36 characters of lower-case hex digits and dashes, the length of a canonical UUID such
        // as 123e4567-e89b-12d3-a456-426614174000.
        assertTrue(stored.getUuid().matches("[0-9a-f-]{36}"));
        assertEquals(Api.webUrl + "#/assetsPage", web(first).getLastLoadedUrl());
        assertEquals(R.id.rb_home_fragment, ((RadioGroup) first.findViewById(R.id.rg_main)).getCheckedRadioButtonId());

        // A second activity, started with the bean already stored, loads the home route during
        // setup, and the last stored UUID stays the same.
        Well_MainActivity later = Robolectric.setupActivity(Well_MainActivity.class);
        assertEquals(Api.webUrl + "#/assetsPage", web(later).getLastLoadedUrl());
        assertEquals(stored.getUuid(), DataSupport.findLast(UserBean.class).getUuid());
    }

    @Test
    public void eachTabLoadsItsRoute() {
        UserBean bean = new UserBean();
        bean.setUuid("uuid-1");
        bean.save();
        ActivityController<Well_MainActivity> controller = Robolectric.buildActivity(Well_MainActivity.class).setup();
        Well_MainActivity activity = controller.get();
        // Tabs and routes pair up by index. Home comes last, so its click must change the URL away
        // from the user page loaded just before, even though home is the starting tab.
        int[] tabs = {R.id.rb_velleno_fragment, R.id.rb_me_fragment, R.id.rb_me1_fragment, R.id.rb_home_fragment};
        String[] routes = {"#/newMinePage", "#/newInfoPage", "#/userPage", "#/assetsPage"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(Api.webUrl + routes[i], web(activity).getLastLoadedUrl());
        }
    }
}
