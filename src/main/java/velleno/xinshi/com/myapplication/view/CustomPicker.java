/*
 * Shows a bottom-anchored, full-width dialog with a wheel of strings plus Cancel and Select
 * buttons. The constructor builds the dialog, then wires the wheel and buttons. The wheel's
 * selection listener keeps result on the chosen item, and Select passes it to the ResultHandler.
 * show opens the dialog only while setEnable has not turned it off.
 */
package velleno.xinshi.com.myapplication.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;

import java.util.List;

import velleno.xinshi.com.myapplication.R;

public class CustomPicker  {
    private Dialog pickerDialog;
    private WheelPicker picker;
    private TextView tv_cancle,tv_select;
    private ResultHandler handler;
    private String result;
    private Context context;
    /**
     * Starts true; show opens nothing while this is false.
     */
    private boolean isenable=true;
    private List<String> listData;


    /** Receives the item chosen in the picker. */
    public interface ResultHandler {
        void handle(String item);
    }

    public CustomPicker(Context context,ResultHandler resultHandler,List<String> listData){
        this.context=context;
        this.handler=resultHandler;
        // The dialog must exist and listData must be set before initView, which looks up the
        // dialog's views and feeds the list to the wheel.
        initDialog();
        this.listData=listData;
        initView();

    }

    private void initDialog() {

        // The dialog is built once per picker; the null check keeps a later call from replacing
        // it.
        if (pickerDialog == null) {
            pickerDialog = new Dialog(context, R.style.time_dialog);
            // With cancel turned off, the back key and outside touches do not close it, so the
            // dialog closes only from Cancel or Select.
            pickerDialog.setCancelable(false);
            pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pickerDialog.setContentView(R.layout.layout_picker);
            Window dialogWindow = pickerDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Stretches the dialog to the full display width in pixels; it sits at the bottom
            // through the gravity set above.
            p.width = d.widthPixels;
            dialogWindow.setAttributes(p);
        }
    }

    private void initView() {
        tv_cancle=pickerDialog.findViewById(R.id.tv_cancle);
        tv_select=pickerDialog.findViewById(R.id.tv_select);
        picker=pickerDialog.findViewById(R.id.picker);
        // The wheel holds the same list that onWheelSelected indexes into, so positions match
        // items.
        picker.setData(listData);
        // The wheel starts on the first item, so Select without turning it hands on that item.
        if (listData != null && !listData.isEmpty()) {
            result = listData.get(0);
        }
        picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {

                // Keeps result on the item the wheel shows.
                result=listData.get(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the handler, so any selection is discarded.
                pickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
                // The handler runs after dismiss; if the list was empty, result is still null when
                // it is handed on.
                handler.handle(result);
            }
        });
    }

    private void initParameter(){

    }

    private void addListener() {
    }



    public void show() {
        if(isenable){
            pickerDialog.show();
        }
    }

    public void setEnable(boolean enable) {
        this.isenable=enable;
    }

}
