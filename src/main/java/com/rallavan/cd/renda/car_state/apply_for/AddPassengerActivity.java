/*
 * Lets the user pick institution passengers and type outside passengers for a car application,
 * then returns both to the caller with a head count. onCreate seeds four string fields from the
 * launching intent. The passenger row opens PersonActivity with request code 13, and
 * onActivityResult overwrites the chosen ids and names. The confirm text packs those fields plus
 * getCulNumber's count into the result intent. The four fields are the shared state that carries
 * selections across that round trip.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

public class AddPassengerActivity extends BaseActivity {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvRInfo;
    TextView tvPassenger;
    RelativeLayout rlChoosePassenger;
    EditText edtApplyReason;
    private String NpcGooutpeoples="";//选择人员Id
    private String outsiders="";//其他外部人员
    private String jgPersonName="";//机构人员str
    /**
     * Paired with jgPersonName; onActivityResult replaces both together from the same result.
     */
    private String jgPersonId="";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        ButterKnife.inject(this);
        try {
            jgPersonName=getIntent().getStringExtra("jgPersonName");
            jgPersonId=getIntent().getStringExtra("jgPersonId");
            outsiders=getIntent().getStringExtra("outsiders");
            NpcGooutpeoples=getIntent().getStringExtra("NpcGooutpeoples");
        }catch (Exception e){
            e.printStackTrace();
        }
        tvTopInfo.setText("新增乘车人员");
        tvRInfo.setText("确定");
        // Previously chosen names and typed outsiders from the caller are shown again, so
        // reopening the screen edits the earlier selection.
        tvPassenger.setText(jgPersonName);
        edtApplyReason.setText(outsiders);
        tvRInfo.setTextColor(Color.rgb(182, 32, 25));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_choose_passenger:
                Intent intent=new Intent(this,PersonActivity.class);
                intent.putExtra("jgPersonId",jgPersonId);
                intent.putExtra("NpcGooutpeoples",NpcGooutpeoples);
                // The selection screen receives the names under the key "jg", not "jgPersonName",
                // and returns them under "jg" as well.
                intent.putExtra("jg",jgPersonName);
               // Request code 13 must match the check in onActivityResult, otherwise the returned
               // selection is ignored.
               startActivityForResult(intent,13);
                break;
            case R.id.tvRInfo:

                // Hides the soft keyboard before leaving so it does not stay open over the calling
                // screen.
                if (getCurrentFocus() != null){   ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);}
                // Blocks confirmation only when both the picked names and the typed outsiders are
                // empty; either one alone is enough to continue.
                if(StringUtils.isEmpty(jgPersonName)&&StringUtils.isEmpty(edtApplyReason.getText().toString())){
                    ToastUtils.show("请确认乘车人");
                    return;
                }
                Intent intent1=new Intent();
                intent1.putExtra("NpcGooutpeoples",NpcGooutpeoples);
                // Full-width Chinese commas are turned into ASCII commas so the caller and
                // getCulNumber see one separator.
                intent1.putExtra("outsiders",edtApplyReason.getText().toString().replace("，",","));
                intent1.putExtra("jg",jgPersonName);
                intent1.putExtra("totalNum",getCulNumber());
                intent1.putExtra("jgPersonId",jgPersonId);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the request-13 screen replaces the selection; a cancelled
        // one keeps the previous values.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            NpcGooutpeoples = data.getStringExtra("NpcGooutpeoples");
            jgPersonName=data.getStringExtra("jg");
            jgPersonId=data.getStringExtra("jgPersonId");
            tvPassenger.setText(jgPersonName);
        }}
    /**
     * Counts passengers as the comma-separated entries in the outsider text plus those in
     * jgPersonName, returned as a string. For example, outsiders "x，y" become "x,y" (2) and
     * jgPersonName "a,b,c" gives 3, so the result is "5"; with both empty it is "0". String.split
     * drops trailing empty pieces, so "x,y," still counts 2, but an empty piece in the middle such
     * as "x,,y" counts as 3.
     */
    public String getCulNumber(){
        // num starts empty, so appending an int below turns it into its decimal string.
        String num="";
        String str=edtApplyReason.getText().toString().replace("，",",");
        if(!StringUtils.isEmpty(str)&&!StringUtils.isEmpty(jgPersonName)){
            String[] a=str.split(",");
            String[] b=jgPersonName.split(",");
            num+=(a.length+b.length);
        }else if(!StringUtils.isEmpty(str)&&StringUtils.isEmpty(jgPersonName)) {
            String[] a=str.split(",");
            num+=(a.length);
        }else if(StringUtils.isEmpty(str)&&!StringUtils.isEmpty(jgPersonName)) {
            String[] b=jgPersonName.split(",");
           num+=(b.length);
        }else {
            num+="0";
        }
        return num;
    }
}
