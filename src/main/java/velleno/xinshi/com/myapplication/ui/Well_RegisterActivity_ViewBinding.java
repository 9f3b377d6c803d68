/*
 * Connects the @BindView fields and the @OnClick handler of Well_RegisterActivity to the views in
 * its layout. The constructor looks up every view by id, assigns it to the matching field of the
 * target, and routes clicks on the register and back views to target.onClick. unbind undoes all of
 * this and may be called only once.
 */
package velleno.xinshi.com.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.widget.CountDownButton;

public class Well_RegisterActivity_ViewBinding<T extends Well_RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the register button so that unbind can remove its listener.
     */
    private View view2131230756;

    /**
     * Holds the back view so that unbind can remove its listener.
     */
    private View view2131230826;

    @UiThread
    public Well_RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.edVcode = Utils.findRequiredViewAsType(source, R.id.ed_vcode, "field 'edVcode'", EditText.class);
        target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
        target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", EditText.class);
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'edConfirmPassword'", EditText.class);
        target.countDownButton = Utils.findRequiredViewAsType(source, R.id.countDownButton, "field 'countDownButton'", CountDownButton.class);
        target.ivVcode = Utils.findRequiredViewAsType(source, R.id.iv_vcode, "field 'ivVcode'", ImageView.class);
        target.edPicVode = Utils.findRequiredViewAsType(source, R.id.ed_pic_vode, "field 'edPicVode'", EditText.class);
        target.edInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'edInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        view2131230756 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131230826 = view;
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
        // A null target means unbind has already run, so a second call throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.edVcode = null;
        target.edMobile = null;
        target.edNickname = null;
        target.edPassword = null;
        target.edConfirmPassword = null;
        target.countDownButton = null;
        target.ivVcode = null;
        target.edPicVode = null;
        target.edInviteCode = null;

        // The listeners are cleared so these views no longer reach the activity after unbinding.
        view2131230756.setOnClickListener(null);
        view2131230756 = null;
        view2131230826.setOnClickListener(null);
        view2131230826 = null;

        this.target = null;
    }
}
