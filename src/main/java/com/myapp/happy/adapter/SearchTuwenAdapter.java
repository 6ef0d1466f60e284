/*
 * Binds a search-result SucaiBean to an image tile. The first entry of its semicolon-separated img
 * field is loaded into a full-width image 145dp high inside a container 150dp high. Tapping the
 * container opens JingXuanInforActivity with the whole bean as the detailsBean extra.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.view.RoundImageView;

public class SearchTuwenAdapter extends BaseAdapter<SucaiBean> {
    public SearchTuwenAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final SucaiBean data) {
        RoundImageView mImg = holder.getView(R.id.img0);
        RelativeLayout parent = holder.getView(R.id.parent);
        // "a.jpg;b.jpg" splits into two entries and only entry 0 is shown. Without a semicolon,
        // the whole string is entry 0.
        String[] mImgList = data.getImg().split(";");

        ViewGroup.LayoutParams layoutParams1 = mImg.getLayoutParams();
        layoutParams1.height = DensityUtil.dip2px(mContext, 145);
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mImg.setLayoutParams(layoutParams1);
        mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        // The fixed query suffix becomes part of the loaded URL, and so part of Glide's cache key.
        Glide.with(mContext).load(mImgList[0] + "?imageMogr2/thumbnail/400x").apply(myOptions).into(mImg);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 150));
        parent.setLayoutParams(layoutParams);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                // data is final so the listener can capture it. Passing it as an extra relies on
                // SucaiBean being Serializable.
                intent.putExtra("detailsBean", data);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_tuwen;
    }
}
