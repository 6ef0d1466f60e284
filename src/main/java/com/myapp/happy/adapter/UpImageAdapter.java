package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UpImageAdapter extends CommonAdapter<String> {
    Context mContext;

    /**
     * layoutId is passed through to CommonAdapter. Each data entry is an image URL.
     */
    public UpImageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, String info, int position) {
        ImageView imageView = holder.getConvertView().findViewById(R.id.img);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.centerCrop();
        options.circleCrop();
        // The placeholder shows until the URL loads. The image is cut to a circle (circleCrop
        // comes last, since a later transform replaces an earlier one).
        Glide.with(mContext).load(info).apply(options).into(imageView);

    }
}
