/*
 * Builds a general two-button confirm dialog whose title, message, button labels and button
 * visibility the caller sets through the setters. The message row and a progress row share the
 * body. setProgressBarVisible chooses which of them is visible and resets the bar, and setProgress
 * then moves it. As in the splash dialog, the back key and outside taps don't cancel it. The left
 * and right listeners are passed to show.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;

public class DialogSureCancel extends Dialog {
    private Button btnSure, btnCancel;
    private TextView tvTitle,tvMessage;
    private LinearLayout rLayout;
    /**
     * Final because it is assigned once in the constructor. Its fill is driven only through
     * setProgressBarVisible and setProgress.
     */
    private final MyProgressBar mProgressBar;
    private LinearLayout layoutProgress;

    public DialogSureCancel(Context context) {
        super(context, R.style.centerDialogTheme);
        setContentView(R.layout.dialog_sure_cancel);
        tvTitle = findViewById(R.id.id_tv_title);
        tvMessage = findViewById(R.id.id_tv_message);
        btnSure = findViewById(R.id.btn_left);
        btnCancel = findViewById(R.id.btn_right);
        rLayout = findViewById(R.id.id_rlayout_message);
        layoutProgress = findViewById(R.id.id_layout_progress);
        mProgressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void settile(String sTitle){
        tvTitle.setText(sTitle);
    }

    public void setMsg(String sMessage){
        tvMessage.setText(sMessage);
    }
    
    public void show(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super.show();
        btnSure.setOnClickListener(leftListener);
        btnCancel.setOnClickListener(rightListener);
    }

    /**
     * Passing false sets LEFT gravity explicitly rather than restoring whatever gravity the layout
     * declared.
     */
    public void setMsgCenter(boolean bIsCenter){
        if (bIsCenter){
            tvMessage.setGravity(Gravity.CENTER);
        }else {
            tvMessage.setGravity(Gravity.LEFT);
        }
    }

    public void setLeftBtn(String name){
        btnSure.setText(name);
    }
    
    public void setRightBtn(String name){
        btnCancel.setText(name);
    }

    /**
     * Hidden buttons use GONE rather than INVISIBLE, so they take no space and the other button
     * can use the room.
     */
    public void setLeftVisible(boolean visible){
        if (visible)btnSure.setVisibility(View.VISIBLE);
        else btnSure.setVisibility(View.GONE);
    }

    public void setRightVisible(boolean visible){
        if (visible)btnCancel.setVisibility(View.VISIBLE);
        else btnCancel.setVisibility(View.GONE);
    }

    /**
     * The bar is set back to 0 on every call, whether showing or hiding. Exactly one of the
     * message row and the progress row is left visible.
     */
    public void setProgressBarVisible(boolean visible){
        mProgressBar.setProgress(0);
        if (visible){
            rLayout.setVisibility(View.GONE);
            layoutProgress.setVisibility(View.VISIBLE);
        }else {
            layoutProgress.setVisibility(View.GONE);
            rLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MyProgressBar treats the value as a percentage of its track, so 0 to 100 spans it from the
     * 40dp inset to the right edge.
     */
    public void setProgress(int i){
        mProgressBar.setProgress(i);
    }
}
