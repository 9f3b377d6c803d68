/*
 * Binds LoginPwdActivity to its layout. The constructor stores the phone and password fields in
 * the activity and routes clicks on the close, login and code-login views to its onClick through
 * debouncing listeners. The clickable views are kept so that unbind can detach their listeners and
 * release the activity, after which the binding cannot be used again.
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

public class LoginPwdActivity_ViewBinding<T extends LoginPwdActivity> implements Unbinder {
  protected T target;

  private View view2131230827;

  private View view2131230752;

  private View view2131230868;

  @UiThread
  public LoginPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    target.phonePwd = Utils.findRequiredViewAsType(source, R.id.phone_pwd, "field 'phonePwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131230827 = view;
    // The debouncing listener drops a rapid repeat tap, so one double press does not send two
    // logins.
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
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneText = null;
    target.phonePwd = null;

    // Listeners are detached first, so the views stop calling into the activity once it is
    // released.
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
