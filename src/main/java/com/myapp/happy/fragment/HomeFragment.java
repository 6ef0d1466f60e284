/*
 * Hosts a pager of five child pages, driven by taps on five header labels, and keeps those labels
 * styled so the current page's label stands out. initView stores the pager and the labels in
 * static fields, and initData then builds the five fragments and the adapter. Header clicks arrive
 * in onClick through HomeFragment_ViewBinding. Both clicks and page changes call setText, which
 * makes the selected label large and dark and the other four small and grey. The static set*
 * methods let other code switch pages while a view exists, and onDestroyView clears those statics.
 */
package com.myapp.happy.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment {
    /**
     * Holds the five pages in the order initViews adds them, so the constants TUIJIAN to TOUXIANG
     * (0 to 4) index into it.
     */
    private ArrayList<BaseFragment> fragments;
    private PagerAdapter pagerAdapter;
    TuijianFragment tuijianFragment;
    TuWenNewFragment tuwenFragment;
    WenAnNewFragment wenanFragment;
    ShipinFragment shipinFragment;
    TouXiangNewsFragment touxiangFragment;
    /**
     * Static so the static set* methods can switch pages without an instance. It refers to the
     * pager of whichever instance last ran initView, until that view is destroyed.
     */
    private static NoScrollViewPager viewPager;

    /**
     * These page indexes follow the add order in initViews. onPageSelected and the page-switching
     * methods compare positions against them.
     */
    public static int TUIJIAN = 0;
    public static int TUWEN = 1;
    public static int WENAN = 2;
    public static int SHIPIN = 3;
    public static int TOUXIANG = 4;
    /**
     * Header labels. tuwenTv is bound to R.id.wenan and wenanTv to R.id.wenzi, and onClick uses
     * the same pairing.
     */
    private static TextView jingxuanTv, wenanTv, shipinTv, touxiangTv, tuwenTv;

    @Override
    public void initView(View view) {
        super.initView(view);
        jingxuanTv = view.findViewById(R.id.jingxuan);
        tuwenTv = view.findViewById(R.id.wenan);
        wenanTv = view.findViewById(R.id.wenzi);
        shipinTv = view.findViewById(R.id.shipin);
        touxiangTv = view.findViewById(R.id.touxiang);
        viewPager = view.findViewById(R.id.viewpage);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields must not keep the destroyed view tree and its activity alive.
        viewPager = null;
        jingxuanTv = wenanTv = shipinTv = touxiangTv = tuwenTv = null;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        super.initData();
        initViews();
    }

    /**
     * Needs initView to have run first, because it dereferences viewPager and passes the static
     * labels to setText. Each call creates five new fragments and a new adapter.
     */
    private void initViews() {
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();
        tuijianFragment = new TuijianFragment();
        tuwenFragment = new TuWenNewFragment();
        wenanFragment = new WenAnNewFragment();
        shipinFragment = new ShipinFragment();
        touxiangFragment = new TouXiangNewsFragment();
        fragments.add(tuijianFragment);
        fragments.add(tuwenFragment);
        fragments.add(wenanFragment);
        fragments.add(shipinFragment);
        fragments.add(touxiangFragment);
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps every other page within range of any page, so none of the five is
        // torn down while switching.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The first label is highlighted at the start, matching page 0, which the pager shows
        // first.
        setText(jingxuanTv, touxiangTv, tuwenTv, shipinTv, wenanTv);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only positions 0 to 4 change the labels, and any other position leaves them as they
            // are. Each branch passes the chosen page's label as the first argument.
            @Override
            public void onPageSelected(int position) {
                if (position == TUIJIAN) {
                    setText(jingxuanTv, touxiangTv, tuwenTv, shipinTv, wenanTv);
                }
                if (position == TUWEN) {
                    setText(tuwenTv, touxiangTv, jingxuanTv, shipinTv, wenanTv);
                }
                if (position == WENAN) {
                    setText(wenanTv, touxiangTv, jingxuanTv, shipinTv, tuwenTv);
                }
                if (position == SHIPIN) {
                    setText(shipinTv, wenanTv, touxiangTv, jingxuanTv, tuwenTv);
                }
                if (position == TOUXIANG) {
                    setText(touxiangTv, jingxuanTv, tuwenTv, shipinTv, wenanTv);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Each case moves the pager and restyles the labels. The first page has no static setter, so
     * its case does both steps inline.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jingxuan:
                viewPager.setCurrentItem(TUIJIAN);
                setText(jingxuanTv, touxiangTv, tuwenTv, shipinTv, wenanTv);
                break;
            case R.id.wenan:
                setTuwen();
                break;
            case R.id.wenzi:
                setWenAn();
                break;

            case R.id.shipin:
                setShipin();
                break;
            case R.id.touxiang:
                setTouXiang();
                break;

        }
    }


    /**
     * Requires a view made by initView and not yet destroyed, otherwise viewPager and the
     * TextViews are null.
     */
    public static void setTuwen() {
        viewPager.setCurrentItem(TUWEN);
        setText(tuwenTv, touxiangTv, jingxuanTv, shipinTv, wenanTv);
    }

    public static void setWenAn() {
        viewPager.setCurrentItem(WENAN);
        setText(wenanTv, touxiangTv, jingxuanTv, shipinTv, tuwenTv);
    }

    public static void setShipin() {
        viewPager.setCurrentItem(SHIPIN);
        setText(shipinTv, wenanTv, touxiangTv, jingxuanTv, tuwenTv);
    }

    public static void setTouXiang() {
        viewPager.setCurrentItem(TOUXIANG);
        setText(touxiangTv, jingxuanTv, tuwenTv, shipinTv, wenanTv);
    }

    /**
     * tv1 gets size 18 and the dark colour. tv2 to tv5 all get size 15 and grey, so only the first
     * argument's position matters and the other four may come in any order. The sizes use
     * setTextSize's default unit, sp.
     */
    private static void setText(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        tv1.setTextSize(18);
        tv1.setTextColor(Color.parseColor("#ff1a1a1a"));
        tv2.setTextColor(Color.parseColor("#666666"));
        tv2.setTextSize(15);
        tv3.setTextSize(15);
        tv3.setTextColor(Color.parseColor("#666666"));

        tv4.setTextSize(15);
        tv4.setTextColor(Color.parseColor("#666666"));

        tv5.setTextSize(15);
        tv5.setTextColor(Color.parseColor("#666666"));

    }

    /**
     * The fragment manager calls getItem only for positions whose fragment it does not already
     * hold. getItem returns the instance from the shared list, so each page is the object created
     * in initViews.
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

}
