/*
 * Connects a Well_ForgetActivity to its layout: the constructor looks up eight views by id and
 * stores them in the activity's fields, then routes clicks on the btn_forget and iv_back views to
 * the activity's OnClick method. Both clickable views are kept in fields of their own so unbind
 * can detach their listeners later. unbind may run only once; it clears every field it set and
 * drops the target, and a second call throws.
 */
package velleno.xinshi.com.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.widget.CountDownButton;

public class Well_ForgetActivity_ViewBinding<T extends Well_ForgetActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View view2131230751;

  private View view2131230826;

  @UiThread
  public Well_ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new, "field 'edNewPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ed_old, "field 'edConfirmPassword'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.edVcode = Utils.findRequiredViewAsType(source, R.id.ed_vcode, "field 'edVcode'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.countDownButton = Utils.findRequiredViewAsType(source, R.id.countDownButton, "field 'countDownButton'", CountDownButton.class);
    target.iv_password1 = Utils.findRequiredViewAsType(source, R.id.iv_showpassword1, "field 'iv_password1'", ImageView.class);
    target.iv_password2 = Utils.findRequiredViewAsType(source, R.id.iv_showpassword2, "field 'iv_password2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'OnClick'");
    view2131230751 = view;
    // The debouncing listener lets only the first of several rapid taps reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view goes to the same OnClick, so the activity has to tell the two apart by the id of
    // the view it is given.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edNewPassword = null;
    target.edConfirmPassword = null;
    target.edMobile = null;
    target.edVcode = null;
    target.mTvTitle = null;
    target.countDownButton = null;
    target.iv_password1 = null;
    target.iv_password2 = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;

    this.target = null;
  }
}
