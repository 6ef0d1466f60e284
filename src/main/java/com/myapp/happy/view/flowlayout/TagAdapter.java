package com.myapp.happy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. The data may be null (no tags); call
 * notifyDataChanged after setData to rebuild the attached layout.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (layout != null) layout.changeAdapter();
    }

    /**
     * The item is declared Object (not T): the callers' anonymous subclasses override it that way.
     */
    public abstract View getView(TagFlowLayout parent, int position, Object t);
}
