/*
 * Loads the cars for the time range held by CarChooseActivity.instance and shows them through
 * CarGoAdapter. The request is built and started once per view creation in onCreateView.
 * carChooseSuccess then appends the parsed body.data entries to chooseCarList and hands that list
 * to the adapter.
 */
package com.rallavan.cd.renda.car_state.send_car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.send_car.CarChooseActivity;
import com.rallavan.cd.renda.car_state.send_car.adapter.CarGoAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.mode.CarChooseMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoneFragment extends Fragment implements CarChooseMode.CarChooseBack {
    @InjectView(R.id.car_listview)
    ListView mListview;
    private List<ChooseCar> chooseCarList;
    private CarGoAdapter mAdapter2;
    private CarChooseMode carChooseMode;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gone_car, container, false);
        ButterKnife.inject(this, view);
        // A new list is made with each view, so rows from an earlier view are not carried into the
        // new adapter.
        chooseCarList = new ArrayList<>();
        mAdapter2 = new CarGoAdapter(getActivity(),chooseCarList);
        mListview.setAdapter(mAdapter2);
        mListview.setDivider(null);
        // startTime and endTime are read from the static CarChooseActivity.instance, so that
        // activity must have set its instance before this view is created.
        carChooseMode = new CarChooseMode(getActivity(),"1", CarChooseActivity.instance.startTime, CarChooseActivity.instance.endTime);
        carChooseMode.setCarChooseBack(this);
        carChooseMode.loadData();
        return view;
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
    public void carChooseSuccess(String info) {
        try {
            JSONObject objects = new JSONObject(info);
            JSONObject  allNews = objects.getJSONObject("body");
            JSONArray array= allNews.getJSONArray("data");
            // Entries are appended, not replaced. A JSONException from a missing body or data key
            // is printed, and the adapter is left unchanged.
            chooseCarList.addAll(JSON.parseArray(array.toString(), ChooseCar.class));
            mAdapter2.upData(chooseCarList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
