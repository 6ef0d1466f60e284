/*
 * Shows a modal tip dialog that neither the back key nor an outside tap can close. Tapping the
 * about text opens a web page in WebViewActivity. The two listeners passed to show handle the left
 * and right buttons.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.activity.WebViewActivity;

public class DialogSplashTip extends Dialog {
    private Button btnSure, btnCancel;
    private TextView tvAbout;

    public DialogSplashTip(Context context) {
        super(context, R.style.centerDialogTheme);
        setContentView(R.layout.dialog_splash_tip);
        btnSure = findViewById(R.id.btn_left);
        btnCancel = findViewById(R.id.btn_right);
        tvAbout = findViewById(R.id.id_tv_about);
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener uses the constructor's context to start the activity. It
                // passes the page heading and the web address as the "title" and "url" extras.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "服务条款与隐私政策");
                intent.putExtra("url", "https://www.app.example/apph5/about.html");
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * click1 goes to the left button (btn_left, held as btnSure) and click2 to the right one. They
     * are attached after super.show(), and each call replaces both listeners.
     */
    public void show(View.OnClickListener click1, View.OnClickListener click2) {
        super.show();
        btnSure.setOnClickListener(click1);
        btnCancel.setOnClickListener(click2);
    }
}
