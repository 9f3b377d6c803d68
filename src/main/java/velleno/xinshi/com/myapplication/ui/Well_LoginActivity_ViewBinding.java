/*
 * Connects a Well_LoginActivity to its layout: the constructor stores the two input fields and the
 * show-password image in the activity, then routes clicks on six views to the activity's single
 * onClick, which picks its action from the clicked view's id. Each clickable view is kept in a
 * field so unbind can remove its listener. unbind may run only once; it clears the three activity
 * fields, detaches all six listeners and drops the target, and a second call throws.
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

public class Well_LoginActivity_ViewBinding<T extends Well_LoginActivity> implements Unbinder {
  protected T target;

  private View view2131230831;

  private View view2131230752;

  private View view2131230977;

  private View view2131230981;

  private View view2131230974;

  private View view2131230827;

  @UiThread
  public Well_LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdInputName = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'mEdInputName'", EditText.class);
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast; the cast
    // throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_showpassword, "field 'ivShowPassword' and method 'onClick'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_showpassword, "field 'ivShowPassword'", ImageView.class);
    view2131230831 = view;
    // The debouncing listener lets only the first of several rapid taps through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vcode_login, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check comes before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdInputName = null;
    target.mEdPassword = null;
    target.ivShowPassword = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;

    this.target = null;
  }
}
