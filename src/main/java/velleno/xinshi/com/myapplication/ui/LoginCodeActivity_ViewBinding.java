/*
 * Binds LoginCodeActivity to its layout. The constructor looks up the two text fields and the
 * countdown button and stores them in the activity. It then routes clicks on the close, login and
 * password-login views to the activity's onClick through debouncing listeners. The three clickable
 * views are kept so that unbind can detach their listeners and drop every reference; after that,
 * the binding cannot be used again.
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
import velleno.xinshi.com.myapplication.widget.CountDownButton;

public class LoginCodeActivity_ViewBinding<T extends LoginCodeActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  protected T target;

  private View view2131230827;

  private View view2131230752;

  private View view2131230868;

  @UiThread
  public LoginCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or has
    // another type, so a layout without these ids fails here.
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.countDownButton = Utils.findRequiredViewAsType(source, R.id.countDownButton, "field 'countDownButton'", CountDownButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131230827 = view;
    // The debouncing listener drops a rapid second tap, so one quick double press does not run
    // onClick twice.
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
    view = Utils.findRequiredView(source, R.id.phoneCode_login, "method 'onClick'");
    view2131230868 = view;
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
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneText = null;
    target.phoneCode = null;
    target.countDownButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
