/*
 * Fills income rows with the source name, the time and the amount followed by the coin suffix.
 */
package com.myapp.happy.adapter;

import android.content.Context;

import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralIncomeBean;

public class IntegralDetailIncomeAdapter extends BaseAdapter<IntegralIncomeBean.DataBean> {
    public IntegralDetailIncomeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, IntegralIncomeBean.DataBean bean) {
        holder.setText(R.id.id_tv_name, bean.getObjName());
        holder.setText(R.id.id_tv_time, bean.getIntegralTime());
        holder.setText(R.id.id_tv_jifen, bean.getIntegralNum() +"金币");

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_rv_integral_income;
    }
}
