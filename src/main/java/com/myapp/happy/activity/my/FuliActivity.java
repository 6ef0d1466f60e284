/*
 * Drives the sign-in reward page: a seven-day reward strip, the user's gold total, a sign-now
 * button and a banner ad. initView creates the ad client and starts loading the banner. initData
 * sends two OkGo JSON POSTs, one for the per-day rewards and one for the current sign state. The
 * sign button posts a sign-in and refreshes the same views. Each callback writes straight into the
 * view fields filled by the generated binding, and the loaded ad is kept in mTTAd so onDestroy can
 * destroy it.
 */
package com.myapp.happy.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.FuliDayBean;
import com.myapp.happy.bean.my.SignNowBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.myapp.happy.view.WelfareSignDayLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description：福利中心页面
 */
public class FuliActivity extends BaseActivity {


    /**
     * The seven day cells, day 1 to day 7 in order. getFuliDay fills their reward text and
     * showSignLayout checks them.
     */
    WelfareSignDayLayout idLayoutDay1;
    WelfareSignDayLayout idLayoutDay2;
    WelfareSignDayLayout idLayoutDay3;
    WelfareSignDayLayout idLayoutDay4;
    WelfareSignDayLayout idLayoutDay5;
    WelfareSignDayLayout idLayoutDay6;
    WelfareSignDayLayout idLayoutDay7;
    TextView idTvSignNum;
    /**
     * The sign-now button, grayed and disabled once today's sign-in is known to be done.
     */
    LinearLayout idLayoutSign;
    TextView idTvNum;
    /**
     * Holds the rendered banner ad. It is emptied before loading, on a load error and when the
     * user dislikes the ad.
     */
    FrameLayout idFrameLayout;

