/*
 * Turns PayInfo items into rows showing a name and an amount, each row inflated from
 * item_payment_detail with a ViewHolder holding its two text views.
 */
package com.rallavan.cd.renda.payment_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;

import java.util.List;

public class PaymentDetailAdapter extends THBaseAdapter<PayInfo> {

    public PaymentDetailAdapter(Context context, List<PayInfo> list) {
        super(context, list);
    }

    /**
     * Clears the base adapter's list in place and refreshes only when it had items.
     */
    public void clearAll() {
        if (getList().size() > 0) {
            getList().clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so the tag here is
        // always null and a new holder is made each time.
        View view = LayoutInflater.from(getContext()).
                inflate(R.layout.item_payment_detail, parent, false);
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        PayInfo data = getList().get(position);
        holder.tvUserName.setText(data.getName());
        holder.mTvMoney.setText(data.getValue());

        return view;
    }

    class ViewHolder {
        private TextView tvUserName;
        private TextView mTvMoney;
        public ViewHolder(View view) {
            tvUserName = (TextView) view.findViewById(R.id.name);
            mTvMoney = (TextView) view.findViewById(R.id.money);

        }
    }
}
