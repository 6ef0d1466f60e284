/*
 * A dialog built from dialog_share with three share rows. Each row click goes through onClick,
 * which only dismisses the dialog and starts no share action here. The window gets zero x and y
 * offsets and a dark transparent background drawable.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.myapp.happy.R;

public class DialogShare extends Dialog implements View.OnClickListener {

    private Context mContext;

    public DialogShare(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    void initView(){
        setContentView(R.layout.dialog_share);
        // All three rows must exist in dialog_share, because listeners are attached without null
        // checks.
        LinearLayout id_layout_share_weixin = findViewById(R.id.id_layout_share_weixin);
        LinearLayout id_layout_share_qq = findViewById(R.id.id_layout_share_qq);
        LinearLayout id_layout_share_weibo = findViewById(R.id.id_layout_share_weibo);

        id_layout_share_weixin.setOnClickListener(this);
        id_layout_share_qq.setOnClickListener(this);
        id_layout_share_weibo.setOnClickListener(this);

        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;
        lp.y = 0;
        mWindow.setAttributes(lp);
        mWindow.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }

    /**
     * The context argument is ignored; this behaves like show().
     */
    public void show(Context context) {
        this.show();
    }

    @Override
    public void onClick(View view) {
        // Every handled id takes the same path, dismissing the dialog and doing nothing more.
        switch (view.getId()){
            case R.id.id_layout_share_qq:
                dismiss();
                break;
            case R.id.id_layout_share_weibo:
                dismiss();
                break;
            case R.id.id_layout_share_weixin:
                dismiss();
                break;
        }
    }
}
