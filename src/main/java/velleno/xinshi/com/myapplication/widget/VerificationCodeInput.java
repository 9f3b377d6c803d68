/*
 * Horizontal row of six single-digit EditTexts built in code. Each box's child index equals its
 * digit position, which the focus moves and checkComplete rely on. A typed digit moves focus
 * forward and checks the row; delete in an empty box clears and focuses the one before it; a full
 * row disables every box and reports the joined digits.
 */
package velleno.xinshi.com.myapplication.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import velleno.xinshi.com.myapplication.utils.CommUtil;

/**
 * One box per digit of the SMS code. Typing moves to the next box; when every box holds a digit the
 * boxes are locked and the listener gets the code. setEnabled(true) and cleanText() open them again.
 */
public class VerificationCodeInput extends LinearLayout {

    /** The server's SMS codes have six digits. */
    private static final int BOX_COUNT = 6;

    public interface Listener {
        void onComplete(String content);
    }

    private Listener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < BOX_COUNT; i++) {
            addView(createBox(i));
        }
    }

    private EditText createBox(final int index) {
        final EditText box = new EditText(getContext());
        // Each box is 40 by 48 dp with 4 dp margins on both sides.
        LayoutParams params = new LayoutParams(CommUtil.dp2px(40), CommUtil.dp2px(48));
        params.setMargins(CommUtil.dp2px(4), 0, CommUtil.dp2px(4), 0);
        box.setLayoutParams(params);
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps one character per box, so a box holds one digit or nothing.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a box, including through cleanText, also lands here; the early return
                // keeps that from moving focus or reporting.
                if (s.length() == 0) {
                    return;
                }
                // The last box has no next box, so it only checks completion.
                if (index < BOX_COUNT - 1) {
                    getChildAt(index + 1).requestFocus();
                }
                checkComplete();
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete in an already empty box other than the first is
                // handled here. Deleting a digit from a filled box is a normal edit, and this
                // returns false.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = (EditText) getChildAt(i);
            // Any empty box ends the check, so the listener fires only once all six boxes hold a
            // digit.
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        // The boxes are disabled before the listener runs, so no further typing can change the
        // reported code.
        setEnabled(false);
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling or disabling passes on to every box, because disabling the layout alone would
        // leave the boxes editable.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void cleanText() {
        for (int i = 0; i < BOX_COUNT; i++) {
            ((EditText) getChildAt(i)).setText("");
        }
        // After clearing, focus returns to the first box.
        getChildAt(0).requestFocus();
    }
}
