/*
 * Binds one CollListBean entry from QuanziMessageBean to each row: a circular avatar, a VIP badge,
 * a name and the cTime string. It has no content field. Apart from the bean type, the avatar
 * getter and the layout, the binding follows the same steps as QuanziMessagePingAdapter.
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

public class QuanziMessageZanAdapter extends BaseAdapter<QuanziMessageBean.DataBean.CollListBean> {


    public QuanziMessageZanAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziMessageBean.DataBean.CollListBean data) {
        ImageView head = holder.getView(R.id.head);

        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH);            //优先级


        // With DiskCacheStrategy.NONE nothing for this avatar goes to or comes from disk, so a
        // load that misses memory goes back to the URL.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mContext).load(data.getUserHeadImg()).apply(options).into(head);

        ImageView comment_isvip_iv = holder.getView(R.id.comment_isvip_iv);
        // Visibility is set on both paths so that a reused row cannot keep the badge of the item
        // it showed before.
        if (data.getIsVip()==1){
            comment_isvip_iv.setVisibility(View.VISIBLE);
        }else {
            comment_isvip_iv.setVisibility(View.GONE);
        }


        // A null or empty name shows the fixed placeholder name instead.
        if (TextUtils.isEmpty(data.getUserName())) {

            holder.setText(R.id.name, "佚名");
        } else {

            holder.setText(R.id.name, data.getUserName());
        }
        holder.setText(R.id.time,data.getcTime());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_quanzi_message_zan_list;
    }

}
