/*
 * Generated ButterKnife binding: the constructor finds the pager and the dot strip in the inflated
 * view by id and assigns them to the banner's fields, throwing if either view is missing or has
 * the wrong type. unbind sets both fields back to null.
 */
package velleno.xinshi.com.myapplication.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velleno.xinshi.com.myapplication.R;

public class AutoBannerView_ViewBinding<T extends AutoBannerView> implements Unbinder {
  protected T target;

  @UiThread
  public AutoBannerView_ViewBinding(T target, View source) {
    this.target = target;

    target.mAutoVp = Utils.findRequiredViewAsType(source, R.id.auto_vp, "field 'mAutoVp'", ViewPager.class);
    target.mAutoPoint = Utils.findRequiredViewAsType(source, R.id.auto_point, "field 'mAutoPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoVp = null;
    target.mAutoPoint = null;

    this.target = null;
  }
}
