/*
 * Backs a driver-picker list: it shows each driver's name, avatar and a check icon, and adds a
 * letter header where the first letter of the name's pinyin changes. Letter grouping and
 * fast-scroll lookup both assume the list is ordered by PinyinComparator. The constructors that
 * take a list sort it, and so does addAll. Tapping a row toggles that driver and updates the
 * shared counter PersonActivity.instance.checkNumber. It then rebuilds the full selection from
 * every checked entry and reports it through the getChooseNumberBack callback.
 */
package com.rallavan.cd.renda.car_state.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.apply_for.PersonActivity;
import com.rallavan.cd.renda.car_state.apply_for.bean.RiderUser2;
import com.rallavan.cd.renda.car_state.send_car.bean.DriverList;
import com.rallavan.cd.renda.car_state.view.PingYinUtil;
import com.rallavan.cd.renda.car_state.view.PinyinComparator;
import com.rallavan.cd.renda.car_state.view.ViewHolder;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 方法说明：驾驶员选择适配器
 **/
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

    // 上下文
    private Context mContext = null;
    /** 数据源*/
    private List<DriverList> UserInfos ;
    /**
     * Receives the selection after each tap; while null, taps still toggle rows and the counter
     * but nothing is reported.
     */
    private getChooseNumberBack getChooseNumberBack;
    private int flag;
    public void clear(){
        UserInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list as is, without sorting, so headers and getPositionForSection
     * depend on the caller passing pinyin-ordered data.
     */
    public void upDate(List<DriverList> list){
        UserInfos=list;
        notifyDataSetChanged();
    }

    public  void setGetChooseNumberBack(getChooseNumberBack getChooseNumberBack){
        this.getChooseNumberBack=getChooseNumberBack;
    }

    public ContactAdapter(Context mContext) {
        this.mContext = mContext;
    }
    //使用集合构造一个对象adapter
    public ContactAdapter(Context context, List<DriverList> list){
        this.mContext = context;
        this.UserInfos = list;
        // Collections.sort reorders the caller's own list in place, since the adapter keeps that
        // same reference.
        Collections.sort(UserInfos, new PinyinComparator());
    }

    //使用集合构造一个对象adapter
    public ContactAdapter(Context context, List<DriverList> list,int flag){
        this.mContext = context;
        this.UserInfos = list;
        Collections.sort(UserInfos, new PinyinComparator());
        this.flag=flag;
    }

    /**
     * Appends at the end without re-sorting, so a new driver can sit outside its letter group and
     * get its own header.
     */
    public void add(DriverList userInfo){
        UserInfos.add(userInfo);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<DriverList> userInfo){
        UserInfos.addAll(userInfo);
        // Re-sorts the whole list after the merge so each letter group stays contiguous.
        Collections.sort(UserInfos, new PinyinComparator());
        notifyDataSetChanged();
    }

    public int getCount() {
        return UserInfos.size();
    }

    public Object getItem(int position) {
        return UserInfos.get(position);
    }

    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final DriverList user = UserInfos.get(position);
        //复用相同布局
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_item, null);
        }
        //初始化对应控件数据
        ImageView iv_avatar = ViewHolder.get(convertView, R.id.contactitem_avatar_iv);
        TextView tv_catalog = ViewHolder.get(convertView, R.id.contactitem_catalog);
        TextView tv_nick = ViewHolder.get(convertView, R.id.contactitem_nick);
        LinearLayout layout = ViewHolder.get(convertView, R.id.contactitem_layout);

        ImageView checkbox=ViewHolder.get(convertView,R.id.checkbox);
        /*
         * 获取拼音的首字母
         */
        String catalog = PingYinUtil
                .converterToFirstSpell(user.getDrivername()).substring(0, 1);
