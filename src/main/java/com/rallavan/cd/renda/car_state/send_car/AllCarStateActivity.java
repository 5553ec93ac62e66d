/*
 * Shows the state of all cars in a grid and opens a car's history when a cell is tapped. onCreate
 * binds the views, gives the adapter the same list that the activity fills, and starts a
 * CarChooseMode load with this activity as the listener. carChooseSuccess parses the reply into
 * ChooseCar items, appends them to that list and refreshes the adapter. The tapped ChooseCar is
 * sent to CarHistoryActivity in a Bundle under the key chooseCar.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.send_car.adapter.AllCarStateAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.mode.CarChooseMode;
import com.rallavan.cd.renda.utils.UIControler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 所有车辆状态
 */

public class AllCarStateActivity extends BaseActivity implements CarChooseMode.CarChooseBack {


    /**
     * These three fields are not private so that the generated injector can assign the views
     * directly.
     */
    ImageView topLeftFinish;
    TextView tvTopInfo;
    GridView mListview;
    private CarChooseMode carChooseMode;
    private List<ChooseCar> chooseCarList;
    private AllCarStateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_car_state);
        ButterKnife.inject(this);
        chooseCarList = new ArrayList<>();
        tvTopInfo.setText("车辆状态");
        adapter = new AllCarStateAdapter(this, chooseCarList);
        mListview.setAdapter(adapter);
        carChooseMode = new CarChooseMode(this, "", "", "");
        // The listener is registered before loadData is called, so the reply has a receiver.
        carChooseMode.setCarChooseBack(this);
        carChooseMode.loadData();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter shows, so tapping the third cell
                // (position 2) sends the third parsed car.
                bundle.putSerializable("chooseCar", (Serializable) chooseCarList.get(position));
                UIControler.intentActivity(AllCarStateActivity.this, CarHistoryActivity.class, bundle, false);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void carChooseSuccess(String obj) {
        try {
            // Expects a reply shaped like {"body":{"data":[...]}}; a missing key or non-JSON text
            // throws JSONException, which is only logged and leaves the list unchanged.
            JSONObject jsonObject = new JSONObject(obj);
            JSONObject jsonBody = jsonObject.getJSONObject("body");
            JSONArray array = jsonBody.getJSONArray("data");
            chooseCarList.addAll(JSON.parseArray(array.toString(), ChooseCar.class));
            adapter.upData(chooseCarList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
