/*
 * Binds items with one or two images to rows and lets callers edit the backing list mData in
 * place. addData, removeData and replaceAll each change mData and then send the matching
 * RecyclerView notification, which keeps the view in step with the list. Each bind sizes the
 * images and the row from how many semicolon-separated URLs img holds.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TouxiangNewsAdapter extends BaseAdapter<SucaiBean> {
    private Context mContext;

    public TouxiangNewsAdapter(Context c) {
        super(c);
        mContext = c;
    }

    /**
     * Inserts list at position and announces list.size() new rows starting there. With 10 items,
     * addData(10, five items) appends them and notifies rows 10 through 14. position must lie in
     * 0..size or addAll throws IndexOutOfBoundsException. When mData is null a new list is
     * created, so only position 0 works in that case.
     */
    public void addData(int position, List<SucaiBean> list) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.addAll(position, list);
        } else {
            mData.addAll(position, list);
        }
        notifyItemRangeInserted(position, list.size());
    }

    public void removeData(int position) {
        // Without notifyItemRemoved, the view would keep showing a row that no longer exists in
        // mData.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceAll(ArrayList<SucaiBean> list) {
        mData.clear();
        // A null or empty list leaves mData empty, and notifyDataSetChanged then redraws every
        // row.
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        ImageView img0 = holder.getView(R.id.img0);
        ImageView img1 = holder.getView(R.id.img1);
        RelativeLayout parent = holder.getView(R.id.parent);
        holder.setText(R.id.title, data.getTitile());
        String[] mImgList = data.getImg().split(";");

        ViewGroup.LayoutParams layoutParams = img0.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(mContext, 145);
        layoutParams.width = DensityUtil.dip2px(mContext, 145);
        img0.setLayoutParams(layoutParams);
        img0.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each transform call replaces the previous one, so the final RoundedCorners(30) is what
        // applies.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH)            //优先级
                .circleCrop()
                .transform(new RoundedCorners(30));
        Glide.with(mContext).load(mImgList[0] + "?imageMogr2/thumbnail/400x").apply(myOptions).into(img0);
        // With two or more URLs, img1 shows the second one and the row grows to 360dp. With one
        // URL, img1 is hidden and the row is 200dp. Both branches set visibility and height
        // because a row may be reused from an item of the other kind.
        if (mImgList.length > 1) {
            ViewGroup.LayoutParams layoutParams1 = img1.getLayoutParams();
            layoutParams1.height = DensityUtil.dip2px(mContext, 145);
            layoutParams1.width = DensityUtil.dip2px(mContext, 145);
            img1.setVisibility(View.VISIBLE);
            img1.setLayoutParams(layoutParams1);
            img1.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(mContext).load(mImgList[1] + "?imageMogr2/thumbnail/400x").apply(myOptions).into(img1);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(mContext, 360));

            parent.setLayoutParams(layoutParams2);
        } else {
            img1.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(mContext, 200));
            parent.setLayoutParams(layoutParams2);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_touxiang_new;
    }
}
