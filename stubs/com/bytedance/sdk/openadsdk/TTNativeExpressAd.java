// Stand-in for Pangle TTNativeExpressAd: render() gives a plain "广告 ✕" placeholder view; tapping it opens the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * The interval is ignored: the placeholder is one fixed view that never rotates, unlike
     * Pangle's carousel ads.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so none of its download callbacks ever fire here.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /** The stand-in runs no rotation or timer, so there is nothing to release. */
    public void destroy() {
    }

    public void render() {
        final TextView view = new TextView(context);
        view.setText("广告  ✕");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEEEEEE);
        view.setMinHeight(Math.round(slot.expressHeight * context.getResources().getDisplayMetrics().density));
        // Tapping the placeholder only opens the dislike dialog and never calls onAdClicked,
        // whereas in Pangle a tap on the ad reports a click.
        view.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            listener.onAdShow(view, getInteractionType());
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
