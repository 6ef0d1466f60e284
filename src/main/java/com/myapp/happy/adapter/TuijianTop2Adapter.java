/*
 * Shows SucaiBean items as image cards in a plain android.widget.BaseAdapter for AdapterView
 * widgets. Each card loads the first image URL of its item and opens JingXuanInforActivity for
 * that item when tapped. Callers hand in data through refresh, which swaps the held list and asks
 * the attached view to redraw. getView then recycles row views through a ViewHolder stored as the
 * view's tag, so the child views are looked up once per inflated row.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.util.CommUtils;

import java.util.List;

public class TuijianTop2Adapter extends android.widget.BaseAdapter {
    /**
     * Held by reference from refresh, not copied, and null until refresh is first called.
     */
    List<SucaiBean> list;
    Context mContext;

    public TuijianTop2Adapter(Context mContext) {
        this.mContext = mContext;
    }

    public void refresh(List<SucaiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 0 whenever CommUtils.listNotEmpty rejects the list, otherwise the list's size.
        return CommUtils.listNotEmpty(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no row is free for reuse, so item_hot is inflated and a new
        // holder is attached as its tag; otherwise the tag set here earlier gives back the holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_hot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        options.circleCropTransform();
        options.transforms(new RoundedCorners(30));
        // Every bind sets a fresh match-parent, zero-margin layout and hides the title, so a
        // recycled row keeps no settings from its previous item.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        holder.title.setVisibility(View.GONE);
        holder.imageView.setLayoutParams(params);
        // Img holds several URLs joined by ';' and only the first is shown: "a.jpg;b.jpg" loads
        // a.jpg with the fixed query suffix appended.
        String images[] = list.get(position).getImg().split(";");

        Glide.with(mContext).load(images[0] + "?imageMogr2/thumbnail/400x").apply(options).into(holder.imageView);
        Log.e("iamge宽度", holder.imageView.getWidth() + "***" + holder.imageView.getHeight());
        holder.allContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time, so the tap reads whatever list
                // refresh has installed by then.
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                intent.putExtra("detailsBean", list.get(position));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of item_hot, found by id once when the row is inflated.
     */
    class ViewHolder {
        protected ImageView imageView;
        protected TextView title;
        private final CardView allContent;

        public ViewHolder(View convertView) {
            imageView = convertView.findViewById(R.id.img);
            allContent = convertView.findViewById(R.id.hot_id);
            title = convertView.findViewById(R.id.title);

        }
    }
}
