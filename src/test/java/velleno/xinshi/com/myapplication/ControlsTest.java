/*
 * Drives AutoBannerView and CustomPicker inside a plain Activity under Robolectric. Banner checks
 * read the pager's current item and which dot uses the selected drawable, by resource id. Swipes
 * are built as slow synthetic touch sequences, then finished by idling the looper and drawing
 * frames by hand so the started scrolls complete. The picker test works the dialog's buttons and
 * moves its NumberPicker with key events.
 */
package velleno.xinshi.com.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velleno.xinshi.com.myapplication.view.AutoBannerView;
import velleno.xinshi.com.myapplication.view.CustomPicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * Three local image resources for setImages; ic_launcher is also the image the URL test waits
     * for.
     */
    private static final int[] IDS = {R.mipmap.well_icon_hide, R.mipmap.well_icon_hide_password, R.mipmap.ic_launcher};

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AutoBannerView addBanner() {
        AutoBannerView banner = new AutoBannerView(activity);
        // A fixed height of 300 gives the pager a real size for touches and drawing.
        activity.addContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return banner;
    }

    private static ViewPager pager(AutoBannerView banner) {
        return banner.findViewById(R.id.auto_vp);
    }

    /** The banner shows pager page `page` and its dots mark only dot page-1. */
    private void assertPage(AutoBannerView banner, int dots, int page) {
        // Idles first so position and dot updates posted to the looper have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, pager(banner).getCurrentItem());
        LinearLayout points = banner.findViewById(R.id.auto_point);
        assertEquals(dots, points.getChildCount());
        for (int i = 0; i < dots; i++) {
            int res = shadowOf(points.getChildAt(i).getBackground()).getCreatedFromResId();
            // Real page n sits at pager item n and marks dot n-1; with two images, pager item 1
            // selects dot 0.
            assertEquals("dot " + i, i == page - 1 ? R.drawable.banner_pot_selector : R.drawable.banner_pot_normal, res);
        }
    }

    private static void touch(View view, long time, int action, float x) {
        // Arguments: down time 0, the given event time, action, x, y fixed at 100, no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 100, 0));
    }

    /**
     * A slow finger drag across most of the pager: a negative dx goes to the next page. Returns
     * how far the pager still scrolled after the finger lifted.
     */
    private static int swipe(ViewPager pager, int dx) {
        // Starts 10px in from the edge opposite the drag, so the full dx stays inside the pager.
        float x = dx < 0 ? pager.getWidth() - 10 : 10;
        touch(pager, 0, MotionEvent.ACTION_DOWN, x);
        for (int i = 1; i <= 4; i++) {
            // Four moves one second apart keep the velocity low, so the page is chosen by distance
            // and not by fling. Example: dx 250 from x 10 gives 72.5, 135, 197.5, 260.
            touch(pager, i * 1000, MotionEvent.ACTION_MOVE, x + dx * i / 4f);
        }
        touch(pager, 5000, MotionEvent.ACTION_UP, x + dx);
        // Scroll position at lift, compared with the position after frames, gives how far the
        // pager settled afterwards.
        int lifted = pager.getScrollX();
        frames(pager.getRootView());
        return pager.getScrollX() - lifted;
    }

    /** Robolectric draws no frames: draw two, a second later, so the scrolls the views started finish. */
    private static void frames(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The root must already be laid out with a nonzero size; Bitmap.createBitmap rejects a
        // zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        // Scroll animation advances in computeScroll during draw, so a second draw after the first
        // one moves it to its end.
        root.draw(canvas);
    }

    private static boolean showsLauncher(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable image = ((ImageView) pager.getChildAt(i)).getDrawable();
            if (image == null || shadowOf(image).getCreatedFromResId() != R.mipmap.ic_launcher) return false;
        }
        // False for an empty pager, so it only passes once pages exist and every one shows
        // ic_launcher.
        return pager.getChildCount() > 0;
    }

    @Test
    public void bannerBuildsPagesFromUrlsReportsTapsAndAdvancesEveryFourSecondsUntilStopped() throws Exception {
        AutoBannerView banner = addBanner();
        banner.setImageUrl(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"));
        ViewPager pager = pager(banner);
        // Two URLs give four pager items, a copy page at each end plus the two real ones; display
        // starts on item 1, dot 0.
        assertEquals(4, pager.getAdapter().getCount());
        assertPage(banner, 2, 1);
        // Picasso retries and batches with delays on its own thread: let the clock run.
        for (int i = 0; i < 100 && !showsLauncher(pager); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(showsLauncher(pager));

        // A second setAuto(true) changes nothing; a tap pauses auto-scroll only while the finger is down.
        banner.setAuto(true);
        banner.setAuto(true);
        List<Integer> taps = new ArrayList<>();
        banner.setOnSingleClick(taps::add);
        touch(pager, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50);
        touch(pager, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50);
        // The tap reports 0, the index among the real images, not the pager item.
        assertEquals(Arrays.asList(0), taps);

        AutoBannerView stopped = addBanner();
        stopped.setImages(IDS);
        stopped.setAuto(true);
        // Turned off straight after being turned on: the assertion below expects it never to
        // advance.
        stopped.setAuto(false);
        // A real wait longer than the four-second period; the running banner is expected to move
        // one page, to item 2, dot 1.
        Thread.sleep(5000);
        // Stopped before the checks so no further advance races with them.
        banner.setAuto(false);
        assertPage(banner, 2, 2);
        assertPage(stopped, 3, 1);
    }

    @Test
    public void swipesPastEitherEndLandOnTheMatchingRealPageAndDotAlsoAfterNewImages() {
        AutoBannerView banner = addBanner();
        banner.setImages(new int[]{IDS[0], IDS[1]});
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = pager(banner);
        // The copy page jumps to its real page at once, without sweeping back across the others.
        assertEquals(0, swipe(pager, 250));
        assertPage(banner, 2, 2);

        // New images rebuild the pages: three images give five items, and display returns to item
        // 1.
        banner.setImages(IDS);
        assertEquals(5, pager.getAdapter().getCount());
        assertPage(banner, 3, 1);
        // From the first real page a right drag wraps to item 3, the last real page, dot 2.
        swipe(pager, 250);
        assertPage(banner, 3, 3);
        // A left drag from item 3 reaches the trailing copy and must land back on item 1.
        swipe(pager, -250);
        assertPage(banner, 3, 1);
    }

    @Test
    public void pickerSelectHandsOnTheChosenItemCancelOnlyClosesAndDisabledShowsNothing() {
        List<String> handed = new ArrayList<>();
        CustomPicker picker = new CustomPicker(activity, handed::add, Arrays.asList("一", "二", "三"));
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog window is expected to sit at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        NumberPicker wheel = dialog.findViewById(R.id.picker);
        assertArrayEquals(new String[]{"一", "二", "三"}, wheel.getDisplayedValues());
        dialog.findViewById(R.id.tv_select).performClick();
        // The first select, with the wheel unmoved, hands on the first item and closes the dialog.
        assertFalse(dialog.isShowing());

        picker.show();
        shadowOf(Looper.getMainLooper()).idle();
        // One DPAD_DOWN press and release moves the wheel one item; frames then finish its scroll
        // so the selection is read after it.
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        frames(wheel.getRootView());
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals(Arrays.asList("一", "二"), handed);

        picker.show();
        // The same Dialog found at the first show is checked after each later show, so the test
        // expects the picker to reuse it.
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertFalse(dialog.isShowing());
        // Cancel hands nothing on, so the count stays at the two from the selects.
        assertEquals(2, handed.size());

        picker.setEnable(false);
        picker.show();
        // With the picker disabled, show must leave the dialog hidden.
        assertFalse(dialog.isShowing());
    }
}
