/*
 * Base screen that subclasses complete with a layout id and two setup hooks. onCreate runs
 * setContentView, ButterKnife binding, initLayout and then initData in that order, so both hooks
 * see bound views. It also offers a short toast, a screen launcher and one reusable blocking
 * progress dialog, which showLoadingDialog and dismissDialog share.
 */
package velleno.xinshi.com.myapplication.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Base of the app's screens: onCreate sets the layout, binds the views and then calls initLayout
 * and initData.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Jackson mapper made with each screen, for subclasses to use.
     */
    protected ObjectMapper mMapper = new ObjectMapper();
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initLayout();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        initLayout();
        initData();
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts another screen; a non-null bundle rides along as the extra "bundle".
     */
    public void gotoAtivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog(String msg) {
        // The dialog is made once and then reused. Since the back key can't dismiss it,
        // dismissDialog has to close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        // On a finishing screen the message is still updated, but the dialog is not shown.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
