/*
 * A plain dialog built from dialog_camera with three buttons. The return button dismisses the
 * dialog through its own listener. The other two buttons can be relabelled from title1 and title2
 * and are routed to onClick, where each of them also just dismisses. The window gets zero x and y
 * offsets and a dark transparent background drawable.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.myapp.happy.R;

public class CameraDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title1;
    private String title2;

    public CameraDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * The titles must be assigned before initView runs, because initView reads them only once.
     * Changing them later does not relabel the buttons.
     */
    public CameraDialog(Context context, String title1, String title2) {
        super(context);
        this.mContext = context;
        this.title1 = title1;
        this.title2 = title2;
        initView();
    }

    public CameraDialog(Context context, int theme) {
        super(context, theme);
        new CameraDialog(context);
        initView();
    }

    protected CameraDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        new CameraDialog(context);
        initView();
    }

    void initView(){
        setContentView(R.layout.dialog_camera);
        Button btn_return= findViewById(R.id.btn_return);
        Button btn_ads= findViewById(R.id.btn_ads);
        Button btn_vip= findViewById(R.id.btn_vip);

        // A null or empty title keeps the text set in the layout.
        if (!TextUtils.isEmpty(title1)){
            btn_ads.setText(title1);
        }

        if (!TextUtils.isEmpty(title2)){
            btn_vip.setText(title2);
        }

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
        btn_ads.setOnClickListener(this);
        btn_vip.setOnClickListener(this);

        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;
        lp.y = 0;
        mWindow.setAttributes(lp);
        mWindow.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }

    /**
     * The context argument is ignored; this is the same as calling show().
     */
    public void show(Context context) {
        this.show();
    }

    @Override
    public void onClick(View view) {
        // Only the two option buttons reach this method, and both ids simply dismiss the dialog.
        switch (view.getId()){
            case R.id.btn_vip:
                dismiss();
                break;
            case R.id.btn_ads:
                dismiss();
                break;
        }
    }
}
