/*
 * Fills comment rows with a round avatar, a VIP badge, the commenter's name (a fixed fallback when
 * it is empty), the comment text and its time.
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
import com.myapp.happy.bean.CommentBean;

public class CommentAdapter extends BaseAdapter<CommentBean.DataBean.ListBean> {
    Context mContext;

    public CommentAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, CommentBean.DataBean.ListBean bean) {
        ImageView headImage = holder.getView(R.id.item_comment_head_iv);
        String headimg = bean.getUserHeadImg();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.head);
        requestOptions.centerCrop();
        // After centerCrop: a later transform replaces an earlier one.
        requestOptions.circleCrop();
        // Appends the current millisecond count modulo 100000 as a query value, so the avatar URL
        // changes between binds and Glide does not reuse a cached image for it. For example, a
        // clock reading ending in 12345 gives "?t=12345".
        long currentTimeMillis = System.currentTimeMillis() % 100000;
        LogUtils.e((int) currentTimeMillis);
        String joinUrl = headimg + "?t=" + currentTimeMillis;
        LogUtils.e(joinUrl);

        Glide.with(mContext).load(joinUrl).apply(requestOptions).into(headImage);

        ImageView vipExpireImage = holder.getView(R.id.comment_isvip_iv);
        // Only isVip 1 shows the badge. Any other value hides it with GONE, which also removes its
        // space.
        if (bean.getIsVip() == 1) {
            vipExpireImage.setVisibility(View.VISIBLE);
        } else {
            vipExpireImage.setVisibility(View.GONE);
        }
        String userName = bean.getUserName();
        holder.setText(R.id.item_comment_name_tv, TextUtils.isEmpty(userName) ? "佚名" : userName);

        holder.setText(R.id.comment_content_tv, bean.getComment());//正文
        holder.setText(R.id.comment_time_tv, bean.getCommentTime());//时间
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_comment;
    }
}
