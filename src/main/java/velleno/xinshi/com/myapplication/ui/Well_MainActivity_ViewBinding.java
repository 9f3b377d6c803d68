/*
 * Binds the three @BindView fields of Well_MainActivity from the inflated layout, and clears them
 * again.
 */
package velleno.xinshi.com.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.bridge.DWebView;

public class Well_MainActivity_ViewBinding<T extends Well_MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public Well_MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type.
    target.mRg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRg_main'", RadioGroup.class);
    target.linbottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linbottom'", LinearLayout.class);
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'dWebView'", DWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind nulls the fields and the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRg_main = null;
    target.linbottom = null;
    target.dWebView = null;

    this.target = null;
  }
}
