/*
 * Builds the user's profile page: it shows the profile, VIP state, avatar and coin count, the
 * local storage size, and one banner ad. Each onResume first measures three storage folders and
 * then posts the common request map to the server. The reply is stored in SharedPreferences
 * through SPUtils and read back to fill the views. initView runs once per view: it asks the server
 * which entries to hide and loads the banner into idFrameLayout. Clicks open other activities,
 * pick and upload an avatar, or clear storage on a worker thread that reports back through a
 * Handler.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.ChengzhangActivity;
import com.myapp.happy.activity.MyDiyActivity;
import com.myapp.happy.activity.MyGuanzhuActivity;
import com.myapp.happy.activity.MyUseActivity;
import com.myapp.happy.activity.MyZanctivity;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.activity.my.FuliActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.SetUserMessageActivity;
import com.myapp.happy.activity.my.YaoqingActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.UserMessageBean;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.OnClick;

public class NewMyFragment extends BaseFragment {
    FrameLayout idFrameLayout;
    TextView idTvName;
    TextView idTvAccount;
    ImageView photoIv;
    TextView idTvIntegral;
    TextView idTvCacheSize;
    LinearLayout idLayoutShangcheng;
    TextView idTvVipDate;
    ImageView idImgVip;

    /**
     * Passed to AlbumPic.selectImage as the selection list; the code shown here never adds to it.
     */
    private ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
    /**
     * Starts at 0 and becomes 1 once the user picks an avatar. From then on, getUserData no longer
     * replaces the local picture with the server photo for the life of this fragment.
     */
    private int isSelectHead = 0;
    /**
     * Set by getUserData and again by showUserMessage from the stored JSON; showVip reads the VIP
     * end time from it.
     */
    private UserMessageBean.DataBean userDataBean;
    private String cachePath;
    /**
     * Assigned inside getAppCache from cachePath. clearAppCache clears it first, which depends on
     * onResume having run showCache before any click.
     */
    private File fileDir;

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs once per view creation, while user data is fetched again on every onResume.
        showJfsc();
        //初始化广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(instance);
        TTAdManagerHolder.get().requestPermissionIfNecessary(instance);
        loadBannerAd();
    }

    /**
     * Posts the common parameter map as JSON. On success it saves the raw body before parsing it,
     * so showUserMessage can parse the same text again from SharedPreferences.
     */
    private void getUserData() {
        Map<String, Object> hashMap = CommonData.getCommMap(instance);
        JSONObject jsonObject = new JSONObject(hashMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        // Saved even when parsing later fails or the code is non-zero, so the
                        // stored copy is always the last reply received.
                        SPUtils.put(instance, "user_message_sp", response.body());
                        UserMessageBean userMessageBean = JsonUtil.parseJson(response.body(), UserMessageBean.class);
                        // A reply that can't be parsed ends here without touching any view.
                        if (userMessageBean == null) return;
                        if (userMessageBean.getCode() != 0) {
                            ToastUtils.showShort(userMessageBean.getMessage());
                            return;
                        }
                        userDataBean = userMessageBean.getData();
                        // showVip reads the flag from preferences, not from the bean, so it must
                        // be saved before showVip is called.
                        SPUtils.put(instance, "user_vip_message_sp", userDataBean.getIsVip());
                        showVip();
                        showUserMessage();
                        // Once a local avatar has been picked, the server photo is not loaded over
                        // it.
                        if (isSelectHead != 1) {
                            showTouxiang(userDataBean.getPhoto(), 0);
                        }
                        idTvIntegral.setText("金币：" + userDataBean.getIntegral());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the lowercased device manufacturer as Data. The reply's data field is a
     * semicolon-separated list of tokens.
     */
    private void showJfsc() {
        Map<String, Object> hashMap = CommonData.getCommMap(getActivity());
        hashMap.put("Data", DeviceUtils.getManufacturer().toLowerCase());
        LogUtils.e(DeviceUtils.getManufacturer().toLowerCase());
        JSONObject jsonObject = new JSONObject(hashMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMainShowQuanzi)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                        if (baseBean == null || baseBean.getCode() != 0) {
                            return;
                        }
                        if (StringUtils.isEmpty(baseBean.getData())) {
                            return;
                        }
                        // For example, data "a;shangdian;b" splits into three tokens; the loop
                        // stops at the second one after hiding the layout. INVISIBLE keeps the
                        // layout's space in the page.
                        String[] split = baseBean.getData().split(";");
                        for (int i = 0; i < split.length; i++) {
                            //服务端返回 shangdian 时隐藏积分商城入口
                            if ("shangdian".equals(split[i])) {
                                idLayoutShangcheng.setVisibility(View.INVISIBLE);
                                return;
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
     * Parses the copy stored by getUserData, so it shows the same reply that was just received.
     */
    private void showUserMessage() {
        String sp = (String) SPUtils.get(instance, "user_message_sp", "");
        UserMessageBean userMessageBean = JsonUtil.parseJson(sp, UserMessageBean.class);
        userDataBean = userMessageBean.getData();
        idTvName.setText(userDataBean.getDisName());
        idTvAccount.setText("编号：" + userDataBean.getId());
    }

    private void showVip() {
        // The default of 0 keeps the cast to Integer valid when nothing has been stored yet.
        int vip = (Integer) SPUtils.get(instance, "user_vip_message_sp", 0);
        LogUtils.e(vip);
        if (vip == 1) {
            idImgVip.setVisibility(View.VISIBLE);
            idTvVipDate.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(userDataBean.getVipEndTime())) {
                // Parsed with TimeUtils' default pattern and shown again as year-month-day only.
                idTvVipDate.setText(TimeUtils.date2String(TimeUtils.string2Date(userDataBean.getVipEndTime()),
                        new SimpleDateFormat("yyyy-MM-dd")));
            }
        } else {

            // GONE, unlike INVISIBLE, also removes the space these views take up.
            idImgVip.setVisibility(View.GONE);
            idTvVipDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before getUserData because it synchronously sets cachePath and fileDir, which
        // clearAppCache needs.
        showCache();
        getUserData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面关闭时销毁广告，停止轮播并释放它持有的页面
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_new_my;
    }

    /**
     * ButterKnife calls this for every id listed. Each case either starts an activity, opens the
     * avatar picker, or starts clearing storage.
     */
    @OnClick({R.id.id_rlayout_user, R.id.photo_iv, R.id.photo_iv2,R.id.my_guanzhu
            ,R.id.my_diy
            ,R.id.kaitong
            ,R.id.chengzhang
            ,R.id.qiandao
            ,R.id.id_layout_my_use
            ,R.id.id_layout_my_zan
            ,R.id.tiaokuan
            ,R.id.help
            ,R.id.clear
            ,R.id.yaoqing
            ,R.id.shangcheng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shangcheng: {
                startActivity(new Intent(getActivity(), JfscActivity.class));
            }break;
            case R.id.id_rlayout_user: {
                startActivity(new Intent(instance, SetUserMessageActivity.class));
            }
                break;
            // Both avatar views fall through to the same picker.
            case R.id.photo_iv2:
            case R.id.photo_iv: {
                getPhoto();
            }
            break;
            case R.id.my_guanzhu: {
                startActivity(new Intent(getActivity(),MyGuanzhuActivity.class));
            }
            break;
            case R.id.my_diy: {
                startActivity(new Intent(getActivity(),MyDiyActivity.class));
            }
            break;
            case R.id.kaitong:{
                startActivity(new Intent(getActivity(),HuiyuanActivity.class));

            }break;
            case R.id.chengzhang:{
                startActivity(new Intent(getActivity(),ChengzhangActivity.class));
            }break;
            case R.id.qiandao:{
                startActivity(new Intent(getActivity(),FuliActivity.class));
            }break;
            case R.id.id_layout_my_use:
            {
                startActivity(new Intent(getActivity(),MyUseActivity.class));
            }break;
            case R.id.id_layout_my_zan:
            {
                startActivity(new Intent(getActivity(),MyZanctivity.class));
            }break;

            case R.id.tiaokuan:
            {
                // Terms and help both open WebViewActivity with a title and a url extra, started
                // through instance rather than the fragment.
                Intent intent2 = new Intent(instance, WebViewActivity.class);
                intent2.putExtra("title", "服务条款与隐私政策");
                intent2.putExtra("url", "https://www.app-host.example/apph5/about.html");
                instance.startActivity(intent2);
            }break;
            case R.id.help:
            {
                Intent intent2 = new Intent(instance, WebViewActivity.class);
                intent2.putExtra("title", "帮助中心");
                intent2.putExtra("url", "https://www.app-host.example/apph5/help.html");
                instance.startActivity(intent2);
            }break;
            case R.id.clear:
            {
                clearAppCache();
            }break;
            case R.id.yaoqing:
            {
                startActivity(new Intent(getActivity(),YaoqingActivity.class));
            }break;
        }
    }

    /**
     * Asks AlbumPic for one image. The callback sets isSelectHead first, then shows the local path
     * unchanged (isHead 1) and uploads the same file.
     */
    public void getPhoto(){
        AlbumPic.selectImage(getActivity(), albumFileArrayList, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                isSelectHead = 1;
                showTouxiang(result.get(0).getPath(),1);
                upPhoto(result.get(0).getPath());
            }
        });
    }

    /**
     * isHead 1 means a local file path. Any other value means a server URL, which gets a "?t="
     * suffix: a clock reading ending in 12345 gives "url?t=12345". The value stays within 0 to
     * 99999 and changes between loads, so Glide sees a new address instead of reusing its cached
     * image.
     */
    private void showTouxiang(String touxiang ,int isHead) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.centerCrop();
        // Applied after centerCrop, so the square crop is cut into a circle for the round avatar.
        options.circleCrop();
        if(isHead!=1) {
            int millis = (int) (System.currentTimeMillis() % 100000);
            LogUtils.e(millis);
            touxiang = touxiang + "?t=" + millis;
        }
        LogUtils.e(touxiang);
        Glide.with(instance).load(touxiang).apply(options).into(photoIv);

    }

    //上传图片
    private void upPhoto(final String imgPath){

        // Data is the stored userId (empty if none), a semicolon, then a data URI of the
        // Base64-encoded image. The reply is only logged, so the page shows nothing different
        // whether the upload succeeds or fails.
        Map<String, Object> hashMap = CommonData.getCommMap(instance);
        hashMap.put("Data", (String) SPUtils.get(getActivity(),"userId","")+";data:image/jpg;base64," + ImageToBase64Utils.imageToBase64(imgPath));
        JSONObject jsonObject = new JSONObject(hashMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.uploadHeadImg)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("上传图片",response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private String getAppCache() {
        // Also sets fileDir, the field clearAppCache later clears.
        fileDir = new File(cachePath);
        LogUtils.e("getAppCache: videoDir大小: " + getDirSize(fileDir));
        // The total is files dir plus cache dir plus the download folder. Each log line measures
        // its folder again, so every folder is walked twice.
        long dirSize = getDirSize(getActivity().getFilesDir());
        LogUtils.e("getAppCache: videoDir大小: " + getDirSize(getActivity().getFilesDir()));
        dirSize += getDirSize(getActivity().getCacheDir());
        LogUtils.e("getAppCache: videoDir大小: " + getDirSize(getActivity().getCacheDir()));
        String formatDirSize = formatFileSize(dirSize + getDirSize(fileDir));
        LogUtils.e("getAppCache: 总缓存大小: " + formatDirSize);
        return formatDirSize;
    }

    /**
     * Walks the folder tree recursively. Null or non-folder input gives 0. Each subfolder adds its
     * own length() as well as the size of its contents.
     */
    private long getDirSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = file.listFiles();
        for (File value : files) {
            if (value.isFile()) {
                dirSize += value.length();
            } else if (value.isDirectory()) {
                dirSize += value.length();
                dirSize += getDirSize(value); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    private String formatFileSize(long fileS) {//转换文件大小
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString;
        // Thresholds are 1024, 1024² and 1024³. For example, 1536 bytes gives "1.50KB" and 1048576
        // gives "1.00MB"; anything at or above 1024³ ends in "G".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS / 1024.0) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS / 1048576.0) + "MB";
        } else {
            fileSizeString = df.format(fileS / 1073741824.0) + "G";
        }
        return fileSizeString;
    }

    private void showCache() {
        // Refreshed on each call, so the displayed size always reflects the current download path.
        cachePath = AppConfig.getDownloadPath(MyApplication.context, true);
        idTvCacheSize.setText(getAppCache());
    }

    public void clearAppCache() {
        // Created on the calling thread, which is the main thread when reached through onClick.
        // showCache and the toasts therefore run on the UI thread after the worker finishes.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    showCache();
                    com.myapp.happy.util.ToastUtils.showToast(getActivity(), "缓存清除完毕");
                } else {
                    com.myapp.happy.util.ToastUtils.showToast(getActivity(), "缓存清除失败");
                }
            }
        };
        final Message message = new Message();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears the download folder, the files dir and the cache dir in that order.
                    // Each call takes its own current time as the cutoff.
                    clearCacheFolder(fileDir, System.currentTimeMillis());
                    clearCacheFolder(getActivity().getFilesDir(), System.currentTimeMillis());
                    clearCacheFolder(getActivity().getCacheDir(), System.currentTimeMillis());
                    // Reached only if none of the three calls threw. clearCacheFolder catches
                    // exceptions inside its own loop, so the -1 path covers only exceptions
                    // outside it.
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Works depth-first: a subfolder's contents are cleared before the subfolder itself is tried,
     * since File.delete removes only empty folders. The folder passed in is never deleted itself.
     * The returned count includes folders, but clearAppCache ignores it.
     */
    private int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    // Entries changed at or after curTime are kept, for example a file written
                    // while the clear is running.
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("clearCacheFolder: 清除目录: " + dir.getAbsolutePath());
        return deletedFiles;
    }

    private TTAdNative mTTAdNative;
    /**
     * The first ad from the last successful load; it is destroyed in onDestroy.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Set just before render, so the render logs show how long rendering took.
     */
    private long startTime = 0;

    /**
     * 加载Banner广告
     */
    private void loadBannerAd() {
        // The banner is 20dp narrower than the screen and 160dp tall. For example, a 1080px screen
        // at density 3 is 360dp, so the banner is 340dp wide.
        int dp = SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 20;
        // Clears any earlier banner before a new request.
        idFrameLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(3)
                .setDownloadType(TTAdConstant.DOWNLOAD_TYPE_POPUP)
                .setExpressViewAcceptedSize(dp, 160) //单位dp
                .build();
        //请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                com.myapp.happy.util.ToastUtils.showToast(instance, "load error : " + code + ", " + message);
                // The frame is left empty, but it stays visible.
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends here; the frame keeps whatever removeAllViews left, which
                // is nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Up to three ads are requested, but only the first is bound and rendered.
                mTTAd = ads.get(0);
                // The banner rotates every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                //设置广告的交互回调
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                //启动广告渲染，结果由 onRenderSuccess 或 onRenderFail 回调
                mTTAd.render();
            }
        });
    }

    /**
     * Sets up the render and click callbacks, then the dislike dialog. The download listener is
     * added only to ads whose interaction type is download; other ads return before it.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                com.myapp.happy.util.ToastUtils.showToast(instance, "广告被点击");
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
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 px
                LogUtils.e("渲染成功");
                // The frame is cleared before adding, so it holds only the newest rendered view.
                idFrameLayout.removeAllViews();
                idFrameLayout.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is a field shared by every ad in this fragment, so the "downloading"
                // line is logged only once per fragment instance.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.i("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.i("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.i("点击安装");
            }

        });
    }

    private boolean mHasShowDownloadActive = false;

    /**
     * Gives the ad a custom dislike dialog only when it supplies at least one filter word;
     * otherwise the ad is left without one.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                //用户选择不喜欢原因后，移除广告展示
                com.myapp.happy.util.ToastUtils.showToast(instance, "为您关闭当前广告");
                // The frame is set to GONE and nothing in the code shown here makes it visible
                // again, so the banner stays hidden for the rest of this fragment's view.
                idFrameLayout.removeAllViews();
                idFrameLayout.setVisibility(View.GONE);
            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                com.myapp.happy.util.ToastUtils.showToast(instance, "点击了为什么看到此广告");
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }
}
