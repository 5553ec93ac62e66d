/*
 * First step of adding a duty record. The screen loads the list of duty types from RegistTypeMode
 * and shows them in a grid with a single choice. It then opens AddResumptionActivity with the
 * chosen type code. Grid clicks keep typeCode and each item's check flag in step, and the next
 * button only continues once typeCode is non-empty.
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
import com.rallavan.cd.renda.resumption.adapter.ResumeTypeGrideAdapter;
import com.rallavan.cd.renda.resumption.bean.RegistType;
import com.rallavan.cd.renda.resumption.mode.RegistTypeMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.NoScrollGridView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddResumeOneActivity extends BaseActivity implements RegistTypeMode.RegistTypeBack {
    TextView tvTopInfo;
    NoScrollGridView mGrideview;
    ImageView topLeftFinish;
    Button btnNext;
    private ResumeTypeGrideAdapter mAdapter;
    private List<RegistType> typeList;
    private RegistTypeMode registTypeMode;
    /**
     * typeCode holds the accepted choice, and typeCode2 holds the code of the last clicked item
     * even when that item is rejected.
     */
    private String typeCode = "", typeCode2 = "";
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static AddResumeOneActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resume_one);
        ButterKnife.inject(this);
        instance = this;
        typeList = new ArrayList<>();
        tvTopInfo.setText("添加履职");
        mAdapter = new ResumeTypeGrideAdapter(this,typeList);
        mGrideview.setAdapter(mAdapter);
        // The adapter is bound to typeList before loading, so the items added later in
        // getRegistTypeSuccess can be shown by calling upData.
        registTypeMode = new RegistTypeMode(this, "0");
        registTypeMode.loadData();
        registTypeMode.setRegistTypeBack(this);
        mGrideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeCode2 = typeList.get(position).getCODE();
                // An item with code "03" cannot be chosen. The click returns before typeCode or
                // any check flag changes, so the earlier selection stays.
                if(typeCode2.equals("03")){
                    return;
                }
                typeCode = typeList.get(position).getCODE();
                // Clears every other item's flag so that at most one item shows as checked.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(i).setIsCheck(true);
                    } else {
                        typeList.get(i).setIsCheck(false);
                    }
                }
                mAdapter.upData(typeList);
            }
        });
        mGrideview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void getRegistTypeSuccess(String responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(responseResult);
            // The response must hold an array at body.data. If it does not, or parsing fails, the
            // exception is printed and typeList stays as it was.
            JSONArray newsArray = jsonObject.getJSONObject("body").getJSONArray("data");
            // The parsed items are appended, not swapped in, so each further successful response
            // adds to the items already there.
            typeList.addAll(JSON.parseArray(newsArray.toString(), RegistType.class));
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
                // typeCode stays empty until a selectable item is clicked, so pressing next before
                // that only shows a prompt.
                if (!StringUtils.isEmpty(typeCode)) {
                    //传递参数
                    Bundle bundle = new Bundle();
                    bundle.putString("typeCode", typeCode);
                    UIControler.intentActivity(this, AddResumptionActivity.class, bundle, false);
                } else {
                    ToastUtils.show("请选择履职类型");
                }
                break;
        }
    }
}
