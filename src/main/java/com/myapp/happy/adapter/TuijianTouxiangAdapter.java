/*
 * Binds avatar items to the item_touxiang layout. Each row shows its item's first image URL with
 * 30-pixel rounded corners and a placeholder, plus its title. Tapping the row's parent layout
 * opens JingXuanInforActivity with that item.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;

/**
 * 头像
 **/

public class TuijianTouxiangAdapter extends BaseAdapter<SucaiBean> {
    Context mContext;

    public TuijianTouxiangAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.item_touxiang;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {

        ImageView imageView = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        RelativeLayout parent = holder.getView(R.id.parent);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.circleCropTransform();
        options.transforms(new RoundedCorners(30));
        // Unlike the card adapters the URL is loaded as-is, with no query suffix: Img
        // "x.png;y.png" loads x.png.
        String images[] = data.getImg().split(";");
        Glide.with(mContext).load(images[0]).apply(options).into(imageView);
        title.setText(data.getTitile());

        // A new listener is set on every bind and replaces the one left by an earlier item on a
        // recycled row.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                intent.putExtra("detailsBean", data);
                mContext.startActivity(intent);
            }
        });
    }
}
