/*
 * Shows a row of images that pages left and right and wraps around at either end, with one dot per
 * image marking the current image. The images come from resource ids or URLs. Both setters build a
 * page list with one extra page at each end: a copy of the last image first and a copy of the
 * first image last. onPageSelected turns a landing on either copy into a jump to the matching real
 * page and updates the dots. setAuto starts or stops a timer that advances one page at a time.
 * Touches pause that timer through the gesture listener, and taps report the zero-based image
 * index to an OnSingleClickListener.
 */
package velleno.xinshi.com.myapplication.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.utils.CommUtil;
import velleno.xinshi.com.myapplication.utils.DensityUtils;

public class AutoBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    @BindView(R.id.auto_vp)
    ViewPager mAutoVp;
    @BindView(R.id.auto_point)
    LinearLayout mAutoPoint;

    private Timer mTimer;
    private TimerTask mTask;
    /** Set by setAuto; a finger lifted from the pager restarts auto-scroll only while it is on. */
    private boolean auto;


    /**
     * One dot per real image, in order: dot i belongs to pager page i + 1.
     */
    private List<View> dotList = new ArrayList<>();
    /**
     * Pager position of the real page shown, from 1 to n for n images; page 0 is the copy of the
     * last image, so the view starts at 1.
     */
    private int currentItem = 1;
    /**
     * All n + 2 pages in pager order, read by the adapter; index 0 copies the last image and index
     * n + 1 copies the first.
     */
    private ArrayList<ImageView> views;
    private GestureDetector gestureDetector;//手势监听器
    private OnSingleClickListener listener;

    /**
     * The shorter constructors both chain here, so each one reaches init.
     */
    public AutoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoBannerView(Context context) {
        this(context, null);
    }

    public AutoBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setOnSingleClick(OnSingleClickListener onSingleClick) {
        this.listener = onSingleClick;
    }

    private void init() {
        // Inflates straight into this layout, and init must run before any setter because the
        // binding fills mAutoVp and mAutoPoint, which those setters use.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_banner, this);
        ButterKnife.bind(view, this);
        gestureDetector = new GestureDetector(getContext(), gestureDetectorListener);
    }



    public void setImageUrl(List<String> url){
        initViewpager(url);
    }




    /**
     * 自定义图片路径
     *
     * @param imageSrcs
     */
    public void setImages(int[] imageSrcs) {
        views = new ArrayList<>();
        // Dots and old views are dropped so that a second call swaps in a fresh image set.
        if (dotList.size() != 0) {
            dotList.clear();
        }
        mAutoPoint.removeAllViews();
        // Example: 3 images give 5 pages holding images 3, 1, 2, 3, 1.
        int count = imageSrcs.length + 2;
        for (int i = 0; i < count; i++) {
            MyImageView imageView = new MyImageView(getContext());
            int screenW = DensityUtils.getScreenW(getContext());
            int localHeight = screenW * 9 / 16;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                // count - 3 is n - 1, the last image, so page 0 copies it.
                imageView.setImageResource(imageSrcs[count - 3]);
            } else if (i == count - 1) {
                imageView.setImageResource(imageSrcs[0]);
            } else {
                // Dots are made only for real pages, which keeps dot i in step with page i + 1.
                imageView.setImageResource(imageSrcs[i - 1]);
                View view = new View(getContext());
                int pointSpace = 10;
                int padding = 5;
                // Each dot is a 10 dp square with 5 dp of margin to its left and right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommUtil.dp2px(pointSpace), CommUtil.dp2px(pointSpace));
                params.setMargins(CommUtil.dp2px(padding), 0, CommUtil.dp2px(padding), 0);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.banner_pot_normal);
                dotList.add(view);
                mAutoPoint.addView(view);
            }
            views.add(imageView);
        }

        // The adapter is set only after views is full, because getCount reads its size.
        mAutoVp.setAdapter(new myPagerAdapter());
        currentItem = 1;
        mAutoVp.setCurrentItem(currentItem);
        // Highlights the dot for page 1; with an empty array dotList is empty and this get throws.
        dotList.get(0).setBackgroundResource(R.drawable.banner_pot_selector);
        mAutoVp.addOnPageChangeListener(this);
        mAutoVp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A lifted or cancelled finger restarts the timer only when setAuto(true) was the
                // last call.
                if (auto && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    startTask();
                }
                // The gesture callbacks all return false, so the pager's own swipe handling still
                // runs after this listener.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * true advances one page every 4 s after a first 4 s delay; false cancels that. true while it
     * already runs changes nothing.
     */
    public void setAuto(boolean auto) {
        // Kept so that the pager's touch listener knows whether to restart the timer once a finger
        // lifts.
        this.auto = auto;
        if (auto) {
            startTask();
        } else {
            stopTask();
        }
    }


    /*****************************
     * 滚动式轮播图，开启定时器
     *****************************/

    private void startTask() {
        // stopTask sets both fields to null, so after a stop this builds a new Timer and
        // TimerTask.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTask == null) {
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer runs this on its own background thread, so the page change is
                    // handed to CommUtil.runOnMainThread, because the pager belongs to the UI
                    // thread.
                    CommUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // From the last real page n this lands on copy n + 1, which
                            // onPageSelected sends back to page 1.
                            mAutoVp.setCurrentItem(mAutoVp.getCurrentItem() + 1);
                        }
                    });
                }
            };
            // A task can be scheduled only once, so a running one is left as it is.
            mTimer.schedule(mTask, 4000, 4000);
        }
    }

    private void stopTask() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so it is set to null and the next startTask
            // makes a new one.
            mTimer.cancel();
            mTimer = null;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }


    /**
     * Builds the same wrapped page list as setImages, but Picasso loads each URL into its page,
     * and the app launcher icon is shown if a load fails.
     */
    private void initViewpager(List<String> listUrl) {
        //初始化轮播视图
        views = new ArrayList<>();
        if (dotList.size() != 0) {
            dotList.clear();
        }
        mAutoPoint.removeAllViews();
        // An empty list gives no real pages and leaves dotList empty, so the dotList.get(0) call
        // below throws.
        int count = listUrl.size() + 2;
        for (int i = 0; i < count; i++) {
            MyImageView img = new MyImageView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(lp);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                // Page 0 holds the last URL and the final page holds the first, matching the
                // wrap-around layout.
                Picasso.with(getContext()).load(listUrl.get(listUrl.size() - 1))
                        .error(R.mipmap.ic_launcher)
                        .into(img);

            } else if (i == count - 1) {
                Picasso.with(getContext()).load(listUrl.get(0))
                        .error(R.mipmap.ic_launcher)
                        .into(img);
            } else {
                Picasso.with(getContext()).load(listUrl.get(i - 1))
                        .error(R.mipmap.ic_launcher)
                        .into(img);

                View view = new View(getContext());
                int pointSpace = 10;
                int padding = 5;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommUtil.dp2px(pointSpace), CommUtil.dp2px(pointSpace));
                params.setMargins(CommUtil.dp2px(padding), 0, CommUtil.dp2px(padding), 0);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.banner_pot_normal);
                dotList.add(view);
                mAutoPoint.addView(view);
            }
            views.add(img);
        }

        mAutoVp.setAdapter(new myPagerAdapter());
        currentItem = 1;
        mAutoVp.setCurrentItem(currentItem);
        dotList.get(0).setBackgroundResource(R.drawable.banner_pot_selector);
        mAutoVp.addOnPageChangeListener(this);
        mAutoVp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (auto && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    startTask();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example with 3 images (5 views): position 0 becomes 3 and position 4 becomes 1.
        if (position == 0) {
            position = views.size() - 2;
        } else if (position == views.size() - 1) {
            position = 1;
        }

        currentItem = position;
        // Not smooth: a copy page jumps straight to its real page instead of sweeping back across all.
        mAutoVp.setCurrentItem(currentItem, false);

        // The dot at currentItem - 1 is highlighted and every other dot is reset.
        for (int i = 0; i < dotList.size(); i++) {
            if (i == currentItem - 1) {
                dotList.get(i).setBackgroundResource(R.drawable.banner_pot_selector);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.banner_pot_normal);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves the prebuilt page views by index; each page object is its own view, so
     * isViewFromObject compares identity.
     */
    class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page when the pager drops it; instantiateItem adds the same stored view
            // back later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Receives the zero-based index of the real image that was tapped.
     */
    public interface OnSingleClickListener {
        void OnClick(int index);
    }

    private GestureDetector.OnGestureListener gestureDetectorListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {

            // onDown sees only down events, so this stops auto-scroll while a finger is down; the
            // pager's touch listener restarts it when the finger lifts.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                startTask();
            } else {
                stopTask();
            }

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                // Page 2 shows image index 1, so currentItem - 1 gives the zero-based index.
                listener.OnClick(currentItem-1);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A fling is reported as the finger lifts, with e2 as that up event, so a fling starts
            // the timer here.
            if (e2.getAction() == MotionEvent.ACTION_UP) {
                startTask();
            } else {
                stopTask();
            }
            return false;
        }
    };
}
