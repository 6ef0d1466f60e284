/*
 * CommonAdapter over TuijianBean. For each bound item it loads img with a placeholder and 30-pixel
 * rounded corners and shows the title. On tap it opens JingXuanInforActivity with img, title and
 * infor extras read from mdatas at the bound position. It matches TouxiangAdapter except for the
 * bean type and the isTouxiang extra, which is not set here.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.bean.TuijianBean;
import com.myapp.happy.view.GlideRoundImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TuijianAdapter extends CommonAdapter<TuijianBean> {
    Context mContext;
    List<TuijianBean> mdatas;

    /**
     * mdatas is the list object handed to the base adapter, so convert and the click handler read
     * it at the same index the base binds.
     */
    public TuijianAdapter(Context context, int layoutId, List<TuijianBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
        mdatas = datas;
    }


    @Override
    protected void convert(ViewHolder holder, TuijianBean item, final int position) {
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH)//优先级
                .transform(new GlideRoundImage(mContext))
                .diskCacheStrategy(DiskCacheStrategy.NONE);


        ImageView imageView = holder.getConvertView().findViewById(R.id.img);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.circleCropTransform();

        // The radius of 30 is in pixels, not dp, so the corners look smaller on denser screens.
        options.transforms(new RoundedCorners(30));
        Glide.with(mContext).load(mdatas.get(position).getImg()).apply(options).into(imageView);
        holder.setText(R.id.title, mdatas.get(position).getTitle());
        // A new listener is set at every bind, so a reused row always opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,
                        JingXuanInforActivity.class);

                intent.putExtra("img", mdatas.get(position).getImg());
                intent.putExtra("title", mdatas.get(position).getTitle());
                intent.putExtra("infor", mdatas.get(position).getTitle());


                mContext.startActivity(intent);

            }
        });
    }


}
