// Stands in for the UMeng share SDK (com.umeng.socialize); a replacement kept in stubs/.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * open() shows a bottom board of platforms; share() sends the link through Android's own share
 * sheet, whose result comes back via UMShareAPI.onActivityResult.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board: one row per listed platform and a cancel row. */
    public void open() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.WHITE);
        for (final SHARE_MEDIA media : displayList) {
            TextView row = row(media.getDisplayName());
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(media), media);
                }
            });
            board.addView(row);
        }
        TextView cancel = row("取消");
        cancel.setTextColor(Color.GRAY);
        cancel.setOnClickListener(v -> dialog.dismiss());
        board.addView(cancel);
        dialog.setContentView(board);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Hands the link to the system share sheet. */
    public void share() {
        SHARE_MEDIA target = platform != null ? platform : SHARE_MEDIA.MORE;
        if (callback != null) {
            callback.onStart(target);
        }
        String title = web != null && web.getTitle() != null ? web.getTitle() : "";
        String description = web != null && web.getDescription() != null ? web.getDescription() : "";
        String url = web != null && web.getUrl() != null ? web.getUrl() : "";
        // Unlike the UMeng SDK, whose share() sends the media to the chosen platform's own app,
        // this stub always builds a plain-text ACTION_SEND for the system chooser. Missing parts
        // become empty strings, and the platform only names the chooser.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        UMShareAPI api = UMShareAPI.get(activity);
        api.setPending(target, callback);
        try {
            activity.startActivityForResult(Intent.createChooser(send, target.getDisplayName()),
                    UMShareAPI.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            api.release();
            if (callback != null) {
                callback.onError(target, e);
            }
        }
    }

    private TextView row(String text) {
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        row.setClickable(true);
        return row;
    }
}
