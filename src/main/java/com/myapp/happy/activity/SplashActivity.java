/*
 * Shows a splash ad at launch, then sends the user on. With a saved token the user goes straight
 * to Main3Activity; otherwise a tip dialog leads to OneKeyLoginActivity or exits the app. onCreate
 * sets a transparent status bar on Lollipop and newer, creates the ad loader and calls
 * loadSplashAd, whose callbacks put the ad view into the container. Load errors, timeouts, an ad
 * view that can't be shown, a skip and the end of the ad's countdown each call startMainActivity.
 */
package com.myapp.happy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.UIUtils;
import com.myapp.happy.view.DialogSplashTip;

public class SplashActivity extends Activity {
    /**
     * Holds the ad's view and is emptied before that view is added.
     */
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    //控制是否为模板渲染代码位
    private boolean mIsExpress = false; //是否请求模板广告
    private DialogSplashTip dialogSplashTip;

    //开屏广告代码位
    String mCodeId="YOUR_SPLASH_CODE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//清除透明状态栏和导航栏Flag
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//布局延伸到状态栏下
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//允许绘制系统栏背景
            window.setStatusBarColor(Color.TRANSPARENT);//将状态栏设置为透明
            // setSystemUiVisibility replaces the earlier flags rather than adding to them, so this
            // later call decides the flags that stay in effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//浅色状态栏，深色图标
        }
        // Made up front so that startMainActivity can show it from any ad callback.
        dialogSplashTip = new DialogSplashTip(this);
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The container is looked up before loadSplashAd runs, because the load callback adds the
        // ad view to it.
        mSplashContainer = findViewById(R.id.splash_container);
        loadSplashAd();

    }
    /**
     * 加载开屏广告*/
    private void loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot;
        if (mIsExpress) {
            UIUtils.getScreenWidthDp(this);
            UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setDownloadType(TTAdConstant.DOWNLOAD_TYPE_POPUP)

                    .setSupportDeepLink(true)
                    .setSplashButtonType(2)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setDownloadType(TTAdConstant.DOWNLOAD_TYPE_POPUP)

                    .setSupportDeepLink(true)
                    .setSplashButtonType(2)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TAG", message);
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is not finishing. Otherwise the app
                // moves on at once, without the ad.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    // removeAllViews keeps at most one ad view in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    startMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("TAG", "onAdSkip");
                        // A skip and the end of the countdown both leave the ad the same way.
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Set on the first onDownloadActive callback and not changed after that.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, 1000);
    }

    private void startMainActivity() {
        // A saved non-empty token skips the dialog. finish() removes the splash screen from the
        // back stack whether the user goes to the main screen or to login.
        if (!SPUtils.get(this,"token","").equals("")){
            startActivity(new Intent(this, Main3Activity.class));
            finish();
        }else {
            // The first listener confirms: it closes the dialog and opens one-key login. The
            // second declines and ends the process.
            dialogSplashTip.show(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSplashTip.dismiss();
                    startActivity(new Intent(SplashActivity.this,OneKeyLoginActivity.class));
                    finish();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.exit(0);
                }
            });
        }
    }


}
