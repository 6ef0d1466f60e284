package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.util.ToastUtils;

public class MyDialog extends Dialog {

    /**
     * Shared by all instances. showDialog overwrites it, so SHOW's show() and onWindowFocusChanged
     * act on the most recently created dialog, not necessarily this one. The timeout a SHOW call
     * sets acts only on the dialog that call showed.
     */
    private static MyDialog dialog;
    private ImageView ivProgress;
    private Context context;

    public MyDialog(Context context) {
        super(context);
        this.context=context;
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Builds the dialog but does not show it; call SHOW() afterwards.
     */
    public static MyDialog showDialog(Context context){
        dialog = new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void SHOW(){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        final MyDialog shown = dialog;
        dialog.show();
        // Dismiss with a failure toast if still showing after 10 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shown.isShowing()) {
                    shown.dismiss();
                    ToastUtils.showToast(context,"加载失败");
                }
            }
        }, 10000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The spin restarts every time the dialog regains focus.
        if(hasFocus && dialog != null) {
            ivProgress = dialog.findViewById(R.id.ivProgress);
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_zhuan);
            ivProgress.startAnimation(operatingAnim);
        }
    }
}
