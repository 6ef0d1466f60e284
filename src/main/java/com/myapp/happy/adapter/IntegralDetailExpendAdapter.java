/*
 * Fills rows for coins spent, each with an avatar, a VIP badge, the user's name (a fixed fallback
 * when it is empty) and the amount spent.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralExpendBean;

public class IntegralDetailExpendAdapter extends BaseAdapter<IntegralExpendBean.DataBean> {
    public IntegralDetailExpendAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, IntegralExpendBean.DataBean bean) {
        ImageView headImage=holder.getView(R.id.item_comment_head_iv);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.head);
        requestOptions.circleCropTransform();
        // Rounds the avatar's corners with a radius of 30 pixels.
        requestOptions.transforms(new RoundedCorners(30));
        Glide.with(mContext).load(bean.getHeadImg()).apply(requestOptions).into(headImage);

        ImageView vipExpireImage=holder.getView(R.id.comment_isvip_iv);
        // Only isVip 1 shows the badge; any other value hides it and removes its space.
        if (bean.getIsVip()==1){
            vipExpireImage.setVisibility(View.VISIBLE);

        }else {
            vipExpireImage.setVisibility(View.GONE);
        }

        String userName = bean.getUserName();
        holder.setText(R.id.item_comment_name_tv, TextUtils.isEmpty(userName)?"佚名":userName);
        // Joins the type text, the number and the coin suffix with no separator between them.
        holder.setText(R.id.id_tv_jifen, bean.getIntegralREType()+bean.getIntegralNum()+"金币");

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_rv_integral_expend;
    }
}
