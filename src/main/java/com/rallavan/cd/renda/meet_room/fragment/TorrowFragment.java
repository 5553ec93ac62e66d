/*
 * Shows a fixed layout, with no arguments, data loading or callbacks. onCreateView inflates
 * activity_car_detail and returns it.
 */
package com.rallavan.cd.renda.meet_room.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavan.cd.renda.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class TorrowFragment extends Fragment {

    public TorrowFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_car_detail,container,false);
        return rootView;
    }

}
