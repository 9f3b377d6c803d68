// Stands in for the zxing scanner library (com.uuzuche.lib_zxing); a replacement kept in stubs/.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A scanner screen without a camera: the code's text is typed in and returned. */
public class CaptureActivity extends Activity {

    public static final String RESULT_TYPE = "result_type", RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1, RESULT_FAILED = 2;

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText("扫描结果（本机无摄像头，请输入二维码内容）");
        root.addView(hint);

        input = new EditText(this);
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> finishWith(RESULT_SUCCESS, input.getText().toString()));
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finishWith(RESULT_FAILED, ""));
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(ok, half);
        buttons.addView(cancel, new LinearLayout.LayoutParams(half));
        root.addView(buttons);

        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with a RESULT_FAILED extra here, unlike the library's scanner,
        // where Back leaves the Activity default of RESULT_CANCELED and no data intent.
        finishWith(RESULT_FAILED, "");
    }

    private void finishWith(int type, String text) {
        Bundle extras = new Bundle();
        extras.putInt(RESULT_TYPE, type);
        extras.putString(RESULT_STRING, text);
        setResult(RESULT_OK, new Intent().putExtras(extras));
        finish();
    }
}
