/*
 * Shows one selected entry in detail: a horizontal strip of its images, title, description,
 * source, tags, like count and comments, plus a list of related images fetched from the server.
 * initData reads the entry from an intent extra and fills every view. The use and share buttons
 * both go through ClickUsePic, which lets members act at once and sends others through a dialog
 * offering membership or an ad. isShareOrSave is set on each click and later decides whether
 * saving or sharing runs. Likes, saves and shares are all posted by zan, and after setup the like
 * state changes only in its success reply.
 */
package com.myapp.happy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.JingxuanImgAdapter;
import com.myapp.happy.adapter.JingxuanMaybeImgAdapter;
import com.myapp.happy.adapter.SucaiBean;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.CameraDialog;
import com.myapp.happy.view.CommentDialog;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.flowlayout.TagAdapter;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JingXuanInforActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.use_btn)
    Button mUseBtn;
    @BindView(R.id.id_flow_layout_tag)
    TagFlowLayout idFlowLayout;
    @BindView(R.id.id_tv_qinglvtouxiang_res)
    TextView idTvQinglvtouxiangRes;
    @BindView(R.id.id_tv_img_source)
    TextView idTvImgSource;
    @BindView(R.id.admirenum)
    TextView mAdmireNumTv;
    @BindView(R.id.ping)
    TextView idTvPing;
    @BindView(R.id.admireIv)
    ImageView mAgreeIv;
    @BindView(R.id.share_btn)
    Button idBtnShare;
    @BindView(R.id.maybe_like_rv)
    RecyclerView maybeLikeRv;
    private List<String> images = new ArrayList<>();
    private ResourceBean resourceBean;
    private JingxuanMaybeImgAdapter maybeAdapter;
    /**
     * Local copy of the like count, seeded from the entry and moved by one on each confirmed like
     * or unlike; the server's count is never re-read.
     */
    private int agreeNum = 0;
    /**
     * The entry being shown, taken from the "detailsBean" extra; its agree value 1 means liked,
     * and it is updated here after each confirmed change.
     */
    private SucaiBean detailsBean;
    private CameraDialog mDialog;
    private DialogShare dialogShare;
    private SHARE_MEDIA share_media;
    private int isShareOrSave = 0;//判断是点击的分享还是使用  0 是使用，  1 是分享
    private TTAdNative ttAdNative;
    private String[] imgArray;//   用于下载出去
    /**
     * The raw ';'-separated image string, which is passed unchanged to DownloadService.
     */
    private String imgListString;
    private List<String> tagList;

    // 标签列表
    private TagAdapter mTagAdapter = new TagAdapter<String>(tagList) {
        @Override
        public View getView(TagFlowLayout parent, int position, Object o) {
            // Each tag gets its own row, inflated without attaching it because the flow layout
            // adds it. The list given when the adapter is built is still null; initData supplies
            // the real one through setData.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(JingXuanInforActivity.this).inflate(R.layout.item_home_flowlayout,
                    idFlowLayout, false);
            TextView textView = ll.findViewById(R.id.tv);
            textView.setText((String) o);
            return ll;
        }
    };

    @Override
    protected int getResourceId() {
        return R.layout.activity_jingxuan_infor;
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TTAdSdk.getAdManager().getSDKVersion()); //当前 sdk版本


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With the isTouxiang extra set, the share button is hidden and only the use path stays.
        boolean isTou = getIntent().getBooleanExtra("isTouxiang", false);
        if (isTou) {
            idBtnShare.setVisibility(View.GONE);
        }

        // Every later step reads from this extra.
        detailsBean = (SucaiBean) getIntent().getSerializableExtra("detailsBean");


        imgListString = detailsBean.getImg();
        // An img string such as "a.jpg;b.jpg" yields two entries in imgArray and images. An empty
        // string leaves imgArray null and images empty, so saveImg later does nothing.
        if (!StringUtils.isEmpty(imgListString)) {
            imgArray =
                    imgListString.split(";");
            //大图滑动
            for (int i = 0; i < imgArray.length; i++) {
                images.add(imgArray[i]);
            }
        }

        if (StringUtils.isEmpty(detailsBean.getFrom())) {
            idTvImgSource.setVisibility(View.GONE);
        } else {
            idTvImgSource.setVisibility(View.VISIBLE);
            idTvImgSource.setText("原文出处：" + detailsBean.getFrom());
        }

        //清绿头像处理 分享隐藏使用显示
        boolean isTouxiang = getIntent().getBooleanExtra("isTouxiang", false);
        if (isTouxiang) {
            //如果是清绿头像 页面进来的 显示清绿头像按钮
            idBtnShare.setVisibility(View.GONE);
            // Exactly two images, as in "a.jpg;b.jpg", show the extra resource label; one or three
            // images keep it hidden.
            if (imgArray != null && imgArray.length == 2) {
                idTvQinglvtouxiangRes.setVisibility(View.VISIBLE);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(new JingxuanImgAdapter(this, R.layout.item_jingxuan_pic, images));

        title.setText(detailsBean.getTitile());
        agreeNum = detailsBean.getAdmireNum();
        mAdmireNumTv.setText(agreeNum + "");
        // Agree 1 shows the filled icon and the accent colour. Any other value, 0 or -1 included,
        // shows the plain state.
        if (detailsBean.getAgree() == 1) {
            mAgreeIv.setImageResource(R.mipmap.zan_success);

            mAdmireNumTv.setTextColor(getResources().getColor(R.color.color_ff5413));

        } else {
            mAgreeIv.setImageResource(R.mipmap.zan);

            mAdmireNumTv.setTextColor(getResources().getColor(R.color.gray66));

        }
        if (!TextUtils.isEmpty(detailsBean.getDescribe())) {
            detailTv.setText(detailsBean.getDescribe());
        } else {
            detailTv.setText("暂无详情描述");
        }


        //猜你喜欢处理
        maybeAdapter = new JingxuanMaybeImgAdapter(this);
        maybeLikeRv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        maybeLikeRv.setAdapter(maybeAdapter);
        // The related-image request starts here and fills maybeAdapter when it returns; a failure
        // leaves that list empty.
        getMaybeLikeImg();


        // The ad manager has to exist before the dialog's ad button can call startAds.
        ttAdNative = LoadAds.initManager(this);

        // Shown to non-members. The VIP button opens the membership page without running the
        // pending action, while the ad button runs that action once the ad finishes.
        mDialog = new CameraDialog(JingXuanInforActivity.this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.btn_vip:
                        startActivity(new Intent(JingXuanInforActivity.this, HuiyuanActivity.class));
                        break;
                    case R.id.btn_ads:
                        startAds();
                        break;
                    default:
                        break;
                }
            }
        };

        int id = detailsBean.getId();//为了评论用
        //评论弹框
        mCommentDg = new CommentDialog(this, id, this);

        // The dialog reports the comment count for this entry id, and that count replaces the
        // comment label text.
        mCommentDg.setPinglunNumListener(new CommentDialog.GetPinglunNumListener() {
            @Override
            public void onGetPinglunNumListener(int pinglunNum) {
                idTvPing.setText("评论（" + pinglunNum + "）");
            }
        });


        //分享
        initShare();

        //标签
        String typeNames = detailsBean.getTypeNames();//标签字符串
        // The tag list is built after the adapter already exists, so it is handed over through
        // setData. For example "a,b" gives two tags and an empty string gives none.
        tagList = new ArrayList<>();
        if (!StringUtils.isEmpty(typeNames)) {
            String[] split = typeNames.split(",");
            for (int i = 0; i < split.length; i++) {
                tagList.add(split[i]);
            }
        }
        idFlowLayout.setAdapter(mTagAdapter);
        mTagAdapter.setData(tagList);
        //刷新FlowLayout
        mTagAdapter.notifyDataChanged();
    }

    /**
     * Membership comes from the saved "user_vip_message_sp" value, where 1 means member and a
     * missing value counts as 0. Members save or share at once. Others see the choice dialog,
     * which is not opened again while it is showing.
     */
    private void ClickUsePic() {


        //此处判断是否是vip  不是vip 弹窗
        if ((int) SPUtils.get(JingXuanInforActivity.this, "user_vip_message_sp", 0) == 1) {

            if (isShareOrSave == 0) {
                //保存图片
                startUse();
            } else {// 分享
                startShare();
            }

        } else {//不是vip 弹框
            if (mDialog != null) {
                if (!mDialog.isShowing()) {
                    mDialog.show(this);
                }
            }
        }


    }

    /**
     * 广告流程
     */
    private void startAds() {
        // isShareOrSave is read only when the ad finishes, so a click that changes it in the
        // meantime changes what runs.
        LoadAds.startLoad(ttAdNative, new LoadAds.AdFinishListener() {
            @Override
            public void adFinish() {

                if (isShareOrSave == 0) {
                    //保存图片
                    startUse();
                } else {// 分享
                    startShare();
                }

            }
        });
    }


    /**
     * 图片分享
     */
    private void startShare() {
        // This only opens the platform picker; the share itself happens in the click handler set
        // up in initShare.
        dialogShare.show(this);
    }

    /**
     * 保存图片
     */
    private void startUse() {
        // In avatar mode the title is not copied, but the images are still downloaded and the save
        // is still reported.
        boolean isTouxiang = getIntent().getBooleanExtra("isTouxiang", false);
        if (!isTouxiang) {//在清绿头像页面  不保存文字

            // 复制文本到剪贴板
            saveTextTitle();
        }

        saveImg();

        //点赞加积分
        zan(3);
    }

    /**
     * 保存标题文字
     */
    private void saveTextTitle() {
        // Replaces whatever is on the clipboard with the current title text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", title.getText().toString());
        clipboard.setPrimaryClip(clip);
        TToast("内容已复制至剪贴板");
    }

    /**
     * 下载图片
     */
    private void saveImg() {
        // The download service receives the whole raw string, and nothing starts when the entry
        // had no images.
        if (images != null && images.size() > 0) {

            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("imgUrlString", imgListString);
            startService(intent);
        }
    }


    /**
     * Save and share set isShareOrSave before calling ClickUsePic because the dialog and ad paths
     * read it later.
     */
    @OnClick({R.id.use_btn, R.id.ping, R.id.share_btn, R.id.zanLl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_btn:
                isShareOrSave = 0;
                ClickUsePic();
                break;
            case R.id.ping:
                // The comment dialog is not reopened while it is already showing.
                if (mCommentDg != null) {
                    if (!mCommentDg.isShowing()) {
                        mCommentDg.show(this);
                    }
                }
                break;
            case R.id.share_btn:
                isShareOrSave = 1;
                ClickUsePic();
                break;


            case R.id.zanLl:  //-1取消 1点赞

                // The request asks for the opposite of the current state: liked sends -1, anything
                // else sends 1.
                if (detailsBean.getAgree() == 1) {
                    zan(-1);
                } else {
                    zan(1);
                }

                break;
        }


    }

    /**
     * Posts a collection event for this entry: 1 to like, -1 to unlike, 3 after a save, 4 after a
     * share. The body holds the common map plus the entry id as a string, the type under the key
     * "colleTye" and the stored user id, which is empty if none is saved. Only code 0 counts as
     * success, and only types 1 and -1 then change the like state.
     */
    private void zan(int collectType) {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("dataId", detailsBean.getId() + "");

        commMap.put("colleTye", collectType);
        commMap.put("userId", SPUtils.get(context, "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData).tag(this);
        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("点赞", response.body());
                BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                if (baseRspBean != null) {
                    if (baseRspBean.getCode() == 0) {
                        //点赞成功

                        // Only a reply that changes the state flips it, so two quick taps that
                        // both send a like (or an unlike) flip it once, as on the server.
                        if ((collectType == 1 || collectType == -1) && detailsBean.getAgree() != collectType) {//点赞或取消点赞


                            // Example: when the entry is liked with a count of 10, an unlike reply
                            // sets agree to -1 and shows 9; a later like reply sets agree back to
                            // 1 and shows 10.
                            if (detailsBean.getAgree() == 1) {
                                ToastUtils.showToast(context, "取消点赞成功");
                                detailsBean.setAgree(-1);
                                agreeNum--;
                                mAgreeIv.setImageResource(R.mipmap.zan);
                                mAdmireNumTv.setText(agreeNum + "");

                                mAdmireNumTv.setTextColor(getResources().getColor(R.color.gray66));

                            } else {
                                ToastUtils.showToast(context, "点赞成功");
                                detailsBean.setAgree(1);
                                agreeNum++;
                                mAgreeIv.setImageResource(R.mipmap.zan_success);
                                mAdmireNumTv.setText(agreeNum + "");

                                mAdmireNumTv.setTextColor(getResources().getColor(R.color.color_ff5413));

                            }
                        }

                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An error only shows a message, and the like state stays as it was.
                ToastUtils.showToast(context, response.message());
            }
        });
    }



    /**
     * 查询猜你喜欢的图片
     */
    private void getMaybeLikeImg() {
        // The loading dialog is closed on both success and error.
        showDialog("正在加载中...");

        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("DataType", "ImageDataType");
        // Asks for the first page of 20 image entries, with no type filter and order "ran".
        commMap.put("page", 1);
        commMap.put("limit", 20);
        commMap.put("TypeId", "");
        commMap.put("OrderBy", "ran");

        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this);
        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取素材", response.body());
                stopDialog();

                resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                if (resourceBean != null) {
                    // A missing or empty list leaves the current related images as they are.
                    if (CommUtils.listNotEmpty(resourceBean.getData())) {
                        maybeAdapter.refreshData(resourceBean.getData());


                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                stopDialog();
                ToastUtils.showToast(context, response.message());
            }
        });

    }

    /**
     * 初始化分享
     */
    private void initShare() {
        // The three platform options set share_media before sharing. Any other view leaves
        // share_media as it was and still triggers a share.
        dialogShare = new DialogShare(this) {// 分享弹框
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:// 微信朋友圈
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_weibo:// 微博
                        share_media = SHARE_MEDIA.SINA;
                        break;
                    case R.id.id_layout_share_qq:// QQ
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                    default:
                        break;
                }
                shareTextAndImage();
            }
        };
    }

    /**
     * 分享图文
     */
    private void shareTextAndImage() {

        // Sharing also downloads the images and copies the title, just as saving does.
        saveImg();

        saveTextTitle();

        // Only the first image is shared, with a fixed resource as its thumbnail. An entry without
        // images shares its title alone.
        UMImage image = null;
        if (images.size() > 0) {
            image = new UMImage(this, images.get(0));

            UMImage thumb = new UMImage(this, R.mipmap.login_bg2);//缩略图
            image.setThumb(thumb);
        }
        // share_media has to be set by the picker click before this runs, and the outcome reaches
        // shareListener.
        new ShareAction(this).withText(detailsBean.getTitile()).setPlatform(share_media).withMedia(image)
                .setCallback(shareListener).share();
    }

    //分享结果回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {// 分享成功
            ToastUtils.showToast(context, "分享成功");
            // A successful share is reported as type 4, which leaves the like state unchanged.
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {// 分享失败
            ToastUtils.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {// 取消分享
            ToastUtils.showToast(context, "分享已取消");
        }
    };

    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private CommentDialog mCommentDg;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results coming back from the share platforms are passed on to the share SDK so that
        // shareListener receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
