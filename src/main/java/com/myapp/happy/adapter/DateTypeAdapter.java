/*
 * Lists date categories by name and highlights the row at index click with larger, darker text.
 * The first row is highlighted until setClick picks another.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.DateTypeRspBean;

public class DateTypeAdapter extends BaseAdapter<DateTypeRspBean.DataBean> {
    Context mContext;
    private int click = 0;

    public DateTypeAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Rebinds every row, so the old highlight is cleared and the new one set. An index outside the
     * list highlights no row.
     */
    public void setClick(int i){
        click=i;
        notifyDataSetChanged();

    }


    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, DateTypeRspBean.DataBean bean) {
        TextView tv=holder.getView(R.id.textview);
        tv.setText(bean.getDisName());
        if(position==click) {
            tv.setTextSize(16);
            tv.setTextColor(mContext.getColor(R.color.textcolor));
        }else {
            tv.setTextSize(14);
            tv.setTextColor(mContext.getColor(R.color.gray66));
        }
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.item_text;
    }

}
