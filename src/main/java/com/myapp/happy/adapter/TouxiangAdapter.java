/*
 * RecyclerView adapter built on the CommonAdapter from com.zhy. The base calls convert for each
 * bound item. convert loads the item's img with a placeholder and rounded corners, sets the title,
 * and wires a tap that opens JingXuanInforActivity. The constructor keeps its own reference to the
 * data list, and both convert and the click handler read it by position.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TouxiangAdapter extends CommonAdapter<SucaiBean> {
    Context mContext;
    List<SucaiBean> mdatas;

    public TouxiangAdapter(Context context, int layoutId, List<SucaiBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
        mdatas = datas;
    }


    @Override
    protected void convert(ViewHolder holder, SucaiBean item, final int position) {


        ImageView imageView = holder.getConvertView().findViewById(R.id.img);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.circleCropTransform();

        // RoundedCorners takes its radius in pixels, so 30 gives the same pixel rounding at every
        // screen density.
        options.transforms(new RoundedCorners(30));
        Glide.with(mContext).load(mdatas.get(position).getImg()).apply(options).into(imageView);
        holder.setText(R.id.title, item.getTitile());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,
                        JingXuanInforActivity.class);

                // position is captured at bind time. The extras come from that index of mdatas,
                // with isTouxiang set to true and the title sent as both title and infor.
                intent.putExtra("img", mdatas.get(position).getImg());
                intent.putExtra("isTouxiang", true);
                intent.putExtra("title", mdatas.get(position).getTitile());
                intent.putExtra("infor", mdatas.get(position).getTitile());


                mContext.startActivity(intent);

            }
        });
    }


}
