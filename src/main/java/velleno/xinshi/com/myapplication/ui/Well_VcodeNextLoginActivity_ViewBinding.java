/*
 * Connects the code input and the phone label of Well_VcodeNextLoginActivity to its layout. Unlike
 * the other bindings it wires no click handlers, so unbind only clears these two fields and its
 * own target, and it throws if run a second time.
 */
package velleno.xinshi.com.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.widget.VerificationCodeInput;

public class Well_VcodeNextLoginActivity_ViewBinding<T extends Well_VcodeNextLoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public Well_VcodeNextLoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type; the quoted text names
        // the field in that error.
        target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.verificationCodeInput = null;
        target.tvPhone = null;

        this.target = null;
    }
}
