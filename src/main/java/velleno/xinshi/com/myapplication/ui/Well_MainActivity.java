/*
 * Hosts one DWebView whose route follows the bottom RadioGroup, and gives the page native services
 * through the JsApi bridge object. A tab check goes through MyOnCheckedChangeListener, which
 * stores the route in url and loads it; changeTabBar moves the selection with the listener
 * detached, so the page is not reloaded. The bridge calls scanner, share and pickPic keep their
 * CompletionHandler in a field, and it is completed later from onActivityResult,
 * CustomShareListener or iHandlerCallBack, so only the latest call of each kind gets an answer.
 * Before the home tab is selected, a stored UserBean uuid must exist; without one it is fetched
 * through LoginPresenter first.
 */
package velleno.xinshi.com.myapplication.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.base.BaseActivity;
import velleno.xinshi.com.myapplication.base.BaseApplication;
import velleno.xinshi.com.myapplication.base.BaseFragment;
import velleno.xinshi.com.myapplication.base.DownloadService;
import velleno.xinshi.com.myapplication.bridge.CompletionHandler;
import velleno.xinshi.com.myapplication.bridge.DWebView;
import velleno.xinshi.com.myapplication.fragment.PicassoImageLoader;
import velleno.xinshi.com.myapplication.http.Api;
import velleno.xinshi.com.myapplication.model.MessageEvent;
import velleno.xinshi.com.myapplication.model.UserBean;
import velleno.xinshi.com.myapplication.mvp.intf.IView.ILoginView;
import velleno.xinshi.com.myapplication.mvp.intf.presenter.LoginPresenter;
import velleno.xinshi.com.myapplication.utils.SpUtil;
import velleno.xinshi.com.myapplication.view.ActionSheetDialog;

public class Well_MainActivity extends BaseActivity implements ILoginView {

    /**
     * The checked button decides which route the web view shows, but only while a
     * MyOnCheckedChangeListener is attached.
     */
    @BindView(R.id.rg_main)
    RadioGroup mRg_main;

    /**
     * Its visibility also changes the back key in onKeyDown: while it is hidden, back navigates
     * inside the page instead of starting the exit check.
     */
    @BindView(R.id.lin_bottom)
    LinearLayout linbottom;
    @BindView(R.id.webview)
    DWebView dWebView;
    /**
     * Time in milliseconds of the back press that last showed the exit prompt. Starting at 0 makes
     * the first press always prompt.
     */
    private long lastBackPressTime = 0;  //按两次退出app
    /**
     * Index 0 to 3 of the selected tab, written by onCheckedChanged.
     */
    private int position;
    /**
     * Created only when no UserBean is stored, to fetch a uuid.
     */
    private LoginPresenter loginPresenter;
    /**
     * Application context, assigned at the end of initLayout; the version getters and downloadAPK
     * in JsApi read it.
     */
    private Context context;
    /**
     * A second scan before the first returns replaces this handler, so only the newer call is
     * answered.
     */
    private CompletionHandler<String> syncCallbackhander;  //扫描
    private CompletionHandler<String> syncPickPicCallbackhander;    //选相册
    /**
     * Completed by CustomShareListener with "success", "fail" or "cancel".
     */
    public CompletionHandler<String> syncShareCallbackhander;    //分享
    private ShareAction mShareAction;
    /**
     * Route of the last selected tab. It stays null until onCheckedChanged first runs;
     * messageEventBus reads it.
     */
    private String url;
    private GalleryConfig galleryConfig;
    /**
     * Selection list handed to GalleryConfig in initData.
     */
    private List<String> path = new ArrayList<>();
    private UMShareListener mShareListener;
    /**
     * Request code of the scan activity; onActivityResult passes every other code to UMShareAPI.
     */
    private static final int REQUEST_CODE = 1;
    private static final int PERMISSIONS_REQUEST_STORAGE = 0;  //图片授权
    private List<BaseFragment> mBaseFragment;

