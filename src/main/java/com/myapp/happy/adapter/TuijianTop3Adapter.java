/*
 * Binds SucaiBean items to item_hot cards through the project's generic BaseAdapter, which passes
 * each position's item to toBindViewHolder. The type given at construction picks the layout. Type
 * 3 shows the item's title and insets the image 30dp from the bottom. Any other type shows the
 * image alone with no margin. Every card loads its item's first image URL and opens
 * JingXuanInforActivity with that item when tapped.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.util.DensityUtil;

public class TuijianTop3Adapter extends BaseAdapter<SucaiBean> {
    Context mContext;
    /**
     * Fixed for the adapter's life; only the value 3 changes how rows are bound.
     */
    private int type = 0;

    public TuijianTop3Adapter(Context mContext, int type) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.item_hot;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {

        CardView allContent = holder.getView(R.id.hot_id);
        ImageView imageView = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);

        // 30dp bottom margin, converted to pixels with DensityUtil.dip2px for the current context.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 30));

        // For type 3 the inset applies even with an empty title, so an item with no title gets a
        // hidden title but an image still lifted 30dp from the bottom.
        if (type == 3) {
            if (!StringUtils.isEmpty(data.getTitile())) {
                title.setVisibility(View.VISIBLE);
                title.setText(data.getTitile());
            } else {
                title.setVisibility(View.GONE);
            }
            imageView.setLayoutParams(params2);
        } else {
            title.setVisibility(View.GONE);
            imageView.setLayoutParams(params);

        }

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.circleCropTransform();
        options.transforms(new RoundedCorners(30));

        // Only the first ';'-separated URL is loaded, with the same fixed query suffix as
        // TuijianTop2Adapter.
        String images[] = data.getImg().split(";");

        Glide.with(mContext).load(images[0] + "?imageMogr2/thumbnail/400x").apply(options).into(imageView);
        allContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                // data is the item bound at this position and is captured by the listener, so a
                // tap opens the item this row last showed.
                intent.putExtra("detailsBean", data);
                mContext.startActivity(intent);
            }
        });

    }


}
