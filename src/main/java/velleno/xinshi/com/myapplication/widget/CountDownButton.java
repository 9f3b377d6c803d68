/*
 * Button that, when started, saves its current text, shows a seconds countdown for 60 s and then
 * restores the text. cancel stops early and restores it as well. isFinish is false only between
 * start and that reset.
 */
package velleno.xinshi.com.myapplication.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get code" button: start() counts 60 seconds down on its face, then its own text comes back.
 */
public class CountDownButton extends Button {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer timer;
    private CharSequence normalText;
    private boolean finish = true;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        normalText = getText();
        finish = false;
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,990 ms left it shows 60s, and with 1,200 ms it shows 2s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        reset();
    }

    public boolean isFinish() {
        return finish;
    }

    private void reset() {
        finish = true;
        setText(normalText);
    }
}
