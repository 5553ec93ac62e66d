/*
 * Lists vehicles returned by CarChooseMode for the start and end times held on
 * CarChooseActivity.instance. Cars already present in CarAuditActivity.instance.chooseCarList are
 * marked as checked and take on that entry's driver details. The request is made once in
 * onCreateView. carChooseSuccess appends the parsed cars, reconciles them with the earlier choices
 * and then pushes the list to the adapter. Selection changes reported by CarStateAdapter are
 * passed on through the GetCarNumber listener, and the last reported vehicleid is kept.
 */
package com.rallavan.cd.renda.car_state.send_car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.send_car.CarAuditActivity;
import com.rallavan.cd.renda.car_state.send_car.CarChooseActivity;
import com.rallavan.cd.renda.car_state.send_car.adapter.CarStateAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.mode.CarChooseMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnGoFragment extends Fragment implements CarChooseMode.CarChooseBack {
    ListView mListview;
    private List<ChooseCar> chooseCarList;
    private CarStateAdapter mAdapter;
    private CarChooseMode carChooseMode;
    /**
     * Holds the vehicleid from the most recent adapter callback; it stays empty until one arrives
     * with a listener set.
     */
    private String vehicleid = "";

    /**
     * Optional listener. While it is null, adapter selection callbacks are ignored.
     */
    public void setGetCarNumber(GetCarNumber getCarNumber) {
        this.getCarNumber = getCarNumber;
    }

    private GetCarNumber getCarNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_gone_car, container, false);
        ButterKnife.inject(this, view);
        chooseCarList = new ArrayList<>();
        mAdapter = new CarStateAdapter(getActivity(), chooseCarList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // Reads the time window from the static CarChooseActivity.instance, so that activity's
        // instance must already be set when this view is created.
        carChooseMode = new CarChooseMode(getActivity(), "0", CarChooseActivity.instance.startTime, CarChooseActivity.instance.endTime);
        carChooseMode.setCarChooseBack(this);
        carChooseMode.loadData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter callback is set in onStart, after onCreateView has created mAdapter.
        mAdapter.setGetChooseNumbersBack(new CarStateAdapter.getChooseNumbersBack() {
            @Override
            public void getChooseNumber(int number, String vehicleid, String remarkorgname, List<ChooseCar> chooseCar) {
                // The vehicleid is stored only when a listener exists to receive it.
                if (getCarNumber != null) {
                    UnGoFragment.this.vehicleid = vehicleid;
                    getCarNumber.getCarNumberSuccess(number, UnGoFragment.this.vehicleid, remarkorgname, chooseCar);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void carChooseSuccess(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject object = jsonObject.getJSONObject("body");
            JSONArray array = object.getJSONArray("data");
            // Parsed cars are appended to the list rather than replacing it.
            chooseCarList.addAll(JSON.parseArray(array.toString(), ChooseCar.class));
            // For each car chosen earlier, every listed car with the same vehicleid is checked and
            // gets that choice's driver id, name and phone. Example: if the earlier choice holds
            // vehicle A with driver D, the listed car A is checked and shows D.
            for (int i = 0; i < CarAuditActivity.instance.chooseCarList.size(); i++) {
                String vehicleid = CarAuditActivity.instance.chooseCarList.get(i).getVehicleid();
                String driverid = CarAuditActivity.instance.chooseCarList.get(i).getDriverid();
                String drivername = CarAuditActivity.instance.chooseCarList.get(i).getDrivername();
                String dirvertel = CarAuditActivity.instance.chooseCarList.get(i).getDirvertel();
                for (int j = 0; j < chooseCarList.size(); j++) {
                    if (chooseCarList.get(j).getVehicleid().equals(vehicleid)) {
                        chooseCarList.get(j).setIsChecked(true);
                        chooseCarList.get(j).setDirvertel(dirvertel);
                        chooseCarList.get(j).setDrivername(drivername);
                        chooseCarList.get(j).setDriverid(driverid);
                    }
                }
            }
            // The adapter is updated only when the whole JSON parses. A JSONException skips this
            // step.
            mAdapter.upData(chooseCarList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback through which the adapter's selection count, vehicle id, remarkorgname and car list
     * are passed to the owner of this fragment.
     */
    public interface GetCarNumber {
        void getCarNumberSuccess(int number, String vehicleId, String remarkorgname, List<ChooseCar> chooseCar);
    }
}
