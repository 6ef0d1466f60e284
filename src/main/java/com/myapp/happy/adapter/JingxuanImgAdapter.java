/*
 * Shows a row of rounded images from a list of URLs, sizing each item from the screen width
 * measured once in the constructor. A single image takes the screen width minus 35dp. With two or
 * more images, each takes seven eighths of that width, so the next one partly shows.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.view.GlideRoundImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JingxuanImgAdapter extends CommonAdapter<String> {

    Context mContext;
    List<String> mdatas;
    int screentWidth;

    public JingxuanImgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.mdatas = datas;
        screentWidth = DensityUtil.getScreenWidth(context);
    }


    @Override
    protected void convert(ViewHolder holder, String o, int position) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.hb1).error(R.mipmap.hb1).priority(Priority.HIGH).transform(new GlideRoundImage(mContext)).diskCacheStrategy(DiskCacheStrategy.NONE);
        ImageView imageView = holder.getConvertView().findViewById(R.id.img);

        //屏幕宽度减去35dp
        int width = screentWidth - DensityUtil.dip2px(mContext, 35.0F);
        //当数量大于1时候显示部分item
        if (mdatas.size() > 1)
            width = width * 7 / 8;
        //获取控件LayoutParams 参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The cast requires the item image to sit inside a LinearLayout. Example: a 1080px screen
        // where 35dp equals 105px gives 975px, or 975*7/8 = 853px after integer division when
        // there are several images.
        layoutParams.width = width;
        // The height wraps, and adjustViewBounds lets the image keep its aspect ratio at the fixed
        // width.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);


        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        //图片圆角化
        options.transforms(new RoundedCorners(30));
        // Loads the URL at this position with the placeholder and a 30 px corner radius.
        Glide.with(mContext).load(mdatas.get(position)).apply(options).into(imageView);
    }

}