    @Override
    public int getLayoutId() {
        return R.layout.well_activity_main;
    }

    @Override
    public void initLayout() {
        // Remote web debugging is on only when the manifest marks the build debuggable.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        //调试h5
        DWebView.setWebContentsDebuggingEnabled(debuggable);
        // 注册js方法
        dWebView.addJavascriptObject(new JsApi(), null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debuggable);
        }
        // Pairs with the unregister in onDestroy; messageEventBus is delivered on the main thread.
        EventBus.getDefault().register(this);
        initUuidAndHome();
        context = getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returning to the activity selects the home tab; this reloads the assets route only if a
        // listener is already attached.
        mRg_main.check(R.id.rb_home_fragment);
    }

    public void HideTab() {
        // Hiding the bar makes the back key navigate back inside the web view.
        linbottom.setVisibility(View.GONE);
    }

    public void ShowTab() {
        linbottom.setVisibility(View.VISIBLE);
    }

    private void switchUrl(String toSwitchUrl) {
        // Loads the route even when it equals the page already shown.
        dWebView.loadUrl(toSwitchUrl);
    }

    @Override
    public void initData() {
        // The listener holds the activity weakly, so the share library does not keep a destroyed
        // activity alive.
        mShareListener = new CustomShareListener(this);
        // Built once; pickPic later switches the camera mode through getBuilder. Results of a pick
        // go to iHandlerCallBack, cropping is on and the camera tile is hidden.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PicassoImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.yancy.gallerypickdemo.fileprovider")
                .pathList(path)
                .multiSelect(false)
                .multiSelect(false, 9)
                .maxSize(9)
                .crop(true)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        if ("action:me".equals(event.action)) {
            // Loads the user route directly unless the current route already holds it. url is
            // null until a tab has been selected.
            if (url == null || !url.contains("userPage")) {
                dWebView.loadUrl(Api.webUrl + "#/userPage");
            }
            // Selects the fourth button with the listener detached, so the route loaded above is
            // not loaded a second time.
            new JsApi().changeTabBar("4");
        }
    }

    class JsApi {
        /**
         * 登录传token
         */
        @JavascriptInterface
        public String getToken(Object msg) {
            String token = SpUtil.readString("token");
            // The token itself is never logged; only whether it is empty.
            Log.e("VUE", "token =" + (TextUtils.isEmpty(token) ? "empty" : "***"));
            return token;
        }

        /**
         * 传uuid
         */
        @JavascriptInterface
        public String getUUID(Object msg) {
            // Expects a stored UserBean; initUuidAndHome or loadDataSuccess save one before any
            // route is loaded.
            String uuId = DataSupport.findLast(UserBean.class).getUuid();
            Log.e("VUE", "uuid =" + uuId);
            return uuId;
        }

        /**
         * 版本名称
         */
        @JavascriptInterface
        public String getVersionName(Object msg) {
            // Reads this app's own package info; getVersionCode below does the same for the
            // version code.
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return packageInfo.versionName;
        }

        @JavascriptInterface
        public int getVersionCode(Object msg) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return packageInfo.versionCode;
        }

        @JavascriptInterface
        /**登录、退出登录时跳转登录页*/
        public String goActivity(final Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both "login" and "exit_login" open LoginCodeActivity; any other value does
                    // nothing, yet "success" is still returned.
                    String str = msg.toString();
                    if (str.equals("login")) {
                        gotoAtivity(LoginCodeActivity.class, null);
                    } else if (str.equals("exit_login")) {
                        gotoAtivity(LoginCodeActivity.class, null);
                    }
                }
            });
            return "success";
        }

        @JavascriptInterface
        /**更改底部菜单的状态**/
        public String changeTabBar(final Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Detaching the listener keeps check() from firing onCheckedChanged, which
                    // would reload the route. url is therefore not updated here. msg must be a
                    // String holding "1" to "4"; any other string leaves the selection as it is.
                    mRg_main.setOnCheckedChangeListener(null);
                    String changebar = (String) msg;
                    if (changebar.equals("1")) {
                        mRg_main.check(R.id.rb_home_fragment);
                    } else if (changebar.equals("2")) {
                        mRg_main.check(R.id.rb_velleno_fragment);
                    } else if (changebar.equals("3")) {
                        mRg_main.check(R.id.rb_me_fragment);
                    } else if (changebar.equals("4")) {
                        mRg_main.check(R.id.rb_me1_fragment);
                    }
                    // A fresh listener is attached afterwards even if no button changed, so later
                    // user taps load routes again.
                    mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
                }
            });
            return "success";
        }

        @JavascriptInterface
        /**h5隐藏菜单 **/
        public String hideMenuBar(final Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HideTab();
                }
            });
            return "true";
        }

        @JavascriptInterface
        /**h5显示菜单 **/
        public String showMenuBar(final Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowTab();
                }
            });
            return "true";
        }

        @JavascriptInterface
        /**下载最新apk **/
        public String downloadAPK(final Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The download address is fixed on the server, so the page's argument is not
                    // used.
                    Intent intent = new Intent(context, DownloadService.class);
                    intent.putExtra("downUrl", Api.serverUrl + "/basic/api/downFiles/new?type=1");
                    startService(intent);
                }
            });
            return "true";
        }
        
        @JavascriptInterface
        /**扫描二维码**/
        public void scanner(final Object msg, CompletionHandler<String> handler) {
            // The handler is answered later in onActivityResult under REQUEST_CODE.
            syncCallbackhander = handler;
            Intent intent = new Intent(Well_MainActivity.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        }


        @JavascriptInterface
        @SuppressLint("NewApi")
        /**分享**/
        public void share(final Object msg, CompletionHandler<String> handler) {
            // The handler is stored first so the share callbacks can answer it. msg must wrap to a
            // JSONObject; otherwise the cast throws, the exception is printed and the page gets no
            // answer.
            syncShareCallbackhander = handler;
            try {
                final JSONObject json = (JSONObject) JSONObject.wrap(msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The board lists the WEIXIN and WEIXIN_CIRCLE platforms; picking one
                        // shares a web link built from the url, title and description keys
                        // (optString gives "" for a missing key) with a bundled thumbnail, and
                        // mShareListener reports the result.
                        mShareAction = new ShareAction(Well_MainActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        //分享链接，缩略图为应用本地的UMImage
                                        UMWeb umWeb = new UMWeb(json.optString("url"));
                                        umWeb.setTitle(json.optString("title"));
                                        umWeb.setDescription(json.optString("description"));
                                        umWeb.setThumb(new UMImage(Well_MainActivity.this, R.drawable.well_share));
                                        new ShareAction(Well_MainActivity.this).withMedia(umWeb)
                                                .setPlatform(share_media).setCallback(mShareListener)
                                                .share();
                                    }
                                });
                        mShareAction.open();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        /**选择照片**/
        public void pickPic(final Object msg, CompletionHandler<String> mSyncPickPicCallback) {
            // The handler is answered in iHandlerCallBack.onSuccess with the picked image as
            // Base64.
            syncPickPicCallbackhander = mSyncPickPicCallback;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ActionSheetDialog(Well_MainActivity.this).builder().setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The camera item switches the shared config to camera
                                            // mode and opens the camera without a storage check.
                                            galleryConfig.getBuilder().isOpenCamera(true).build();
                                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(Well_MainActivity.this);
                                        }
                                    })
                            .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The album item first switches the shared config back
                                            // out of camera mode, since a prior camera pick may
                                            // have changed it.
                                            galleryConfig.getBuilder().isOpenCamera(false).build();
                                            // After a denial, shouldShowRequestPermissionRationale
                                            // is true: a toast is shown and the picker opens. Otherwise
                                            // the permission is requested and the picker opens on its
                                            // grant (openGallery).
                                            if (ContextCompat.checkSelfPermission(Well_MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                Log.i("VUE", "需要授权 ");
                                                if (ActivityCompat.shouldShowRequestPermissionRationale(Well_MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    Log.i("VUE", "拒绝过了");
                                                    Toast.makeText(Well_MainActivity.this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();


                                                } else {
                                                    Log.i("VUE", "进行授权");
                                                    ActivityCompat.requestPermissions(Well_MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_STORAGE);
                                                    // Returning here stops the picker from opening
                                                    // twice; after a grant, PermissionGen calls
                                                    // openGallery with code PERMISSIONS_REQUEST_STORAGE.
                                                    return;
                                                }
                                            } else {
                                                Log.i("VUE", "不需要授权 ");

                                            }
                                            openGallery();
                                        }
                                    }).show();
                }
            });
        }

        @JavascriptInterface
        public String copyString(final Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-String or empty value copies nothing, but "success" is still returned.
                    if (msg instanceof String) {
                        String copiedText = (String) msg;
                        if (!TextUtils.isEmpty(copiedText)) {
                            // Uses the application context, so the clipboard and toast do not hold
                            // this activity.
                            ClipboardManager clipboard = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(null, copiedText);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(BaseApplication.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return "success";
        }


    }

    /**
     * Each result callback first answers the page's share handler, then shows a toast if the
     * activity still exists.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Well_MainActivity> mActivity;

        private CustomShareListener(Well_MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The page is answered before any toast is shown. Nothing is left to answer once the
            // activity is gone.
            Well_MainActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            activity.syncShareCallbackhander.complete("success");  //分享成功
            // Only platforms outside this list get a success toast; the page is answered either
            // way.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Well_MainActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            activity.syncShareCallbackhander.complete("fail");  //失败
            // Same platform list as in onResult, for the failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Well_MainActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            activity.syncShareCallbackhander.complete("cancel");//取消
            // Cancel shows a toast for every platform.
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }


    /**
     * Only onSuccess answers the page; onCancel and onError only log, so the pickPic handler stays
     * open after them.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.i("VUE", "onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.i("VUE", "onSuccess: 返回数据");
            for (String s : photoList) {
                Log.i("VUE", s);
            }
            String  path="file://"+photoList.get(0);
            BitmapFactory.Options option=new BitmapFactory.Options();
            //压缩图片:表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
            option.inSampleSize=1;
            // Only the first path is used, since the config selects one image.
            Bitmap bitmap=BitmapFactory.decodeFile(photoList.get(0), option);
            // A file that is no image decodes to null: handled as an error, the page stays unanswered.
            if (bitmap == null) {
                onError();
                return;
            }



            ByteArrayOutputStream baos =new ByteArrayOutputStream();
            // Always re-encoded as JPEG at quality 100, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            // Base64.DEFAULT breaks the output with a newline every 76 characters, and no data URI
            // prefix is added.
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            Log.i("VUE", "encodedImage:\n"+encodedImage);

            syncPickPicCallbackhander.complete(encodedImage);
        }

        @Override
        public void onCancel() {
            Log.i("VUE", "onCancel: 取消");
        }

        @Override
        public void onFinish() {
            Log.i("VUE", "onFinish: 结束");
        }

        @Override
        public void onError() {

            Log.i("VUE", "onError: 出错");
        }
    };

    //扫描、分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 二维码扫描回调 **/
        if (requestCode == REQUEST_CODE) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    syncCallbackhander.complete(result);  //扫描成功回调
                }
            }
        } else {
            // Every other request code belongs to the share library, which needs it to finish a
            // share.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share library's hold on this activity and ends the EventBus registration made
        // in initLayout.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按两次退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (linbottom.getVisibility() == View.GONE) {  //菜单隐藏时返回上一页
                // Back is consumed here, so the activity is never closed while the bar is hidden.
                dWebView.goBack();
            } else {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10000 ms prompts and is stored; a press at 11500 ms (1500 is
                // not over 2000) finishes; a press at 12500 ms instead (2500 over 2000) prompts
                // again.
                if (currentTime - lastBackPressTime > 2000) {
                    showMsg("再按一次退出");
                    lastBackPressTime = currentTime;
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getLoginName() {
        // The presenter is used only to fetch a uuid, so no login fields are supplied and the
        // progress and toast callbacks below do nothing.
        return null;
    }

    @Override
    public String getLoginPwd() {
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

    private void permissiongen() {
        //6.0以上需要权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //参数1 上下文  参数2 requestcode  参数3 请求权限  回调
            PermissionGen.with(Well_MainActivity.this)
                    .addRequestCode(PermissionHelper.NORMAL_PERMISSION)
                    /**
                     * 写入权限
                     * 6.0之前 6.0之后需要询问
                     */
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
        } else {  //6.0以下 不需要进行权限授权
            requestSuccess();
        }
    }

    //初始数据
    private void initUuidAndHome() {
        try {
            // With a stored UserBean the home tab loads at once; otherwise loadDataSuccess selects
            // it after the uuid arrives. Any exception is only printed, leaving no route loaded.
            UserBean userBean = DataSupport.findLast(UserBean.class);
            if (userBean == null) {
                loginPresenter = new LoginPresenter(this);
                loginPresenter.getUUID();
            } else {
                // The listener must be attached before check(), or the check would load no page.
                mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
                mRg_main.check(R.id.rb_home_fragment);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadDataSuccess(JSONObject jsonObject) throws IOException {
        // The uuid is read from the "obj" key; an empty value saves nothing and selects no tab.
        String uuid = jsonObject.optString("obj");
        if (!TextUtils.isEmpty(uuid)) {
            UserBean userBean = new UserBean();
            userBean.setUuid(uuid);
            userBean.save();
            mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
            mRg_main.check(R.id.rb_home_fragment);

        }
    }

    @Override
    public void loadDataError(String msg) {
        // Only shows the message; nothing retries the uuid request.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps each button id to a hash route under Api.webUrl and loads it.
     */
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        //根据被选中的RadioButton的ID切换webview加载的页面
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String webUrl = Api.webUrl;

            switch (checkedId) {
                case R.id.rb_home_fragment:  //资产
                    position = 0;
                    url = webUrl + "#/assetsPage";
                    Log.e("VUE", "url = " + url);
                    break;
                case R.id.rb_velleno_fragment: //委托
                    position = 1;
                    url = webUrl + "#/newMinePage";
                    break;
                case R.id.rb_me_fragment:    // 个人信息
                    position = 2;
                    url = webUrl + "#/newInfoPage";
                    break;

                case R.id.rb_me1_fragment:  //个人信息
                    position = 3;
                    url = webUrl + "#/userPage";
                    break;
                // An unknown id leaves url as it was, so switchUrl reloads the previous route.
                default:
                    break;
            }
            switchUrl(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //交给PermissionGen回调 @PermissionSuccess / @PermissionFail 方法
        PermissionGen.onRequestPermissionsResult(Well_MainActivity.this, requestCode, permissions, grantResults);
    }


    //请求权限成功
    @PermissionSuccess(requestCode = PermissionHelper.NORMAL_PERMISSION)
    public void requestSuccess() {
        //执行正常的业务逻辑操作
        initUuidAndHome();

    }

    //相册的存储授权成功
    @PermissionSuccess(requestCode = PERMISSIONS_REQUEST_STORAGE)
    public void openGallery() {
        // Also called directly from pickPic when storage access is already granted, or after the
        // denial toast.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    //请求权限失败
    //跳转权限设置页面
    @PermissionFail(requestCode = PermissionHelper.NORMAL_PERMISSION)
    public void requestFail() {
        // The application context is passed, so the settings screen is started from it rather than
        // from this activity.
        goToSetting(this.getApplication());
    }

    /**
     * 跳转到权限设置界面
     */
    public void goToSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets this app's own details page through a "package:" URI holding the package name.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }


}
