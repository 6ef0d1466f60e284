/*
 * Lists items with a title, a time and the first image of each. Each row's button reports that
 * item's id to the listener registered through the setter, and leaves any follow-up action to the
 * host.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.my.MyZanListBean;
import com.myapp.happy.view.RoundImageView;

public class MyzanListAdapter extends BaseAdapter<MyZanListBean.DataBean> {
    /**
     * Read only when a button is clicked, so it can be set after the list is filled but must be
     * set before the first tap.
     */
    protected OnBtnClickListener onBtnClickListener;
    private Context context;

    public MyzanListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, MyZanListBean.DataBean dataBean) {
        RoundImageView roundImageView = holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_name, dataBean.getTitile());
        holder.setText(R.id.id_tv_time, dataBean.getColleTime());
        Button btn = holder.getView(R.id.id_btn_go);
        // Only the first image of the semicolon-separated list is loaded. An empty string clears
        // the recycled row's picture.
        if (!StringUtils.isEmpty(dataBean.getImg())) {
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.hb1).error(R.mipmap.hb1).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).asBitmap().load(dataBean.getImg().split(";")[0]).apply(requestOptions).into(roundImageView);
        } else {
            Glide.with(context).clear(roundImageView);
        }
        // The anonymous listener captures this row's bean, so the id passed is the one bound to
        // this row. Rebinding the row replaces the listener.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnClickListener.onBtnClickListener(dataBean.getId());
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Receives the numeric id of the clicked row's item.
     */
    public interface OnBtnClickListener {
        void onBtnClickListener(int id);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_rv_myzan_list;
    }
}
