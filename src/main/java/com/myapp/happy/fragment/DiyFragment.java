/*
 * Drives a screen of four tab labels: onClick, wired up by DiyFragment_ViewBinding, styles the
 * tapped label dark at size 18 and the other three grey at 15, and the photos tab also swaps a new
 * SelectPicFragment into frameLayout. The label fields stay null until the binding sets them, so
 * onClick relies on the binding having run first.
 */
package com.myapp.happy.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity2;

public class DiyFragment extends BaseActivity2  {
    TextView scTv;
    TextView dianzanTv;
    TextView useTv;
    TextView photoTv;
    /**
     * fm, transaction and selectPicFragment hold only the objects from the latest photos tap; each
     * such tap replaces them.
     */
    FragmentManager fm;
    FragmentTransaction transaction;
    SelectPicFragment selectPicFragment;

    @Override
    protected int getResourceId() {
        // Layout id handed to BaseActivity2; the binding and the replace call expect my_sc,
        // my_dianzan, my_use, photos and frameLayout among its views.
        return R.layout.fragment_diy;
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void onClick(View view) {
        // Each branch sets all four labels, so exactly one looks selected whatever was selected
        // before; the first three branches change styling only and leave the frame content as it
        // was.
        switch (view.getId()) {
            case R.id.my_sc:
                // parseColor reads #ff1a1a1a as ARGB with full alpha and #666666 as opaque RGB;
                // setTextSize takes sp units.
                scTv.setTextColor(Color.parseColor("#ff1a1a1a"));
                scTv.setTextSize(18);
                useTv.setTextSize(15);
                useTv.setTextColor(Color.parseColor("#666666"));
                dianzanTv.setTextSize(15);
                dianzanTv.setTextColor(Color.parseColor("#666666"));
                photoTv.setTextSize(15);
                photoTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.my_dianzan:
                dianzanTv.setTextColor(Color.parseColor("#ff1a1a1a"));
                dianzanTv.setTextSize(18);
                scTv.setTextSize(15);
                scTv.setTextColor(Color.parseColor("#666666"));
                photoTv.setTextSize(15);
                photoTv.setTextColor(Color.parseColor("#666666"));
                useTv.setTextSize(15);
                useTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.my_use:
                useTv.setTextColor(Color.parseColor("#ff1a1a1a"));
                useTv.setTextSize(18);
                scTv.setTextSize(15);
                scTv.setTextColor(Color.parseColor("#666666"));
                dianzanTv.setTextSize(15);
                dianzanTv.setTextColor(Color.parseColor("#666666"));
                photoTv.setTextSize(15);
                photoTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.photos:
                fm=getSupportFragmentManager();
                // A new transaction and a new SelectPicFragment on every tap, so tapping photos
                // twice replaces the shown fragment with a fresh one and drops its state.
                transaction=fm.beginTransaction();
                selectPicFragment=new SelectPicFragment();
                transaction.replace(R.id.frameLayout,selectPicFragment);
                // commit schedules the replace asynchronously and throws IllegalStateException if
                // called after the activity has saved its state.
                transaction.commit();
                photoTv.setTextColor(Color.parseColor("#ff1a1a1a"));
                photoTv.setTextSize(18);
                scTv.setTextSize(15);
                scTv.setTextColor(Color.parseColor("#666666"));
                dianzanTv.setTextSize(15);
                dianzanTv.setTextColor(Color.parseColor("#666666"));
                useTv.setTextSize(15);
                useTv.setTextColor(Color.parseColor("#666666"));
                break;
            // Taps on any other view id change nothing.
            default:
                break;
        }
    }


}
