/*
 * Shows SucaiBean items as fixed-height image tiles and lets callers edit the inherited mData list
 * in place. addData, removeData and replaceAll each change mData and then send the matching
 * RecyclerView change notice. The list and the notice must stay in step, so one removed item means
 * one notifyItemRemoved at that same index.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TuwenAdapter extends BaseAdapter<SucaiBean> {

    private Context mContext;

    public TuwenAdapter(Context c) {
        super(c);
        mContext = c;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_tuwen;
    }


    /**
     * 插入一组item
     *
     * @param position
     */
    public void addData(int position, List<SucaiBean> list) {
        // A null list is created first, so position must be 0 on first use; ArrayList.addAll
        // throws IndexOutOfBoundsException for any index above the current size.
        if (mData == null) {
            mData = new ArrayList<>();
            mData.addAll(position, list);
        } else {
            mData.addAll(position, list);
        }

        // The notice covers exactly the inserted range: 3 items added at 5 mark rows 5 to 7 as
        // new.
        this.notifyItemRangeInserted(position, list.size());

    }

    /**
     * 删除一条item
     *
     * @param position
     */
    public void removeData(int position) {

        // position must lie within mData's range, or List.remove throws IndexOutOfBoundsException
        // before any notice is sent.
        mData.remove(position);
        this.notifyItemRemoved(position);
    }

    /**
     * 替换所有
     *
     * @param newDatas
     */
    public void replaceAll(ArrayList<SucaiBean> newDatas) {
        mData.clear();
        // A null or empty argument leaves the list empty instead of failing.
        if (newDatas != null && newDatas.size() > 0) {
            mData.addAll(newDatas);
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        RoundImageView head = holder.getView(R.id.img0);
        RelativeLayout parent = holder.getView(R.id.parent);
        String images[] = data.getImg().split(";");
        /**
         * 文案图片显示
         */

        ViewGroup.LayoutParams layoutParams = head.getLayoutParams();
        // The image is fixed at 145dp high and the row at 150dp (set below), both converted to
        // pixels, so every tile has the same size whatever the image's shape, and CENTER_CROP
        // fills the box by cropping the overflow.
        layoutParams.height = DensityUtil.dip2px(mContext, 145);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        head.setLayoutParams(layoutParams);
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same placeholder stands in while loading and after a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        Glide.with(mContext).load(images[0] + "?imageMogr2/thumbnail/400x").
                apply(options).into(head);

        parent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 150)));
    }

}
