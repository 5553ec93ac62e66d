/*
 * Binds each family member entry from the inherited list to one row of the member layout, filling
 * six text fields through a ViewHolder attached as the row's tag. Each getView call inflates a
 * fresh row, looks up its widgets once in the holder, and copies the entry's fields into them,
 * turning the numeric sex code into a display word.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.resumption.bean.Familys;

import java.util.List;

/**
 *    家庭成员的adapter
 */

public class PoorMemberAdapter extends THBaseAdapter<Familys> {


    public PoorMemberAdapter(Context context, List<Familys> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated anew on every call and convertView is not used, so each row gets its
        // own holder.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_poor_member, parent, false);
        // A freshly inflated view has no tag yet, so this lookup finds no holder and the branch
        // below creates one and stores it.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        Familys familys = getList().get(position);
        viewHolder.mTvName.setText(familys.getFamilyname());
        // The second text field is filled with the family member's telephone value from the bean.
        viewHolder.mTvGuanxi.setText(familys.getFamilytel());
        //1表示男  2女
        if(familys.getSex().equals("1")){
            viewHolder.mTvSex.setText("男");
        }else if(familys.getSex().equals("2")){
            viewHolder.mTvSex.setText("女");
        }else {
            // Any sex code other than "1" or "2", including an empty string, falls through to this
            // label.
            viewHolder.mTvSex.setText("不详");
        }
        viewHolder.mTvAge.setText(familys.getAges());
        viewHolder.mTvState.setText(familys.getHstate());
        // The field bound to the xiaoxue view id shows the member's work unit value.
        viewHolder.mTvXueLi.setText(familys.getWorkunit());
        return view;
    }

    /**
     * Caches the six text views of one row so the binding code can reach them without repeated id
     * lookups.
     */
    class  ViewHolder{
        private TextView mTvName;
        private TextView mTvGuanxi;
        private TextView mTvSex;
        private TextView mTvAge;
        private TextView mTvState;
        private TextView mTvXueLi;
        public  ViewHolder(View view){
            mTvName = view.findViewById(R.id.familyName);
            mTvGuanxi = view.findViewById(R.id.guanxi);
            mTvSex = view.findViewById(R.id.sex);
            mTvAge = view.findViewById(R.id.age);
            mTvState = view.findViewById(R.id.state);
            mTvXueLi = view.findViewById(R.id.xiaoxue);
        }
    }
}
