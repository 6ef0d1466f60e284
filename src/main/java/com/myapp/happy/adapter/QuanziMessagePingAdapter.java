/*
 * Binds one ReplyListBean entry from QuanziMessageBean to each row: the poster's avatar loaded as
 * a circle, a VIP badge, a name, a time string and the reply text. The base adapter supplies the
 * holder, inflates the layout that attachLayoutRes names, and calls toBindViewHolder once for each
 * position.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.QuanziMessageBean;

public class QuanziMessagePingAdapter extends BaseAdapter<QuanziMessageBean.DataBean.ReplyListBean> {


    public QuanziMessagePingAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziMessageBean.DataBean.ReplyListBean data) {
        ImageView head = holder.getView(R.id.head);

        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH);            //优先级


        // Circle crop with DiskCacheStrategy.NONE, so the avatar is neither written to nor read
        // from disk; only Glide's memory cache can spare a fetch from the URL.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mContext).load(data.getHeadImg()).apply(options).into(head);

        ImageView comment_isvip_iv = holder.getView(R.id.comment_isvip_iv);
        // Both branches set visibility because a reused row would otherwise keep the badge state
        // of its previous item. Only isVip equal to 1 shows the badge, and any other value hides
        // it.
        if (data.getIsVip()==1){
            comment_isvip_iv.setVisibility(View.VISIBLE);
        }else {
            comment_isvip_iv.setVisibility(View.GONE);
        }


        // A null or empty user name falls back to a fixed placeholder name.
        if (TextUtils.isEmpty(data.getUserName())) {

            holder.setText(R.id.name, "佚名");
        } else {

            holder.setText(R.id.name, data.getUserName());
        }
        holder.setText(R.id.time,data.getUploadTimeStr());
        holder.setText(R.id.content,data.getContent());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_quanzi_message_ping_list;
    }

}
