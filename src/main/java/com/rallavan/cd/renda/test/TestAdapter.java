package com.rallavan.cd.renda.test;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;

import java.util.List;

/**
 * Renders MainBean rows from the back_item layout, reusing recycled row views. Each row keeps a
 * ViewHolder in its tag, so the TextView lookups run once per inflated view.
 */
public class TestAdapter extends THBaseAdapter<MainBean>{

    public TestAdapter(Context context, List<MainBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.back_item, parent, false);
        }
        // A recycled view already carries its holder; a newly inflated one has no tag, so a holder
        // is made and stored on it.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        Log.e("************", "11111111");
        return view;
    }

    class ViewHolder {
        private TextView tvName, tvLocation, tvXingLeng, tvXingLeng2;

        /**
         * Only tvName and tvXingLeng are looked up here, so tvLocation and tvXingLeng2 stay null.
         */
        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvBackName);
            tvXingLeng = (TextView) view.findViewById(R.id.tvBackNumber);
        }

    }
}
