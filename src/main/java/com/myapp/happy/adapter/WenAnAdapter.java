/*
 * Binds copywriting posts and handles each row's like and use buttons. A row shows the poster's
 * avatar, type names, text, like state and a grid of video and image URLs. A like toggles through
 * a JSON POST, and the item and icon change only after the server answers with code 0. Use copies
 * the post's text to the clipboard and hands its media URLs to DownloadService. When the stored
 * preference user_vip_message_sp reads 1 this happens at once; otherwise CameraDialog appears
 * first, and after an ad finishes a confirmation dialog's button runs the same step.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.CameraDialog;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.NineGridTestLayout;
import com.myapp.happy.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WenAnAdapter extends BaseAdapter<SucaiBean> {

    private CameraDialog mDialog;
    private Activity mContext;
    private DialogSureCancel dialogSureCancel;
    /**
     * The item whose use button was tapped last; set in the click listener and read by startUse,
     * possibly only after an ad finishes.
     */
    private SucaiBean sucaiBean;
    private TTAdNative ttAdNative;

    public WenAnAdapter(Activity c) {
        // The base adapter receives the application context, while mContext keeps the Activity
        // that Glide, the dialogs and the startActivity calls below use.
        super(c.getApplicationContext());
        mContext = c;

        /**
         * 复制文本
         */
        dialogSureCancel = new DialogSureCancel(c);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);

        /**
         * 加广告
         */
        ttAdNative = LoadAds.initManager(c);
        // The dialog's own click handling runs first. Then the ad button starts an ad, the VIP
        // button opens HuiyuanActivity, and other ids do nothing more.
        mDialog = new CameraDialog(c) {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                int id1 = v.getId();
                if (id1 == R.id.btn_ads) {
                    startAds();
                } else if (id1 == R.id.btn_vip) {
                    c.startActivity(new Intent(c, HuiyuanActivity.class));
                }
            }
        };
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_wenan;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        XCRoundImageView head = holder.getView(R.id.head);
        ImageView admireIv = holder.getView(R.id.admireIv);
        RelativeLayout use_rl = holder.getView(R.id.use_rl);
        LinearLayout zanLl = holder.getView(R.id.zanLl);
        NineGridTestLayout layoutPic = holder.getView(R.id.layout_nine_grid);
        layoutPic.setCorner(false);

        Glide.with(mContext).load(data.getPhoto()).into(head);

        holder.setText(R.id.name, data.getTypeName());
        holder.setText(R.id.content, data.getTitile());

        // Only agree == 1 counts as liked; zan stores -1 on cancel, which shows the unliked icon
        // like any other value.
        if (data.getAgree() == 1) {
            admireIv.setImageResource(R.mipmap.zan_success);
        } else {
            admireIv.setImageResource(R.mipmap.zan);
        }
        // This replaces the name set above with TypeNames, turning each comma into two spaces, so
        // "a,b" shows as "a  b".
        holder.setText(R.id.name, data.getTypeNames().replace(",", "  "));

        // Video URLs go first and image URLs after, both split on ';' with empty pieces dropped:
        // VideoPath "v1;;v2" and Img "a;b" give [v1, v2, a, b].
        List<String> images = new ArrayList<>();

        String videopath = data.getVideoPath();
        if (!StringUtils.isEmpty(videopath)) {
            String videos[] = videopath.split(";");
            for (int i = 0; i < videos.length; i++) {
                if (!StringUtils.isEmpty(videos[i])) {
                    images.add(videos[i]);
                }
            }
        }
        if (data.getImg() != null) {
            String url[] = data.getImg().split(";");
            for (int i = 0; i < url.length; i++) {
                if (!StringUtils.isEmpty(url[i])) {
                    images.add(url[i]);
                }
            }
        }
        if (CommUtils.listNotEmpty(images)) {
            layoutPic.setUrlList(images);
        } else {
            // With neither videos nor images the grid is hidden.
            layoutPic.setVisibility(View.GONE);
        }
        // The listener captures this row's item and icon, so the server reply updates those two.
        zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan(data, admireIv);
            }
        });

        use_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before either branch, so startUse acts on this item whether it runs
                // directly or after the ad.
                sucaiBean = data;
                // The stored flag defaults to 0; only the value 1 skips the dialog.
                if ((int) SPUtils.get(mContext, "user_vip_message_sp", 0) == 1) {
                    startUse();
                } else {
                    // Keeps a repeated tap from showing the dialog again while it is already open.
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.show(mContext);
                    }
                }

            }
        });

    }

    /*
     * 点赞
     * */
    private void zan(SucaiBean sucaiBean, ImageView admireIv) {
        // type is the change sent to the server: 1 adds a like, -1 removes an existing one.
        int type = 1;
        if (sucaiBean.getAgree() == 1) {
            type = -1;
        }
        Map map = CommonData.getCommMap(mContext);
        map.put("dataId", sucaiBean.getId() + "");
        // dataId is sent as a string, while colleTye carries the int type.
        map.put("colleTye", type);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);

                        // Local state flips only on code 0; another code or a null parse result
                        // leaves the item and icon as they were.
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            if (sucaiBean.getAgree() == 1) {
                                Log.e("取消点赞成功", "取消点赞成功");
                                sucaiBean.setAgree(-1);
                                admireIv.setImageResource(R.mipmap.zan);
                            } else {
                                Log.e("点赞成功", "点赞成功");
                                sucaiBean.setAgree(1);
                                admireIv.setImageResource(R.mipmap.zan_success);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failure only shows the response message; nothing local has changed
                        // yet, so nothing needs undoing.
                        super.onError(response);
                        ToastUtils.showToast(mContext, response.message());
                    }
                });
    }

    /**
     * 使用，复制文本，下载素材
     */
    private void startUse() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", sucaiBean.getTitile()));
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
        // Image and video URLs are merged into one ';' list for DownloadService. "a.jpg" and
        // "b.mp4" give "a.jpg;b.mp4". With no image the video path alone is used, and with neither
        // no service is started.
        String img = sucaiBean.getImg();
        String videopath = sucaiBean.getVideoPath();
        if (StringUtils.isEmpty(img)) {
            img = "";
        }

        if (!StringUtils.isEmpty(img)) {
            if (!StringUtils.isEmpty(videopath)) {
                img = img + ";" + videopath;
            }
        } else {
            img = videopath;
        }

        if (!StringUtils.isEmpty(img)) {
            Intent intentService = new Intent(mContext, DownloadService.class);
            intentService.putExtra("imgUrlString", img);
            mContext.startService(intentService);
        }

    }

    private void startAds() {
        // The ad loads through the manager created in the constructor, and only its finish
        // callback leads on to the confirmation dialog.
        LoadAds.startLoad(ttAdNative, new LoadAds.AdFinishListener() {
            @Override
            public void adFinish() {
                dialogSureCancel.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, then startUse runs on the item saved in
                        // sucaiBean when the use button was tapped.
                        dialogSureCancel.dismiss();
                        startUse();
                    }
                }, null);
            }
        });
    }
}
