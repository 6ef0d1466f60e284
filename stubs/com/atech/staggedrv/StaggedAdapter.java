// Stand-in for staggedrv's adapter: holds datas, subclasses create and bind the views.
package com.atech.staggedrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.atech.staggedrv.model.StaggedModel;

import java.util.ArrayList;
import java.util.List;

public abstract class StaggedAdapter<T extends StaggedModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> datas = new ArrayList<>();

    public StaggedAdapter(Context context) {
    }

    public abstract RecyclerView.ViewHolder addViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void bindView(RecyclerView.ViewHolder viewHolder, int position);

    public void refresh(List<T> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return addViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
