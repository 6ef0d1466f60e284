/*
 * Supplies hot-search entries to an AdapterView. Each row shows a display name and a number badge
 * styled by that number. refresh swaps in a new list and redraws; getCount, getItem and getView
 * all read that same list, and getView reuses rows through a ViewHolder kept as the view's tag.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SearchHotBean;
import com.myapp.happy.util.CommUtils;

import java.util.List;

public class SearchHotRecAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    /**
     * Set only by refresh, so it stays null until the first call.
     */
    private List<SearchHotBean.DataBean> list;

    public SearchHotRecAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void refresh(List<SearchHotBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 0 rows until refresh supplies a list that CommUtils.listNotEmpty accepts, so
        // getView is not asked for rows before then.
        return CommUtils.listNotEmpty(list)?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids move whenever refresh reorders or replaces
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates the layout and stores its holder as the view's tag. A
        // recycled row gets its holder back from the tag and skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_hot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchHotBean.DataBean item = list.get(position);
        holder.tvName.setText(item.getDisName());
        int disValue = item.getDisValue();
        // Concatenating with an empty string passes text. setText with a bare int would be treated
        // as a string resource id.
        holder.tvNum.setText(""+disValue);
        // disValue picks the badge: 1–2 get one gradient, 3–4 another, and any other value a flat
        // background with its own text color. The layout's white is set first, because a recycled
        // row may still hold that other color.
        holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.white));
        switch (disValue){
            case 1:
            case 2:
                holder.tvNum.setBackgroundResource(R.drawable.shape_round2_f36f18_ef9e0_top_bottom);
                break;
            case 3:
            case 4:
                holder.tvNum.setBackgroundResource(R.drawable.shape_round2_f8a416_f7bf41_top_bottom);
                break;
            default:
                holder.tvNum.setBackgroundResource(R.color.bag_color);
                holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_f8a81c));
                break;
        }
        return convertView;
    }


    /**
     * Caches the two TextViews of one row so that getView looks each one up only once per inflated
     * view.
     */
    class ViewHolder {
        protected TextView tvNum;
        protected TextView tvName;

        public ViewHolder(View view) {
            tvNum = view.findViewById(R.id.id_tv_num_bag);
            tvName = view.findViewById(R.id.id_tv_name);
        }
    }

}
