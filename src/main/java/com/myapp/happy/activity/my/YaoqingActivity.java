/*
 * Shows an invite screen that shares a web link, with the app logo as thumbnail, to WeChat, QQ or
 * WeChat Moments, then reports a successful share to the server. initView prepares the thumbnail
 * once. onClick stores the chosen platform in share_media and then calls shareUrl, which reads
 * that field, so the field must be set first. The share result comes back through shareListener;
 * only onResult calls yaoqingCallback, whose server reply picks one of three toasts.
 */
package com.myapp.happy.activity.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONObject;

public class YaoqingActivity extends BaseActivity {

    /**
     * Built once in initView from the logo flattened onto white, and reused by every share.
     */
    private UMImage umImage;
    private Bitmap bitmap;

    /**
     * Set by onClick right before shareUrl; null until the first platform button is tapped.
     */
    private SHARE_MEDIA share_media;

    @Override
    protected int getResourceId() {
        return R.layout.activity_yaoqing;
    }

    @Override
    protected void initView() {
        super.initView();
        bitmap = ImageUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.logo));
        umImage=new UMImage(this,changeColor(bitmap));
    }


    /**
     * Bound to the back image and the three share buttons; an id outside these four does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_wechat:
                share_media = SHARE_MEDIA.WEIXIN;
                shareUrl();

                break;
            case R.id.id_tv_QQ:
                share_media = SHARE_MEDIA.QQ;
                shareUrl();

                break;
            case R.id.id_tv_pengyouquan:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareUrl();
                break;
        }
    }

    /**
     * Builds a new web item on each call with a fixed title and description, sends it to the
     * platform last stored in share_media, and reports the outcome through shareListener.
     */
    public void shareUrl() {
        UMWeb umWeb = new UMWeb("https://www.app-landing.example/gg/gg.html");
        umWeb.setTitle("发现一款发朋友圈免费神器");
        umWeb.setThumb(umImage);
        umWeb.setDescription("汇聚海量免费文案、图文、视频、头像等资源，轻松发朋友圈");
        new ShareAction(this).withMedia(umWeb)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * Returns a new opaque ARGB_8888 bitmap with every pixel blended over white. The input bitmap
     * is left unchanged, and null input gives null.
     */
    public static Bitmap changeColor(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] newPx = new int[w * h];
        int pos = 0;
        // Rows are the outer loop and columns the inner one, so pos equals i * w + j. That is the
        // row-major order createBitmap expects for a w by h array.
        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                newPx[pos] = getMixtureWhite(bitmap.getPixel(j, i));
                pos++;
            }
        }
        return Bitmap.createBitmap(newPx, w, h, Bitmap.Config.ARGB_8888);
    }

    /* param pixColor is the color form origin image int pixel
 * return the new color int pixel
 */
    private static int getMixtureWhite(int pixColor)
    {
        int red = Color.red(pixColor);
        int alpha = Color.alpha(pixColor);
        int green = Color.green(pixColor);
        int blue = Color.blue(pixColor);
        red = getSingleMixtureWhite(red,alpha);
        green = getSingleMixtureWhite(green,alpha);
        blue = getSingleMixtureWhite(blue,alpha);
        // Color.rgb fixes alpha at 255, so no transparency is left in the output pixel.
        return Color.rgb(red,green,blue);
    }

    private static int getSingleMixtureWhite(int colorValue,int alpha)
    {
        // Blends one channel over white in integer math: value times alpha over 255, plus the
        // white share, 255 minus alpha. Example: value 100 with alpha 128 gives 12800 / 255 = 50,
        // plus 127, so 177. Alpha 255 keeps the value and alpha 0 gives 255.
        int newPx = colorValue * alpha / 255 + 255 - alpha;
        return newPx <= 255 ? newPx : 255;
    }

    /**
     * Created with the activity instance, so it exists before any share starts; onStart does
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(YaoqingActivity.this, "分享成功");
            // Only a successful share reports to the server; errors and cancels just show a toast.
            yaoqingCallback();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(YaoqingActivity.this, "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(YaoqingActivity.this, "已取消了分享");
        }
    };

    private void yaoqingCallback() {
        // Starts from the shared request map and adds Data = 6; the map is sent as the JSON body.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("Data", 6);
        JSONObject jsonObject = new JSONObject(commMap);
        // Tagged with this activity so OkGo can cancel the request by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.yaoqingAndGuanggaoCallback)
                .tag(this).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("邀请回调", response.body());
                        BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                        if (baseBean != null) {
                            // Code 0 means the server handled the report, and Data then picks the
                            // toast: "1" for invite done, "-1" for no such task, "0" for today's
                            // limit used up. Any other Data, a nonzero code or an unparsable body
                            // shows nothing.
                            if (baseBean.getCode() == 0) {
                                switch (baseBean.getData()) {
                                    case "1":
                                        com.blankj.utilcode.util.ToastUtils.showShort("邀请成功");
                                        break;
                                    case "-1":
                                        com.blankj.utilcode.util.ToastUtils.showShort("任务不存在");
                                        break;
                                    case "0":
                                        com.blankj.utilcode.util.ToastUtils.showShort("今日已经用完次数");
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or server failure, shows the response message.
                        ToastUtils.showToast(context, response.message());
                    }
                });
    }

}
