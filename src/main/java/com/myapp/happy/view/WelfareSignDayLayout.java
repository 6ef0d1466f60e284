package com.myapp.happy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of the sign-in row: the day's coin reward above its signed / not signed state. Builds
 * its own two labels, so its XML tag needs no children.
 */
public class WelfareSignDayLayout extends LinearLayout {
    private final TextView tvCoin;
    private final TextView tvState;

    public WelfareSignDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvCoin = new TextView(context);
        tvState = new TextView(context);
        addView(tvCoin);
        addView(tvState);
        isChecked(false);
    }

    public void setDayString(String coins) {
        tvCoin.setText("+" + coins);
    }

    public void isChecked(boolean checked) {
        tvState.setText(checked ? "已签" : "未签");
        tvCoin.setTextColor(checked ? 0xFFFF9800 : 0xFF999999);
        tvState.setTextColor(checked ? 0xFFFF9800 : 0xFF999999);
    }
}
