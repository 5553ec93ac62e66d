/*
 * Shows a searchable, index-barred list of ride users that can be checked, and returns the chosen
 * ones to the caller. Extras seed the selection: jgPersonId is a comma-separated id list, and
 * NpcGooutpeoples is the selected users as JSON. RideUserMode loads the data and calls back
 * getRideUserSuccess, which parses it and hands the groups to CustorData. CustorData flattens the
 * groups into adapter rows, pre-checking ids found in jgPersonId. Afterwards the adapter's
 * callback keeps NpcGooutpeople, jgPersonName, jgPersonId and the confirm label in step.
 * Confirming sends these three values back with RESULT_OK.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.apply_for.bean.RideUser;
import com.rallavan.cd.renda.car_state.apply_for.bean.RideUserList;
import com.rallavan.cd.renda.car_state.apply_for.bean.RiderUser2;
import com.rallavan.cd.renda.car_state.apply_for.mode.RideUserMode;
import com.rallavan.cd.renda.car_state.bean.ContactAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.DriverList;
import com.rallavan.cd.renda.car_state.view.SideBar;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonActivity extends BaseActivity implements RideUserMode.getRideUserBack{
    ListView mContactListView;
    SideBar indexBar;
    TextView tvTopInfo;
    TextView tvRInfo;
    ImageView topLeftFinish;

    public static PersonActivity instance;
    private WindowManager mWindowManager;
    private ContactAdapter adapter;
    private TextView mDialogText;
    private List<DriverList> driverLists;
    private EditText edtSearch;
    private View layout_head;
    private RideUserMode rideUserMode;
    private List<RideUserList> rideUserListList;

    private String NpcGooutpeople = "";         //被选择的乘车人员(JSON)
    private String jgPersonName = "";          //在显示的时候需要
    private String jgPersonId = "";            //在显示的时候需要Id

    /**
     * Count of selected users; it is set from jgPersonId in onCreate and recounted in CustorData.
     */
    public int checkNumber = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.inject(this);
        instance = this;
        try {
            jgPersonName = getIntent().getStringExtra("jg");
            jgPersonId = getIntent().getStringExtra("jgPersonId");
            NpcGooutpeople = getIntent().getStringExtra("NpcGooutpeoples");
        }catch (Exception e){
            e.printStackTrace();
        }
        initViews();
        tvTopInfo.setText("乘车人员管理");
        if(!StringUtils.isEmpty(jgPersonId)){
            // The count is the number of comma-separated ids, e.g. "12,34,56" gives 3;
            // String.split drops trailing empty pieces, so "12,34," gives 2.
            checkNumber = jgPersonId.split(",").length;
            tvRInfo.setText("确定(" + checkNumber + ")");
        }else{
            tvRInfo.setText("确定(0)");
        }
        // Both lists exist before any load result can fill them, and the adapter is built over
        // driverLists itself.
        driverLists = new ArrayList<>();
        rideUserListList = new ArrayList<>();
        rideUserMode = new RideUserMode(this); //加载
        // Registers this activity as the receiver of getRideUserSuccess before the first load is
        // started.
        rideUserMode.setGetRideUserBack(this);
        rideUserMode.loadData();
        adapter = new ContactAdapter(this,driverLists);
        mContactListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The overlay is removed only if it was actually attached, so that removeView is not
        // called on a view the window manager does not hold.
        if (mWindowManager != null && mDialogText != null && mDialogText.getParent() != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    private void initViews() {
        //设置右侧触摸监听
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        indexBar.setListView(mContactListView);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        // The overlay is neither touchable nor focusable, so touches and key input still reach the
        // list underneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);

        indexBar.setTextView(mDialogText);

        //效果设置
        layout_head = getLayoutInflater().inflate(R.layout.layout_head_friend,null);
        edtSearch = (EditText)layout_head.findViewById(R.id.txt_search);
        mContactListView.addHeaderView(layout_head);
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the previous selection JSON and resets the label, then reloads
                // with the typed name as a filter. jgPersonId is kept, so CustorData re-checks
                // those ids among the new rows and rebuilds NpcGooutpeople from them.
                NpcGooutpeople = "";
                tvRInfo.setText("确定(0)");
                rideUserMode.setName(s.toString());
                rideUserMode.loadData(false);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                //隐藏键盘事件
                if(getWindow().peekDecorView() != null){
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.tvRInfo:
                //隐藏键盘事件
                if(getWindow().peekDecorView() != null){
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Confirm finishes only when a selection JSON exists; otherwise it stays open and
                // shows a prompt.
                if(!StringUtils.isEmpty(NpcGooutpeople)){
                    Intent intent = new Intent();
                    intent.putExtra("NpcGooutpeoples",NpcGooutpeople);
                    intent.putExtra("jg",jgPersonName);
                    intent.putExtra("jgPersonId",jgPersonId);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    ToastUtils.show("请选择乘车人");
                }
                break;
        }
    }

    @Override
    public void getRideUserSuccess(String json) {
        // Clearing all three first makes each load replace the rows instead of appending to them;
        // if parsing then fails, the list stays empty.
        rideUserListList.clear();
        driverLists.clear();
        adapter.clear();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject body = object.getJSONObject("body");
            JSONArray array = body.getJSONArray("data");
            // The expected shape is body.data as an array of groups, and fastjson maps each group
            // onto a RideUserList bean.
            List<RideUserList> rideUserLists = JSON.parseArray(array.toString(),RideUserList.class);
            rideUserListList.addAll(rideUserLists);
            CustorData(rideUserListList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens every group's rideuser entries into one row list in order, and builds the selected
     * subset as RiderUser2 objects. For example, groups of 2 and 1 users with jgPersonId "u1,u3"
     * give 3 rows, 2 of them checked, and the label reads 确定(2).
     */
    public void CustorData(List<RideUserList> rideList){
        try {
            int count = 0;
            List<RiderUser2> riders = new ArrayList<RiderUser2>();
            for(int i=0; i<rideList.size(); i++){
                for(int j=0; j<rideList.get(i).getRideuser().size(); j++){
                    DriverList driverList = new DriverList();
                    // Each entry is cast to RideUser, because getRideuser() items are handled
                    // through that type here.
                    if(isClickEd(((RideUser) rideList.get(i).getRideuser().get(j)).getUserid())){
                        driverList.setIsChecked(true);
                        count +=1;
                        RiderUser2 riderUser2 = new RiderUser2();
                        riderUser2.setUserid(((RideUser) rideList.get(i).getRideuser().get(j)).getUserid());
                        riderUser2.setUsername(((RideUser) rideList.get(i).getRideuser().get(j)).getUsername());
                        riders.add(riderUser2);
                    }else{
                        driverList.setIsChecked(false);
                    }
                    driverList.setDriverid(((RideUser) rideList.get(i).getRideuser().get(j)).getUserid());
                    driverList.setDrivername(((RideUser) rideList.get(i).getRideuser().get(j)).getUsername());
                    driverList.setPhotoaddress(((RideUser) rideList.get(i).getRideuser().get(j)).getHeadpicpath());
                    driverLists.add(driverList);
                }
                // These run after each group, so after the loop they reflect every group. If the
                // list is empty they are never reached and the previous count, JSON and label
                // remain.
                checkNumber = count;
                NpcGooutpeople = JSON.toJSONString(riders);
                tvRInfo.setText("确定(" + count + ")");
            }

            // The callback is set on every load; later checks made in the adapter overwrite the
            // selection fields with the adapter's values. checkNumber is not changed by the
            // callback.
            adapter.upDate(driverLists);
            adapter.setGetChooseNumberBack(new ContactAdapter.getChooseNumberBack() {
                @Override
                public void getChooseNumber(int number,String NpcGooutpeoples,String jg,String jgPersonId) {
                    tvRInfo.setText("确定(" + number + ")");
                    NpcGooutpeople = NpcGooutpeoples;
                    jgPersonName = jg;
                    // The qualified name is needed because the parameter jgPersonId shadows the
                    // field.
                    PersonActivity.this.jgPersonId = jgPersonId;
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Matching is exact and whole-id against each comma-separated piece, so for "12,34" the id "3"
     * or "123" is not a match. An empty jgPersonId matches nothing.
     */
    public boolean isClickEd(String id){
        boolean isClick = false;
        if(!StringUtils.isEmpty(jgPersonId)){
            String[] isClickArray = jgPersonId.split(",");
            for(int i=0; i<isClickArray.length; i++){
                if(id.equals(isClickArray[i])){
                    isClick = true;
                    break;
                }
            }
        }
        return isClick;
    }
}