    private TTAdNative mTTAdNative;
    /**
     * The banner being shown, the first of the loaded batch. It is null until a load succeeds and
     * is destroyed in onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Set just before render() and used only to log how long rendering took.
     */
    private long startTime = 0;
    /**
     * Makes the download-active log appear at most once for this activity rather than on every
     * progress callback.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void initView() {
        super.initView();
        //step1:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Must run after mTTAdNative is assigned, since loadBannerAd uses it directly.
        loadBannerAd();
    }

    @Override
    protected void initData() {
        super.initData();
        //每天签到的金币
        getFuliDay();

        getSignMessage();

    }

    /**
     * 每天签到的金币
     */
    private void getFuliDay() {
        // Only the common request fields from CommonData are sent; this query adds no Data field.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest postRequest = OkGo.post(UrlRes2.HOME_URL + UrlRes2.getSignMessage)
                .tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("查询签到每天的金币", response.body());
                FuliDayBean fuliDayBean = JsonUtil.parseJson(response.body(), FuliDayBean.class);
                // Only code 0 updates the strip; other codes and onError change nothing.
                if (fuliDayBean.getCode() == 0) {
                    String signIntegral = fuliDayBean.getData().getSignIntegral();
                    if (!StringUtils.isEmpty(signIntegral)) {
                        // Expects at least seven comma-separated values, one per day in order. For
                        // example, "10,20,30,40,50,60,100" gives day 1 "10" up to day 7 "100".
                        String[] s = signIntegral.split(",");
                        idLayoutDay1.setDayString(s[0]);
                        idLayoutDay2.setDayString(s[1]);
                        idLayoutDay3.setDayString(s[2]);
                        idLayoutDay4.setDayString(s[3]);
                        idLayoutDay5.setDayString(s[4]);
                        idLayoutDay6.setDayString(s[5]);
                        idLayoutDay7.setDayString(s[6]);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 查询签到信息
     */
    private void getSignMessage() {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        // The stored userId string is parsed to an int and sent as Data.
        commMap.put("Data", Integer.parseInt((String) SPUtils.get(context, "userId", "")));
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest postRequest = OkGo.post(UrlRes2.HOME_URL + UrlRes2.searchSignMessage)
                .tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("查询签到信息", response.body());
                BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                if (baseBean.getCode() == 0) {
                    // Data is a semicolon-separated record: part 0 is the days signed this month,
                    // part 1 the last sign date, and part 2 the gold total. For example,
                    // "3;<date>;120" shows 120 gold and checks three days.
                    String[] strings = baseBean.getData().split(";");
                    String hasDays = strings[0];
                    String money = strings[2];
                    String signDate = strings[1];
                    idTvNum.setText("金币：" + money);
                    //现在的日期和返回的日期相同
                    SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
                    String timeNow = TimeUtils.getNowString(yyyyMMdd);
                    if (timeNow.equals(signDate)) {
                        idLayoutSign.setBackgroundResource(R.drawable.shape_round_23_gray);
                        idLayoutSign.setEnabled(false);
                    }
                    if (!StringUtils.isEmpty(hasDays)) {
                        idTvSignNum.setText("本月累计签到" + hasDays + "天");
                        // hasDays must be a plain integer string at this point.
                        int daysInt = Integer.parseInt(hasDays);
                        showSignLayout(daysInt);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Checks the first daysInt cells in order, capped at seven. For example, 3 checks days 1 to 3,
     * and 0 or less checks none. Nothing is ever unchecked, so a smaller later count leaves
     * earlier checks in place.
     */
    private void showSignLayout(int daysInt) {
        if (daysInt > 0) {
            idLayoutDay1.isChecked(true);
        }
        if (daysInt > 1) {
            idLayoutDay2.isChecked(true);
        }
        if (daysInt > 2) {
            idLayoutDay3.isChecked(true);
        }
        if (daysInt > 3) {
            idLayoutDay4.isChecked(true);
        }
        if (daysInt > 4) {
            idLayoutDay5.isChecked(true);
        }
        if (daysInt > 5) {
            idLayoutDay6.isChecked(true);
        }
        if (daysInt > 6) {
            idLayoutDay7.isChecked(true);
        }
    }

    /**
     * Receives clicks forwarded by the generated binding for four ids. Any other id falls through
     * and does nothing.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_layout_now_sign:
                //点击立即签到
                singNow();
                break;
            case R.id.id_tv_integral_detail:
                startActivity(new Intent(FuliActivity.this, IntegralDetailActivity.class));
                break;
            case R.id.id_tv_strategy:
                // Opens the shared web view page, passing the title and url extras it reads.
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "签到攻略");
                intent.putExtra("url", "https://www.app.example/apph5/intro.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 签到
     */
    private void singNow() {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        // Sends the same userId Data field as getSignMessage.
        commMap.put("Data", Integer.parseInt((String) SPUtils.get(context, "userId", "")));
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest postRequest = OkGo.post(UrlRes2.HOME_URL + UrlRes2.signNow)
                .tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("立即签到", response.body());
                SignNowBean signNowBean = JsonUtil.parseJson(response.body(), SignNowBean.class);
                // On success the reply carries the new gold total and the consecutive-sign count.
                // These replace the shown total, counter text and checked days, and then the
                // button is disabled for today.
                if (signNowBean.getCode() == 0) {
                    //累计金币
                    idTvNum.setText("金币：" + signNowBean.getData().getIntegralSum());
                    int continuityNum = signNowBean.getData().getContinuityNum();
                    idTvSignNum.setText("本月累计签到" + continuityNum + "天");
                    //显示已签到的天
                    showSignLayout(continuityNum);
                    //今日已签到，禁用按钮
                    idLayoutSign.setBackgroundResource(R.drawable.shape_round_23_gray);
                    idLayoutSign.setEnabled(false);
                } else if (StringUtils.isEmpty(signNowBean.getError())) {
                    ToastUtils.showShort(signNowBean.getMessage());
                } else {
                    ToastUtils.showShort(signNowBean.getError());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_fuli;
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed only if a load succeeded, since mTTAd stays null otherwise.
        super.onDestroy();
        //页面关闭时销毁广告，停止轮播并释放它持有的页面
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * 加载啊banner广告
     */
    private void loadBannerAd() {
        // Ad width in dp is the screen width converted from px, minus 20. For example, 1080 px on
        // a screen of density 3.0 gives 360 − 20 = 340 dp; the height is fixed at 160 dp.
        int screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 20;
        //清除缓存的广告，避免复用
        idFrameLayout.removeAllViews();
        // Asks for up to three banners, though only the first is used. setSlideIntervalTime below
        // gives it a 30 second rotation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(3)
                .setDownloadType(TTAdConstant.DOWNLOAD_TYPE_POPUP)
                .setExpressViewAcceptedSize(screenWidth, 160)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                com.myapp.happy.util.ToastUtils.showToast(context, "load error : " + code + ", " + message);
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty batch leaves the container empty and mTTAd unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are attached before render(), whose outcome arrives only through them.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * 设置广告的交互监听
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                com.myapp.happy.util.ToastUtils.showToast(FuliActivity.this.context, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 对应的dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.e("渲染成功");
                // Clears the container before adding the rendered view, so only one banner
                // occupies it.
                idFrameLayout.removeAllViews();
                idFrameLayout.addView(view);

            }
        });
        //dislike设置
        bindDislike( ad);
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.i( "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is never reset, so later downloads on this page log nothing here.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.i( "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i( "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i( "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.i( "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.i( "点击安装");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        // With no filter words, no custom dislike dialog is built or set.
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterword) {
                com.myapp.happy.util.ToastUtils.showToast(FuliActivity.this.context, "为您关闭当前广告");
                //用户选择不喜欢原因后，移除广告展示
                idFrameLayout.removeAllViews();
                // Setting the container to GONE also releases the space it took in the layout.
                idFrameLayout.setVisibility(View.GONE);
            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                com.myapp.happy.util.ToastUtils.showToast(FuliActivity.this.context, "点击了为什么看到此广告");
            }
        });
        // Registers the dialog with the ad so the ad's dislike control opens it.
        ad.setDislikeDialog(dislikeDialog);
    }
}
