/*
 * Binds material items into a list, showing the title, the integral value followed by the coin
 * label, and the first image from a semicolon-separated list with rounded corners.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;

public class JingxuanMaybeImgAdapter extends BaseAdapter<SucaiBean> {


    Context mContext;

    public JingxuanMaybeImgAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean dataBean) {
        ImageView head = holder.getView(R.id.author_works_iv);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        //图片圆角化
        options.transforms(new RoundedCorners(30));
        holder.setText(R.id.author_works_name_tv, dataBean.getTitile());
        holder.setText(R.id.author_works_score_tv, dataBean.getIntegral() + "金币");
        // Splitting a non-null string always yields at least one element, so index 0 exists. For
        // example, "a.jpg;b.jpg" loads a.jpg.
        String[] imglist = dataBean.getImg().split(";");
        Glide.with(mContext).load(imglist[0]).apply(options).into(head);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.item_jingxuan_details;
    }
}
