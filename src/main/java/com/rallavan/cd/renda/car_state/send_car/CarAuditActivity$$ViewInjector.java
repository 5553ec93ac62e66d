/*
 * Connects a car-audit screen to its layout: inject looks up each view by resource id, stores it
 * in the matching field of the given CarAuditActivity, and attaches click listeners to the
 * clickable ones. Every listener forwards to the activity's single onViewClicked(View), so that
 * method must tell the clicked views apart itself. reset later nulls the same 24 fields. inject
 * has to run before the activity touches any of these fields, and after reset they are null until
 * inject runs again.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MyListView;

/**
 * Holds only static methods and no state; all binding state lives in the target's fields.
 */
public class CarAuditActivity$$ViewInjector {
    /**
     * The finder resolves each id against source, so source must hold a view tree that contains
     * every listed id. target is final because the anonymous listeners capture it.
     */
    public static void inject(ButterKnife.Finder finder, final CarAuditActivity target, Object source) {
        View view;
        // findRequiredView treats a missing id as an error and uses the quoted description to name
        // the field it could not bind. The cast on the next line throws ClassCastException if the
        // layout puts a different widget type under this id.
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        // The listener is attached here, right after the field is set, because the local variable
        // view is reused for the next lookup on the following line.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // Passes the clicked view (p0) through unchanged, so onViewClicked can
                        // branch on its id. The same forwarding is repeated for the other eight
                        // clickable views.
                        target.onViewClicked(p0);
                    }
                });
        // tvTopInfo and the text fields after it (up to person) are bound without listeners, so
        // clicks on them never reach onViewClicked.
        view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
        target.tvTopInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
        target.tvPerson = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
        target.carNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.person, "field 'person'");
        target.person = (TextView) view;
        // btnPass and btnDisagree share the same handler as the back icon and the row layouts, so
        // the activity's code must separate pass from disagree.
        view = finder.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onViewClicked'");
        target.btnPass = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'onViewClicked'");
        target.btnDisagree = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_car_choose, "field 'rlCarChoose' and method 'onViewClicked'");
        target.rlCarChoose = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_car_people, "field 'rlCarPeople' and method 'onViewClicked'");
        target.rlCarPeople = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_more_message, "field 'rlMoreMessage' and method 'onViewClicked'");
        target.rlMoreMessage = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The person-count, passenger and contact rows from here to liBottom are plain field
        // bindings without click listeners, unlike the car-choice, car-people and more-message
        // rows above.
        view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
        target.personNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_people_num, "field 'rlPeopleNum'");
        target.rlPeopleNum = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.passenger, "field 'passenger'");
        target.passenger = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_passenger, "field 'rlPassenger'");
        target.rlPassenger = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
        target.contact = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_link_people, "field 'rlLinkPeople'");
        target.rlLinkPeople = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.li_bottom, "field 'liBottom'");
        target.liBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
        target.rlStartTime = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
        target.rlEndTime = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Stored as the project's MyListView type, so the layout must declare that exact class or
        // a subclass under car_listview, or the cast fails.
        view = finder.findRequiredView(source, R.id.car_listview, "field 'carListview'");
        target.carListview = (MyListView) view;
        // llAddCar is the last binding and the ninth view that forwards clicks to onViewClicked.
        view = finder.findRequiredView(source, R.id.ll_add_car, "field 'llAddCar' and method 'onViewClicked'");
        target.llAddCar = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears the same 24 fields that inject assigns, in the same order. It detaches no listeners,
     * so the views keep their handlers pointing at target.
     */
    public static void reset(CarAuditActivity target) {
        // After this line runs, any code in target that reads these fields gets null until inject
        // is called again.
        target.topLeftFinish = null;
        target.tvTopInfo = null;
        target.tvPerson = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvAddress = null;
        target.carNumber = null;
        target.person = null;
        target.btnPass = null;
        target.btnDisagree = null;
        target.rlCarChoose = null;
        target.rlCarPeople = null;
        target.rlMoreMessage = null;
        target.personNumber = null;
        target.rlPeopleNum = null;
        target.passenger = null;
        target.rlPassenger = null;
        target.contact = null;
        target.rlLinkPeople = null;
        target.liBottom = null;
        target.rlStartTime = null;
        target.rlEndTime = null;
        target.carListview = null;
        target.llAddCar = null;
    }
}
