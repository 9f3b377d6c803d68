/*
 * Builds a dialog anchored at the bottom and as wide as the screen from the view_actionsheet
 * layout, and fills its lin_content container with tappable text rows. builder must be called
 * first, because it creates the dialog and the container that every other method uses. Items and
 * options can then be added in any order, and show displays the sheet.
 */
package velleno.xinshi.com.myapplication.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import velleno.xinshi.com.myapplication.R;
import velleno.xinshi.com.myapplication.utils.CommUtil;

/**
 * Bottom sheet of choices with a cancel row. A click on an item closes the sheet and hands the
 * item's index (from 0, in the order added) to its listener.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        content = view.findViewById(R.id.lin_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only closes the sheet; no item listener runs.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.time_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The height wraps the rows, so the sheet grows with each added item.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // The index is the container's child count before this row is added, so with an empty
        // container the third item added gets 2.
        final int index = content.getChildCount();
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // A null color falls back to Blue.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setBackgroundResource(R.drawable.actionsheet_item);
        // Each row is 48 dp tall, converted with the app's density.
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommUtil.dp2px(48)));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
