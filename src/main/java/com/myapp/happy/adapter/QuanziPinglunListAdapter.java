/*
 * Binds one comment per row from QuanziPinglunListBean.DataBean: an avatar with a placeholder and
 * a circle crop, a VIP badge, a name, the content and the upload time. Before loading, the avatar
 * URL gets a query parameter derived from the clock.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.QuanziPinglunListBean;

public class QuanziPinglunListAdapter extends BaseAdapter<QuanziPinglunListBean.DataBean> {

    public QuanziPinglunListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziPinglunListBean.DataBean data) {
        ImageView item_comment_head_iv = holder.getView(R.id.item_comment_head_iv);
        String imageUrl = data.getHeadImg();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        options.centerCrop();
        // After centerCrop: a later transform replaces an earlier one.
        options.circleCrop();
        // Milliseconds modulo 100000 stay within 0..99999, so the cast to int cannot overflow. A
        // clock reading ending in 12345 turns url into url?t=12345. Because the string changes
        // over time, Glide sees a new model on a later bind and loads the image again instead of
        // reusing the cached one.
        int timestamp = (int) (System.currentTimeMillis()%100000);
        LogUtils.e(timestamp);
        String html = imageUrl + "?t=" + timestamp;
        LogUtils.e(html);
        Glide.with(mContext).load(html).apply(options).into(item_comment_head_iv);

        ImageView comment_isvip_iv = holder.getView(R.id.comment_isvip_iv);
        // The badge is shown only for isVip equal to 1, and both branches run so that reused rows
        // are reset.
        if (data.getIsVip()==1){
            comment_isvip_iv.setVisibility(View.VISIBLE);
        }else {
            comment_isvip_iv.setVisibility(View.GONE);
        }



        String userName = data.getUserName();
        // A null or empty name is replaced by the fixed placeholder name.
        if (TextUtils.isEmpty(userName)) {

            holder.setText(R.id.item_comment_name_tv, "佚名");
        } else {

            holder.setText(R.id.item_comment_name_tv, userName);
        }
        holder.setText(R.id.comment_content_tv,data.getContent());
        holder.setText(R.id.comment_time_tv,data.getUploadTime());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_comment;
    }

}
