/*
 * Binds feed posts with the author's avatar, name, time, text, image grid and counts of likes,
 * comments and shares, and wires an action to each count view. Tapping likes sends an add or
 * remove request. Once the server returns code 0, it flips the liked flag, moves the count by one
 * and swaps the icon, writing both into the bean so a rebind matches. Tapping comments opens a
 * comment dialog for the post. Tapping shares shows a notice whose button copies the text and
 * hands the image list to a download service.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuanziAdapter extends BaseAdapter<QuanziBean.Datas> {


    /**
     * Replaced by a new dialog on each comment tap, so it only refers to the last one opened.
     */
    private DialogQuanziPinglun mCommentDg;
    private Activity mActivity;
    private Context mContext;
    private DialogSureCancel dialogSureCancel;

    public QuanziAdapter(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        mContext = context;
        // Shared notice dialog with the right button hidden, matching the null second handler
        // passed when sharing.
        dialogSureCancel = new DialogSureCancel(activity);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziBean.Datas data) {
        ImageView head = holder.getView(R.id.head);
        TextView zanNumTv = holder.getView(R.id.zan_num);
        TextView pingNumTv = holder.getView(R.id.ping_num);
        TextView zhuanNumTv = holder.getView(R.id.zhuan_num);
        // Counts are shown as read from the bean at bind time. The like handler reads the count
        // from the bean again when its request succeeds.
        final int likeNum = data.getAdmireNum();
        int zhuanNum = data.getShareNum();
        int pingNum = data.getReplyNum();
        zanNumTv.setText("" + likeNum);
        pingNumTv.setText("" + pingNum);
        zhuanNumTv.setText("" + zhuanNum);

        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.hb1).error(R.mipmap.hb1).priority(Priority.HIGH);
        //图片圆形化  rounding
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(data.getHeadImg()).apply(options).into(head);
        if (TextUtils.isEmpty(data.getUserName())) {
            holder.setText(R.id.name, "佚名");
        } else {
            holder.setText(R.id.name, data.getUserName());
        }
        //已赞 赞
        Drawable zanDrawable;
        // An agree value of 1 means the post is already liked and selects the zan_success icon.
        // Any other value selects the plain zan icon.
        if (data.getAgree() == 1) {
            zanDrawable = mContext.getResources().getDrawable(R.mipmap.zan_success);
        } else {
            zanDrawable = mContext.getResources().getDrawable(R.mipmap.zan);
        }
        int dWidth = zanDrawable.getMinimumWidth();
        int dHeight = zanDrawable.getMinimumHeight();
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        zanDrawable.setBounds(0, 0, dWidth, dHeight);
        zanNumTv.setCompoundDrawables(zanDrawable, null, null, null); //设置左图标

        holder.setText(R.id.time, data.getUploadTime());
        holder.setText(R.id.content, data.getContent());
        NineGridTestLayout layout = holder.getView(R.id.layout_nine_grid);
        List<String> urls = new ArrayList<>();
        // A null image string hides the grid. Otherwise each piece of the semicolon split becomes
        // one URL, so "a;b;c" gives three.
        if (data.getImages() != null) {
            String[] imglist = data.getImages().split(";");
            for (int i = 0; i < imglist.length; i++) {
                urls.add(imglist[i]);
            }
            layout.setUrlList(urls);
        } else {
            layout.setVisibility(View.GONE);
        }


        zanNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = CommonData.getCommMap(mContext);
                map.put("momId", data.getId());
                // cType is chosen from the state at tap time: -1 removes an existing like and 1
                // adds one.
                if (data.getAgree() == 1) {
                    map.put("cType", -1);
                } else {
                    map.put("cType", 1);
                }
                JSONObject jsonObject = new JSONObject(map);
                OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.momentsCollection).tag(this).upJson(jsonObject).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞圈子", response.body());
                        BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                        if (baseBean != null) {
                            if (baseBean.getCode() == 0) {
                                Drawable zanDrawable;
                                // Local state changes only after code 0, so a failed request or
                                // any other code leaves the count and icon as they were. Example:
                                // with 5 likes and not liked, a tap that gets code 0 sets agree to
                                // 1 and the count to 6. Tapping again sends -1 and returns the
                                // count to 5.
                                if (data.getAgree() == 1) {//取消点赞
                                    data.setAgree(0);
                                    zanNumFinal = data.getAdmireNum();
                                    zanNumFinal--;
                                    data.setAdmireNum(zanNumFinal);
                                    zanDrawable = mContext.getResources().getDrawable(R.mipmap.zan);
                                } else {//点赞
                                    data.setAgree(1);
                                    zanNumFinal = data.getAdmireNum();
                                    zanNumFinal++;
                                    data.setAdmireNum(zanNumFinal);
                                    zanDrawable = mContext.getResources().getDrawable(R.mipmap.zan_success);
                                }
                                // The count and icon are written to the views captured at bind
                                // time. The bean was already updated, so the next bind shows the
                                // same values.
                                zanNumTv.setText("" + zanNumFinal);
                                int dWidth = zanDrawable.getMinimumWidth();
                                int dHeight = zanDrawable.getMinimumHeight();
                                zanDrawable.setBounds(0, 0, dWidth, dHeight);
                                zanNumTv.setCompoundDrawables(zanDrawable, null, null, null); //设置左图标
                            }


                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only run the base handling. The row is left unchanged and no
                        // message is shown.
                        super.onError(response);
                    }
                });

            }
        });
        pingNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new comment dialog for this post's id, and the isShowing check
                // runs on that fresh instance.
                mCommentDg = new DialogQuanziPinglun(mContext, data.getId(), mActivity);
                if (mCommentDg != null && !mCommentDg.isShowing()) mCommentDg.show(mActivity);
            }
        });
        /**
         * 转发
         */
        zhuanNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.show(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSureCancel.dismiss();
                                // The notice closes first, and then the post text is copied and
                                // the download starts.
                                startUse(data);
                            }
                        }, null);
            }
        });
    }

    /**
     * Copies the post text to the clipboard and shows a toast. When the image string is not empty,
     * it starts the download service with the whole semicolon-separated string under the key
     * imgUrlString, so the service receives the string unsplit.
     */
    private void startUse(QuanziBean.Datas data) {
        String text = data.getContent();
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData  第一个参数label专用于显示用户的，这里填写一些显示内容即可
        ClipData mClipData = ClipData.newPlainText("Label", text);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("内容已复制至剪贴板");
        String imglist = data.getImages();
        if (!StringUtils.isEmpty(imglist)) {
            String[] arr = imglist.split(";");
            if (arr != null && arr.length > 0) {
                Intent intent = new Intent(mContext, DownloadService.class);
                intent.putExtra("imgUrlString", imglist);
                mContext.startService(intent);
            }
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_quanzi;
    }

    /**
     * Scratch value for the new like count. It is written and read inside one success callback and
     * is shared by all rows.
     */
    private int zanNumFinal;

}
