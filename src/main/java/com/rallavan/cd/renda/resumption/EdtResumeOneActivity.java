/*
 * Shows the first step of editing a Resume: a grid of duty types loaded through RegistTypeMode,
 * with the Resume's current type preselected. onCreate reads the Resume from the intent, seeds
 * typeCode with its current type, attaches an adapter over the shared typeList and starts the
 * load. getRegistTypeSuccess fills typeList from the JSON reply and checks the matching entry.
 * Grid taps move the single checked mark and update typeCode. The next button writes typeCode back
 * into the Resume and passes it to UpDateResumeActivity.
 */
package com.rallavan.cd.renda.resumption;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.EdtResumeTypeGrideAdapter;
import com.rallavan.cd.renda.resumption.bean.RegistType;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.mode.RegistTypeMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.NoScrollGridView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述: 编辑履职第一步——选择分类
 */
public class EdtResumeOneActivity extends BaseActivity implements RegistTypeMode.RegistTypeBack{
    public static EdtResumeOneActivity instance;
    private EdtResumeTypeGrideAdapter mAdapter;
    private RegistTypeMode registTypeMode;
    private List<RegistType> typeList;
    TextView tvTopInfo;
    NoScrollGridView mGrideview;
    ImageView topLeftFinish;
    Button btnNext;
    /**
     * typeCode is the type passed on and starts as the Resume's current type, so next works
     * without any tap. typeCode2 holds the code of the last tapped item for the "03" test.
     */
    private String typeCode = "";
    private String typeCode2 = "";
    private Resume resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resume_one);
        ButterKnife.inject(this);
        instance = this;
        typeList = new ArrayList<>();

        tvTopInfo.setText("编辑履职");

        // Requires a "Bundle" extra holding a Resume under "resume"; without it the chained calls
        // throw and onCreate fails.
        resume = (Resume)getIntent().getBundleExtra("Bundle").getSerializable("resume");
        typeCode = resume.getDutiestype();

        // The adapter receives typeList before any data arrives; filling that same list later and
        // calling upData refreshes the grid.
        mAdapter = new EdtResumeTypeGrideAdapter(this, typeList);
        mGrideview.setAdapter(mAdapter);

        registTypeMode = new RegistTypeMode(this, "0");
        registTypeMode.loadData();
        registTypeMode.setRegistTypeBack(this);
        mGrideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeCode2 =  typeList.get(position).getCODE();
                // 类型"03"不可选
                if (!typeCode2.equals("03")) {
                    typeCode = typeList.get(position).getCODE();
                    // Clears every other mark so exactly one item is checked. For example, tapping
                    // position 2 of 5 checks index 2 and unchecks 0, 1, 3 and 4. A tap on a "03"
                    // item skips all of this, so typeCode and the marks stay as they were.
                    for (int i = 0; i < typeList.size(); i++) {
                        if (i == position) {
                            typeList.get(i).setIsCheck(true);
                        } else {
                            typeList.get(i).setIsCheck(false);
                        }
                    }
                    mAdapter.upData(typeList);
                }
            }
        });

        mGrideview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void getRegistTypeSuccess(String result) {
        try {
            // Expects a reply shaped like {"body":{"data":[...]}}; any failure while parsing or
            // marking is caught and printed.
            JSONObject reasonobj = new JSONObject(result);
            JSONObject body = reasonobj.getJSONObject("body");
            JSONArray jsonarray = body.getJSONArray("data");
            typeList.addAll(JSON.parseArray(jsonarray.toString(), RegistType.class));
            //设置默认选项
            for (int i = 0; i < typeList.size(); i++) {
                // Compares against the Resume's stored type rather than typeCode, so the
                // preselection reflects the record as it was passed in.
                if (typeList.get(i).getCODE().equals(resume.getDutiestype())) {
                    typeList.get(i).setIsCheck(true);
                }
            }
            mAdapter.upData(typeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.btn_next:
                // typeCode stays empty when the passed Resume had no type and no selectable item
                // was tapped; in that case a toast asks the user to choose.
                if(!StringUtils.isEmpty(typeCode)){
                    Bundle mBundle = new Bundle();
                    resume.setDutiestype(typeCode);
                    mBundle.putSerializable("resume",resume);
                    // The Resume, now carrying the chosen type, goes to UpDateResumeActivity under
                    // the same "resume" key.
                    UIControler.intentActivity(this, UpDateResumeActivity.class,mBundle,false);
                }else{
                    ToastUtils.show("请选择履职类型");
                }
                break;
        }
    }
}
