/*
 * Shows a list of important-work items fetched with the flag "1" and opens a detail screen for a
 * tapped item. onCreateView binds the views, wires the adapter to a shared list, registers itself
 * as the request's callback and starts the load. getFindHandleSuccess then parses the body.data
 * array into that same list and pushes it to the adapter.
 */
package com.rallavan.cd.renda.import_work.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.import_work.ImportWorkDetailActivity;
import com.rallavan.cd.renda.import_work.adapter.ImportWorkAdapter;
import com.rallavan.cd.renda.import_work.bean.ImportWork;
import com.rallavan.cd.renda.import_work.mode.FindHandleMode;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoneFragment extends Fragment implements FindHandleMode.FindHandleBack{

    @InjectView(R.id.doing_listview)
    ListView mListview;
    private ImportWorkAdapter mAdpter;
    private List<ImportWork> workList;
    private FindHandleMode findHandleMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_doing, container, false);
        // Injection must run before mListview is used on the lines below, because the field stays
        // null until then.
        ButterKnife.inject(this, v);
        // The adapter and the response handler share this one list instance. Positions in the
        // click handler therefore match the rows shown.
        workList = new ArrayList<>();
        mAdpter = new ImportWorkAdapter(getActivity(), workList);
        mListview.setAdapter(mAdpter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped item's workid is the only value passed to ImportWorkDetailActivity.
                // The detail screen must load everything else itself.
                bundle.putString("workid", workList.get(position).getWorkid());
                UIControler.intentActivity(getActivity(), ImportWorkDetailActivity.class, bundle, false);
            }
        });
        // The callback is registered before loadData, so a response that arrives will reach this
        // fragment. Without a registered callback the mode drops the result.
        findHandleMode = new FindHandleMode(getActivity(), "1");
        findHandleMode.setFindHandleBack(this);
        findHandleMode.loadData();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds mListview so the fragment does not keep the destroyed view hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void getFindHandleSuccess(String res) {
        try {
            // The response is expected to look like {"body":{"data":[...]}}. A missing key or a
            // wrong type throws JSONException before the list is touched.
            JSONObject object = new JSONObject(res);
            JSONObject jb = object.getJSONObject("body");
            JSONArray array = jb.getJSONArray("data");
            // Parsed items are appended, not replacing what is there. Each successful response
            // adds its rows after the existing ones.
            workList.addAll(JSON.parseArray(array.toString(), ImportWork.class));
            mAdpter.upData(workList);
        } catch (JSONException e) {
            // When parsing fails the trace is only printed, and the list and adapter stay as they
            // were.
            e.printStackTrace();
        }
    }
}
