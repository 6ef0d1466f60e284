/*
 * Base for RecyclerView lists that use a single row layout. Subclasses supply the row layout and
 * fill each row. This class holds the item list, inflates rows through BaseViewHolder and forwards
 * whole-row taps to one optional listener. refreshData or clearData replaces the list and
 * addDataRefresh extends it, each followed by a full notifyDataSetChanged.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    protected setItemOnClickListener onItemClickListener;

    /**
     * Leaves mData null; getItemCount then reports 0 until refreshData or addDataRefresh supplies
     * a list.
     */
    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        // attachLayoutRes runs from this constructor, before the subclass's own fields are set, so
        // it must return a constant and not read subclass state. A result of 0 is rejected.
        mLayoutResId = attachLayoutRes();
        if (mLayoutResId == 0) {
            throw new IllegalAccessError("Layout resource ID must be valid!");
        }
    }

    public BaseAdapter(Context mContext, List<T> data) {
        mLayoutResId = attachLayoutRes();
        if (mLayoutResId == 0) {
            throw new IllegalAccessError("Layout resource ID must be valid!");
        }
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(mContext, parent, mLayoutResId);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // A new listener is set on each bind and replaces the recycled row's old one; it passes
        // the item and position of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(mData.get(position),position);
                }
            }
        });
        toBindViewHolder(holder, position, mData.get(position));
    }

    protected abstract void toBindViewHolder(BaseViewHolder viewHolder, int position, T t);

    protected abstract int attachLayoutRes();

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<T> getmData() {
        return this.mData;
    }

    /**
     * 刷新数据源
     *
     * @param data 传值进来的数据
     */
    public void refreshData(List<T> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            // Keeps the caller's list itself, not a copy, so later appends by addDataRefresh go
            // into that same list.
            mData = data;
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据源
     */
    public void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 追加数据源
     *
     * @param data 传值进来的数据
     */
    public void addDataRefresh(List<T> data) {
        // Appending to a null list starts a new one. Null data adds nothing but still refreshes.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface setItemOnClickListener<T> {
        void onClick(T mBean, int position);
    }

    public void setOnClickListener(setItemOnClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
