/*
 * Displays one person's record passed in through the intent: name, address, reason, sex, state,
 * contact and other fields, up to three photos, and a list of family members. onCreate reads the
 * PoorPeople object from the "Bundle" extra. initView then fills the text views and starts the
 * image loads, and after that the member list gets its adapter. Clicking the back icon only
 * finishes the activity.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.resumption.adapter.PoorMemberAdapter;
import com.rallavan.cd.renda.resumption.bean.PoorPeople;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.StringUtils;

/**
 * 功能描述: 民情贫苦详情
 */
public class PoorDetailActivity extends BaseActivity{
    ImageView topLeftFinish;
    ImageView pooerAvatter;
    TextView pooerName;
    TextView pooerAddress;
    TextView pooerCause;
    ImageView imgPoorPhoto1;
    ImageView imgPoorPhoto2;
    ImageView imgPoorPhoto3;
    MyListView mListview;
    TextView tvSex;
    TextView tvYearsOlder;
    TextView tvState;
    TextView tvAddress;
    TextView tvMobile;
    TextView tvXueli;
    TextView tvFamileysTip;
    LinearLayout liFamily;

    private PoorMemberAdapter poorMemberAdapter;
    private PoorPeople poorPeople;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poor_detail);
        ButterKnife.inject(this);
        // A "Bundle" extra with a PoorPeople under "PoorPeople" is required, because both initView
        // and the adapter dereference poorPeople.
        poorPeople = (PoorPeople)getIntent().getBundleExtra("Bundle").getSerializable("PoorPeople");
        initView();
        poorMemberAdapter = new PoorMemberAdapter(PoorDetailActivity.this, poorPeople.getFamilys());
        mListview.setAdapter(poorMemberAdapter);
        mListview.setDivider(null);
    }

    public void onViewClicked() {
        finish();
    }

    public void initView(){
        // The family hint and its container are shown and hidden together, so an empty family list
        // leaves no heading above an empty section.
        if (poorPeople.getFamilys().size()>0){
            tvFamileysTip.setVisibility(View.VISIBLE);
            liFamily.setVisibility(View.VISIBLE);
        }else{
            tvFamileysTip.setVisibility(View.GONE);
            liFamily.setVisibility(View.GONE);
        }
        pooerName.setText(poorPeople.getPoorname());
        pooerAddress.setText(poorPeople.getAddress());
        pooerCause.setText(poorPeople.getPoorreason());
        // Sex code "1" shows male, "2" shows female, and any other value shows unknown.
        if (poorPeople.getSex().equals("1")){
            tvSex.setText("男");
        }else if(poorPeople.getSex().equals("2")){
            tvSex.setText("女");
        }else{

            tvSex.setText("不详");
        }
        // An empty village falls back to the unknown text instead of leaving a blank row.
        if (!StringUtils.isEmpty(poorPeople.getVillage())){

            tvYearsOlder.setText(poorPeople.getVillage());
        }else{
            tvYearsOlder.setText("不详");
        }
        tvState.setText(poorPeople.getState());
        tvAddress.setText(poorPeople.getAddress());
        tvMobile.setText(poorPeople.getTelphone());
        tvXueli.setText(poorPeople.getVocation());
        // Any exception while splitting or loading is caught and printed, so the text already set
        // stays visible; a null path string is one such case.
        try{

            // poorimgpath is a comma-separated list. The first path feeds both the avatar and
            // photo1, and each later path up to the third fills the next slot. For example,
            // "a,b,c,d" loads a into the avatar and photo1, b into photo2 and c into photo3, and
            // ignores d.
            String[] imgs = poorPeople.getPoorimgpath().split(",");
           // The length ranges select exactly one branch: one path, two paths, or three or more.
           if (imgs.length>0 && imgs.length<2){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(imgs[0]), pooerAvatter, 0);
                GlideImgManager.glideLoader( RequestUtil.getImgUrl(imgs[0]), imgPoorPhoto1);
            }else if(imgs.length>1 && imgs.length<3){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(imgs[0]), pooerAvatter, 0);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(imgs[0]), imgPoorPhoto1);
                GlideImgManager.glideLoader( RequestUtil.getImgUrl(imgs[1]), imgPoorPhoto2);
            }else if(imgs.length>2){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(imgs[0]), pooerAvatter, 0);
                GlideImgManager.glideLoader( RequestUtil.getImgUrl(imgs[0]), imgPoorPhoto1);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(imgs[1]), imgPoorPhoto2);
                GlideImgManager.glideLoader( RequestUtil.getImgUrl(imgs[2]), imgPoorPhoto3);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
