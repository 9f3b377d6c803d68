// Stands in for the WheelPicker library (com.itheima.wheelpicker); a replacement kept in stubs/.
package com.itheima.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** A wheel over a list, built on the platform NumberPicker. */
public class WheelPicker extends NumberPicker {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelPicker(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows each item's toString(). An empty list shows one blank row. */
    public void setData(List<?> data) {
        int n = data == null ? 0 : data.size();
        String[] values = new String[Math.max(n, 1)];
        values[0] = "";
        for (int i = 0; i < n; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // Clear the old values first: NumberPicker rejects a displayed-values array shorter than
        // the current range, so the range must be set while no values are attached.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public void setOnWheelChangeListener(final OnWheelChangeListener listener) {
        if (listener == null) {
            setOnValueChangedListener(null);
            setOnScrollListener(null);
            return;
        }
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onWheelSelected(newVal));
        setOnScrollListener((view, scrollState) -> listener.onWheelScrollStateChanged(scrollState));
    }
}
