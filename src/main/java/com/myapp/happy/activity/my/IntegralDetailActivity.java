/*
 * Shows a two-page record screen: an incoming page and an outgoing page held in a
 * NoScrollViewPager and switched by two buttons. A button tap calls setCurrentItem; the
 * page-change listener then receives onPageSelected and restyles the buttons so the active one is
 * filled. On API 21 and above, the window draws behind a transparent status bar.
 */
package com.myapp.happy.activity.my;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.fragment.my.IntegralDetailInFragment;
import com.myapp.happy.fragment.my.IntegralDetailOutFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends FragmentActivity {
    /**
     * Page indices. They match the pages only because initView adds the incoming fragment first
     * and the outgoing one second.
     */
    public static int ININTEGRAL = 0;
    public static int OUTINTEGRAL = 1;

    @BindView(R.id.id_btn_in)
    Button idBtnIn;
    @BindView(R.id.id_btn_out)
    Button idBtnOut;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private ArrayList<BaseFragment> fragments;
    private IntegralDetailInFragment inFragment;
    private IntegralDetailOutFragment outFragment;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        // Clears the translucent flags so the status bar colour can be set, then draws behind the
        // bar and makes it transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // setSystemUiVisibility replaces the whole value, so this second call keeps
            // LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR and drops the LAYOUT_STABLE set by the call
            // above. LIGHT_STATUS_BAR (dark icons) only takes effect from API 23.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView so the ids exist, and must precede initView, which uses the
        // bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        viewPager.setNoScroll(true);

        fragments = new ArrayList<>();
        inFragment = new IntegralDetailInFragment();
        outFragment = new IntegralDetailOutFragment();
        fragments.add(inFragment);
        fragments.add(outFragment);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both fragments attached, so switching pages does not recreate either
        // one.
        viewPager.setOffscreenPageLimit(fragments.size());
        // onPageSelected does not fire for the initial page 0, so the incoming style is applied
        // here directly.
        settextIn();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == ININTEGRAL) {
                    settextIn();
                }
                if (position == OUTINTEGRAL) {
                    settextOut();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.id_img_back, R.id.id_btn_in, R.id.id_btn_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_btn_in:
                // Selecting the page that is already shown does not trigger onPageSelected, so the
                // button styles stay as they are.
                viewPager.setCurrentItem(ININTEGRAL);
                break;
            case R.id.id_btn_out:
                viewPager.setCurrentItem(OUTINTEGRAL);
                break;
        }
    }

    /**
     * Serves the pre-built fragments by position. getCount is the list size, so the two indices
     * above must stay within it.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Fills the incoming button (log_bg with white text) and outlines the outgoing one; settextOut
     * applies the mirror image.
     */
    private void settextIn() {
        idBtnIn.setBackgroundResource(R.drawable.log_bg);
        idBtnIn.setTextColor(getResources().getColor(R.color.white));
        idBtnOut.setBackgroundResource(R.drawable.shape_round5_blue_line);
        idBtnOut.setTextColor(getResources().getColor(R.color.color_1150cf));
    }

    private void settextOut() {
        idBtnOut.setBackgroundResource(R.drawable.log_bg);
        idBtnOut.setTextColor(getResources().getColor(R.color.white));
        idBtnIn.setBackgroundResource(R.drawable.shape_round5_blue_line);
        idBtnIn.setTextColor(getResources().getColor(R.color.color_1150cf));
    }
}