/*
 * 获取当前position的catalog
 * 和position-1的catalog做对比
 * 如果不一样表示头部的字母分类不一样
 * 需要独占一行显示设置VISIBLE
 */
        if (position == 0) {
            // A header shows on the first row and wherever a row's letter differs from the row
            // above; for names whose letters run A, A, B, headers appear at rows 0 and 2 only.
            tv_catalog.setVisibility(View.VISIBLE);
            tv_catalog.setText(catalog);
        } else {
            // Recomputes the previous row's letter each time rather than storing it, so the result
            // holds for recycled views drawn in any order.
            String lastCatalog = PingYinUtil.converterToFirstSpell(
                    UserInfos.get(position - 1).getDrivername()).substring(0, 1);
            if (catalog.equals(lastCatalog)) {
                tv_catalog.setVisibility(View.GONE);
            } else {
                tv_catalog.setVisibility(View.VISIBLE);
                tv_catalog.setText(catalog);
            }
        }
        tv_nick.setText(user.getDrivername());
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(user.getPhotoaddress()), iv_avatar);
        //设置checkbox状态
        if (user.isChecked()){
            checkbox.setImageResource(R.mipmap.ic_driver_checked);
        }else {
            checkbox.setImageResource(R.mipmap.jy_checkbox_off);
        }

        //为列表项布局设置监听器
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this driver's flag and keeps the shared counter in step, which is why the
                // count used elsewhere matches the number of checked rows.
                if(user.isChecked()){
                    user.setIsChecked(false);
                    PersonActivity.instance.checkNumber--;
                }else {
                    user.setIsChecked(true);
                    PersonActivity.instance.checkNumber++;
                }

                // The selection is rebuilt from scratch on every tap, so earlier results are never
                // appended to.
                List<RiderUser2> riderUser2List=new ArrayList<>();
                StringBuffer name=new StringBuffer();
                StringBuffer id=new StringBuffer();
                if(getChooseNumberBack!=null){
                    int number=0;
                    // Entries are gathered in list order; with drivers A (id 1) and B (id 2)
                    // checked this yields names "A,B", ids "1,2" and a two-element JSON array of
                    // userid/username objects.
                    for ( int i=0;i<UserInfos.size();i++){
                        if(UserInfos.get(i).isChecked()){
                            number++;
                            //拼接姓名
                            if (name.length()==0){
                                name.append(UserInfos.get(i).getDrivername());
                            }
                            else {
                                name.append("," +UserInfos.get(i).getDrivername());
                            }
                            //拼接id
                            if (id.length()==0){
                                id.append(UserInfos.get(i).getDriverid());
                            }else {
                                id.append("," +UserInfos.get(i).getDriverid());
                            }

                            //拼接JSON
                            RiderUser2 user=new RiderUser2();
                            user.setUserid(UserInfos.get(i).getDriverid());
                            user.setUsername(UserInfos.get(i).getDrivername());
                            riderUser2List.add(user);

                        }
                    }
                    if (number>0){
                        // Passes the shared counter rather than the local count, then the JSON,
                        // the names and the ids, in that order, regardless of the interface's
                        // parameter names.
                        getChooseNumberBack.getChooseNumber(PersonActivity.instance.checkNumber, JSON.toJSONString(riderUser2List),name.toString(),id.toString());
                    }else {
                        // With nothing checked the listener still gets called, with zero and empty
                        // strings, so it can clear its display.
                        getChooseNumberBack.getChooseNumber(0, "","","");
                    }
                }
                // Redraws every row so the check icons match the toggled flags.
                notifyDataSetChanged();
            }




        });
        return convertView;
    }

    public interface getChooseNumberBack{
        void getChooseNumber(int number,String name,String userId,String passengerid);
    }

    public int getSectionForPosition(int arg0) {
        // Every position maps to section 0.
        return 0;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */

    public int getPositionForSection(int section) {
        // Scans from the top for the first driver whose uppercased pinyin initial equals the
        // section as a char code; for section 'C' (67) it returns the first C driver's index.
        for (int i = 0; i < UserInfos.size(); i++) {
            String sortStr = PingYinUtil.converterToFirstSpell(UserInfos.get(i).getDrivername()).substring(0, 1).toUpperCase();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {

                return i;
            }
        }
        // Also returns 0 when no name starts with that letter, which cannot be told apart from a
        // match on the first row.
        return 0;
    }

    public Object[] getSections() {
        // No section objects are supplied, so getSections gives callers nothing to enumerate.
        return null;
    }}
