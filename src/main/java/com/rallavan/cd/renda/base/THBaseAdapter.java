/*
 * Base class for ListView adapters. It holds a context and a replaceable list; subclasses write
 * getView and read items through getList.
 */
package com.rallavan.cd.renda.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class THBaseAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    public THBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 换成新的数据并刷新
     */
    public void upData(List<T> list) {
        // Keeps the caller's list object itself, so later changes to that list appear after the
        // next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clear() {
        // Empties the current list in place, which also empties the list object the caller passed
        // in.
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem still needs a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
