/*
 * Fills coin-exchange purchase rows with the goods name, the price shown as a negative coin
 * amount, the purchase time and an order-state label.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralBuyListBean;
import com.myapp.happy.view.RoundImageView;

public class JfdhAdapter extends BaseAdapter<IntegralBuyListBean.DataBean> {
    public JfdhAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, IntegralBuyListBean.DataBean bean) {
        RoundImageView img = holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_vip_name, bean.getGoodsName());
        // The leading minus marks the price as coins spent; for example, price 300 gives "-300金币".
        holder.setText(R.id.id_tv_pay_num, "-" + bean.getGoodsPrice() + "金币");
        holder.setText(R.id.id_tv_data_validity, "购买时间：" + bean.getBuyTime());
        TextView stateTv = holder.getView(R.id.id_tv_state);
        // States 0, 10, 11 and 100 have a label. Any other value shows none, so a recycled row
        // does not keep the earlier order's label.
        switch (bean.getState()) {
            case 0:
                stateTv.setText("已接单");
                break;
            case 11:
                stateTv.setText("已发货");
                break;
            case 100:
                stateTv.setText("兑换完成");
                break;
            case 10:
                stateTv.setText("未发货");
                break;
            default:
                stateTv.setText("");
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_rv_jfdh_list;
    }
}
