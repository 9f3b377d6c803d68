/*
 * Connects the phone field and the three clickable views of Well_VcodeLoginActivity to the
 * activity. The constructor assigns edMobilePhone and routes clicks on the next, close and
 * account-login views to target.onClick. Each view is kept in a field so that unbind can detach
 * its listener and drop every reference; unbind can run only once.
 */
package velleno.xinshi.com.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velleno.xinshi.com.myapplication.R;

public class Well_VcodeLoginActivity_ViewBinding<T extends Well_VcodeLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the next button so that unbind can remove its listener.
     */
    private View view2131230754;

    private View view2131230827;

    private View view2131230970;

    @UiThread
    public Well_VcodeLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if ed_mobilephone is missing or is not an EditText.
        target.edMobilePhone = Utils.findRequiredViewAsType(source, R.id.ed_mobilephone, "field 'edMobilePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view2131230754 = view;
        // Debounced, so a quick double tap on next sends one code request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view2131230827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onClick'");
        view2131230970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.edMobilePhone = null;

        // Each stored view has its listener detached and is then forgotten.
        view2131230754.setOnClickListener(null);
        view2131230754 = null;
        view2131230827.setOnClickListener(null);
        view2131230827 = null;
        view2131230970.setOnClickListener(null);
        view2131230970 = null;

        this.target = null;
    }
}
