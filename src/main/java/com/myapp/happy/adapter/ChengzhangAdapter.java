/*
 * Fills rows of a growth-task list, each showing a name, a memo, a used/total count, an image and
 * an action button. The button is enabled, with the active background, only while used is below
 * total. A tap passes the row's code to the listener set through setOnBtnClickListener.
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
import com.myapp.happy.bean.my.ChengzhangListBean;
import com.myapp.happy.view.RoundImageView;

public class ChengzhangAdapter extends BaseAdapter<ChengzhangListBean.DataBean> {
    private Context context;
    protected OnBtnClickListener onBtnClickListener;

    public ChengzhangAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, ChengzhangListBean.DataBean bean) {
        RoundImageView img = holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_name, bean.getDisName());
        // Shown as "(used/total)"; for example, useNo 2 and no 3 give "(2/3)".
        holder.setText(R.id.id_tv_use_num, "(" + bean.getUseNo() + "/" + bean.getNo() + ")");
        holder.setText(R.id.id_tv_pay_num, bean.getMemo());
        Button btn = holder.getView(R.id.id_btn_go);
        btn.setText(bean.getBtnText());
        // Both branches set the enabled state and the background, so a recycled row never keeps
        // the previous row's look. For example, 2 of 3 enables the button and 3 of 3 greys it out.
        if(bean.getUseNo()<bean.getNo()){
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.juxing_9);
        }
        else {
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.shape_round_23_gray);
        }

        // Img may hold several URLs separated by ';', and only the first is loaded. Null or empty
        // Img clears the recycled row's picture.
        if (!StringUtils.isEmpty(bean.getImg())) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context).asBitmap()
                    .load(bean.getImg().split(";")[0])
                    .apply(options)
                    .into(img);
        } else {
            Glide.with(context).clear(img);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called with no check, so setOnBtnClickListener must run before
                // any button can be tapped.
                onBtnClickListener.onBtnClickListener(bean.getCode());
            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_rv_czzx_list;
    }

    public interface OnBtnClickListener {
        void onBtnClickListener(String code);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
