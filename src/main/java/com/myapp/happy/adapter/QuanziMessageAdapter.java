/*
 * Lists notices about posts. Each row shows the sender's avatar and name, the post text, its
 * images, and a nested list holding either the likes or the replies. The message type picks which
 * nested adapter and data list each bound row uses.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.QuanziMessageBean;
import com.myapp.happy.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class QuanziMessageAdapter extends BaseAdapter<QuanziMessageBean.DataBean
        > {
    private Context context;
    /**
     * A value of 1 selects the like list, and any other value selects the reply list.
     */
    private int messageType = 1;//1 点赞  2 评论

    public QuanziMessageAdapter(Context context, int messageType) {
        super(context);
        this.context = context;
        this.messageType = messageType;
    }

    /**
     * Only changes which nested list later binds build. Rows already on screen keep their current
     * nested adapter until they are bound again.
     */
    public void changeMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziMessageBean.DataBean dataBean) {
        ImageView head = holder.getView(R.id.head);

        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.hb1).error(R.mipmap.hb1).priority(Priority.HIGH);
        //图片圆形化  rounding
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(dataBean.getHeadImg()).apply(options).into(head);
        // An empty or null name falls back to a fixed anonymous label.
        if (TextUtils.isEmpty(dataBean.getUserName())) {
            holder.setText(R.id.name, "佚名");
        } else {
            holder.setText(R.id.name, dataBean.getUserName());
        }
        holder.setText(R.id.content, dataBean.getContent());
        NineGridTestLayout layout = holder.getView(R.id.layout_nine_grid);
        List<String> urls = new ArrayList<>();
        // StringUtils.isEmpty treats null and "" alike, so both hide the grid. Otherwise, "a;b"
        // gives two URLs.
        if (!StringUtils.isEmpty(dataBean.getImages())) {
            String[] imglist = dataBean.getImages().split(";");
            for (int i = 0; i < imglist.length; i++) {
                urls.add(imglist[i]);
            }
            layout.setUrlList(urls);
        } else {
            layout.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = holder.getView(R.id.id_rv);
        if (messageType == 1) {
            // A new nested adapter and layout manager are created on every bind, so the inner list
            // shows this bean's collection list rather than a recycled row's.
            QuanziMessageZanAdapter adapter = new QuanziMessageZanAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            adapter.refreshData(dataBean.getCollList());
        } else {
            // Any type other than 1 binds the reply list the same way.
            QuanziMessagePingAdapter adapter = new QuanziMessagePingAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            adapter.refreshData(dataBean.getReplyList());
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_quanzi_message;
    }

}
