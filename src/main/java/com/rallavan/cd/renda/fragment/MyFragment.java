/*
 * Builds a profile and menu screen whose rows and icon slots are shown, hidden, relabelled and
 * routed by values in the "user_login_file" shared preferences, chiefly the comma-separated
 * "power" string. onCreateView binds the views, attaches a badge to the document icon and creates
 * the JieCiMode loader. onStart starts up to two network loads when a token is stored and fills in
 * name and position. onResume then sets visibility from "power" and "isPC", and the two click
 * handlers read the same preferences again to choose which activity to open. The callbacks parse
 * JSON replies into the badge count and the session title, and the flags isUploadCount and
 * isUploadJie decide whether a later onStart loads again.
 */
package com.rallavan.cd.renda.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.SettingActivity;
import com.rallavan.cd.renda.addressbook.AddressBookActivity;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.car_state.apply_for.CarApplyActivity;
import com.rallavan.cd.renda.car_state.driver.OderSystemActivity;
import com.rallavan.cd.renda.car_state.send_car.SendCarManagerActivity;
import com.rallavan.cd.renda.collect.MyCollect2Activity;
import com.rallavan.cd.renda.collect.MyCollectActivity;
import com.rallavan.cd.renda.document_manager.DocumentManagerActivity;
import com.rallavan.cd.renda.document_manager.mode.GetMyOfficialTotalMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.import_work.ImportWorkActivity;
import com.rallavan.cd.renda.meet_manager.MeetManagerActivity;
import com.rallavan.cd.renda.meet_room.MeetRoomActivity;
import com.rallavan.cd.renda.payment_details.PaymentDetailActivity;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;
import com.rallavan.cd.renda.rendai_meet.mode.JieCiMode;
import com.rallavan.cd.renda.resumption.RepresentResumptionActivity;
import com.rallavan.cd.renda.suggest.MySuggestActivity;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.BadgeView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both loader callback interfaces so that GetMyOfficialTotalMode and JieCiMode can hand
 * their raw JSON replies back here once this fragment is registered with setGetMyOfficialTotalBack
 * and setGetJieCiBack. Every permission helper below reads the preference file again on each call,
 * so each visibility or routing decision uses whatever "power" holds at that moment, with nothing
 * cached.
 */
public class MyFragment extends Fragment implements GetMyOfficialTotalMode.getMyOfficialTotalBack, JieCiMode.getJieCiBack {
    /**
     * myTv1, myTv2, myTv3 and myTv5 are reusable slots: haha, getViewSituation and
     * getViewJG_RenDai rewrite their text and top icon by car-permission count, so what a tap on
     * one of them means depends on the layout last applied.
     */
    @InjectView(R.id.my_tv1)
    TextView myTv1;
    @InjectView(R.id.my_tv2)
    TextView myTv2;
    @InjectView(R.id.my_tv3)
    TextView myTv3;
    @InjectView(R.id.my_tv4)
    TextView myTv4;
    @InjectView(R.id.my_tv5)
    TextView myTv5;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.user_job)
    TextView userJob;
    /**
     * Set only in getJieCiSuccess; because ButterKnife.reset in onDestroyView clears bound fields,
     * that callback tests this field for null before using it.
     */
    @InjectView(R.id.tv_rendai_name)
    TextView tvRendaiName;
    @InjectView(R.id.img_set)
    ImageView imgSet;
    @InjectView(R.id.my_tv6)
    TextView myTv6;
    @InjectView(R.id.my_tv7)
    TextView myTv7;
    /**
     * Row holding the extra car slots; haha shows it only when two or three car codes are present.
     */
    @InjectView(R.id.li_car_sate)
    LinearLayout liCarSate;
    @InjectView(R.id.li_todo)
    RelativeLayout liTodo;
    @InjectView(R.id.li_my_collect)
    RelativeLayout liMyCollect;
    @InjectView(R.id.li_rendai)
    RelativeLayout liRendai;
    @InjectView(R.id.li_document_management)
    RelativeLayout liDocumentManagement;
    /**
     * Target the badge is drawn on; the badge is attached in onCreateView after injection has
     * filled this field.
     */
    @InjectView(R.id.image_document_view)
    ImageView imageDocumentView;
    @InjectView(R.id.li_meet_manage)
    RelativeLayout liMeetManage;
    @InjectView(R.id.li_representative)
    RelativeLayout liRepresentative;
    @InjectView(R.id.li_suggest)
    RelativeLayout liSuggest;
    /**
     * Bottom bar that JiGuanShow and JiGuanHide toggle along with the document row.
     */
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Created once per view in onCreateView; getOfficialTotalSuccess updates its count and
     * visibility.
     */
    private BadgeView badgeView;
    /**
     * Starts true so the first onStart asks for the document total. Most click cases set it to
     * false before leaving, so returning from those screens skips the request. The
     * document-management click is the only case that sets it back to true.
     */
    public boolean    isUploadCount = true;//是否请求公文统计
    /**
     * Cleared only after a session reply has parsed and been shown, so each onStart asks again
     * until one load succeeds.
     */
    private boolean isUploadJie = true;

    /**
     * Replaced by a new instance on every onStart that loads, and this fragment is registered as
     * its callback each time.
     */
    private GetMyOfficialTotalMode getMyOfficialTotalMode;
    /**
     * Built once in onCreateView and reused by each onStart, which supplies the current token
     * before loading.
     */
    private JieCiMode jieciMode;//获取接次

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with the container for layout params but is not attached to it,
        // because the fragment manager adds the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my, container, false);
        // Must run before the lines below, since the badge setup reads imageDocumentView and would
        // get null before injection.
        ButterKnife.inject(this, view);
        badgeView = new BadgeView(getContext());
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setTargetView(imageDocumentView);
        // Creating the loader here relies on onCreateView always running before onStart, which
        // calls setToken and loadData on this instance.
        jieciMode = new JieCiMode(getActivity());
        jieciMode.setGetJieCiBack(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The document total is requested only when a token is stored and isUploadCount has not
        // been cleared by a click; with an empty token neither load runs.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "token"))) {
            if (isUploadCount) {
                // A fresh loader with this fragment registered as its callback is made for every
                // request.
                getMyOfficialTotalMode = new GetMyOfficialTotalMode(getActivity());
                getMyOfficialTotalMode.setGetMyOfficialTotalBack(this);
                getMyOfficialTotalMode.loadData();
            }
        }
        //获取接次信息
        String token = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "token");
        // The token is read again here so that it can be passed to the session loader, which must
        // have it set before loadData.
        if (!StringUtils.isEmpty(token)) {
            if (isUploadJie) {
                // setToken comes first so that the request carries the current login; after one
                // success isUploadJie blocks further loads.
                jieciMode.setToken(token);
                jieciMode.loadData();
            }
        }

        // Name is written as stored; position falls back to an empty string so that text left from
        // an earlier user is cleared.
        userName.setText(SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "name"));

        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "position")))
            userJob.setText(SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "position"));
        else
            userJob.setText("");
    }

    /**
     * Visibility is recomputed on every resume because "power" and "isPC" may have changed while
     * another screen, such as login or settings, was in front.
     */
    @Override
    public void onResume() {
        LogUtil.i("info", "---------onResume---" + getPower("db", "jg"));
        super.onResume();

        // hasRenDai yields "rendai" only when "isPC" is "1"; any other value hides the row.
        if (hasRenDai().equals("rendai")) {
            liRendai.setVisibility(View.VISIBLE);
        } else {
            liRendai.setVisibility(View.GONE);
        }
        // getPower("db","jg") always lists "db" before "jg", whatever their order in storage. For
        // example, a stored "jg,5,db" gives "db,jg" and takes the third branch, while "5" alone
        // gives "" and reaches the final branch that hides both groups. Each condition calls
        // getPower again.
        if (getPower("db", "jg").equals("db")) {//代表
            liMyCollect.setVisibility(View.VISIBLE);
            daibiaoShow();
            JiGuanHide();
        } else if (getPower("db", "jg").equals("jg")) {//机关
            liMyCollect.setVisibility(View.VISIBLE);
            daibiaoHide();
            // JiGuanShow makes myTv1 and myTv2 visible, and haha then refines the slots by car
            // count. For counts 0 and 1 haha leaves myTv1 and myTv2 as JiGuanShow set them.
            JiGuanShow();
            haha();
        } else if (getPower("db", "jg").equals("db,jg")) {//机关和代表
            liMyCollect.setVisibility(View.VISIBLE);
            daibiaoShow();
            JiGuanShow();
            haha();
        } else {//不存在机关和代表
            liMyCollect.setVisibility(View.GONE);
            daibiaoHide();
            JiGuanHide();
        }
    }

    /**
     * Lays out the car slots by the number of "20", "21" and "23" entries. Zero hides the row and
     * myTv5. One shows only myTv5. Two shows the row with myTv5 and myTv1. Three fills myTv5,
     * myTv1 and myTv2 in a fixed order. Each count test calls getPowerCarNumber again, and a count
     * above three matches no branch and changes nothing.
     */
    public void haha() {
        if (getPowerCarNumber() <= 0) {
            liCarSate.setVisibility(View.GONE);
            myTv5.setVisibility(View.GONE);
        } else if (getPowerCarNumber() == 1) {
            liCarSate.setVisibility(View.GONE);
            myTv5.setVisibility(View.VISIBLE);

            // With a single car code only one test can match; the code comments label "20" as
            // driver, "21" as vehicle review and "23" as vehicle application.
            if (getCarString("20")) {//司机
                myTv5.setText("司机");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the drawable's minimum size first; without this step the icon would not
                // appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
            } else if (getCarString("21")) {//车辆审核
                myTv5.setText("车辆审核");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
            } else if (getCarString("23")) {//车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
            }

        } else if (getPowerCarNumber() == 2) {
            // INVISIBLE rather than GONE keeps myTv2's space in the row, so myTv5 and myTv1 keep
            // their positions.
            liCarSate.setVisibility(View.VISIBLE);
            myTv5.setVisibility(View.VISIBLE);
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.INVISIBLE);

            // Whichever pair is present, "23" takes myTv5 when it appears, and otherwise "20"
            // does. For example, "jg,21,23" fails the first test, matches the second, and gives
            // myTv5 the application label and myTv1 the review label. A duplicated code such as
            // "20,20" counts as 2 but matches no pair, so no label is written.
            if (getCarString("20") && getCarString("21")) {//司机，车辆审核
                myTv5.setText("司机");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
                myTv1.setText("车辆审核");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable2, null, null);

            } else if (getCarString("21") && getCarString("23")) {//车辆审核,车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
                myTv1.setText("车辆审核");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable2, null, null);
            } else if (getCarString("20") && getCarString("23")) {//司机,车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
                myTv1.setText("司机");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable2, null, null);
            }

        } else if (getPowerCarNumber() == 3) {
            // With all three codes the assignment is fixed: application on myTv5, review on myTv1
            // and driver on myTv2, matching the routes in onViewClicked2.
            liCarSate.setVisibility(View.VISIBLE);
            myTv5.setVisibility(View.VISIBLE);
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.VISIBLE);

            myTv5.setText("车辆申请");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myTv5.setCompoundDrawables(null, drawable, null, null);

            myTv1.setText("车辆审核");
            Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            myTv1.setCompoundDrawables(null, drawable2, null, null);

            myTv2.setText("司机");
            Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            myTv2.setCompoundDrawables(null, drawable3, null, null);
        }
    }

    /**
     * Applies the same car labelling as haha but sets myTv1 and myTv2 visibility directly instead
     * of toggling liCarSate, and always makes myTv3 invisible first. Count 0 hides myTv5 with GONE
     * and makes the other slots invisible.
     */
    public void getViewSituation() {
        myTv3.setVisibility(View.INVISIBLE);
        if (getPowerCarNumber() <= 0) {//0个车权限
            myTv1.setVisibility(View.INVISIBLE);
            myTv2.setVisibility(View.INVISIBLE);
            myTv5.setVisibility(View.GONE);

        } else if (getPowerCarNumber() == 1) {//1个车权限
            // With one code only myTv5 is shown; the invisible slots still reserve their space.
            myTv1.setVisibility(View.INVISIBLE);
            myTv2.setVisibility(View.INVISIBLE);
            myTv5.setVisibility(View.VISIBLE);

            if (getCarString("20")) {//司机
                myTv5.setText("司机");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
            } else if (getCarString("21")) {//车辆审核
                myTv5.setText("车辆审核");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
            } else if (getCarString("23")) {//车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
            }

        } else if (getPowerCarNumber() == 2) {//2个车权限
            // Same pair-to-slot mapping as in haha: "23" takes myTv5 when present, otherwise "20"
            // does, and the remaining code goes to myTv1.
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.INVISIBLE);
            myTv5.setVisibility(View.VISIBLE);
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.INVISIBLE);

            if (getCarString("20") && getCarString("21")) {//司机，车辆审核
                myTv5.setText("司机");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
                myTv1.setText("车辆审核");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable2, null, null);

            } else if (getCarString("21") && getCarString("23")) {//车辆审核,车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
                myTv1.setText("车辆审核");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable2, null, null);
            } else if (getCarString("20") && getCarString("23")) {//司机,车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable, null, null);
                myTv1.setText("司机");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable2, null, null);
            }

        } else if (getPowerCarNumber() == 3) {//3个车权限
            // All three codes give the fixed layout of application, review and driver on myTv5,
            // myTv1 and myTv2.
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.VISIBLE);
            myTv5.setVisibility(View.VISIBLE);
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.VISIBLE);

            myTv5.setText("车辆申请");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_15);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myTv5.setCompoundDrawables(null, drawable, null, null);

            myTv1.setText("车辆审核");
            Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            myTv1.setCompoundDrawables(null, drawable2, null, null);

            myTv2.setText("司机");
            Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            myTv2.setCompoundDrawables(null, drawable3, null, null);
        }
    }

    /**
     * Adds a meeting entry with the my_13 icon to the first slot left free by the car entries.
     * With count 0 it goes to myTv5, with 1 to myTv1, with 2 to myTv2 and with 3 to myTv3. Car
     * labels are placed exactly as in haha.
     */
    public void getViewJG_RenDai() {
        if (getPowerCarNumber() <= 0) {//0个车权限
            myTv1.setVisibility(View.INVISIBLE);
            myTv2.setVisibility(View.INVISIBLE);
            myTv3.setVisibility(View.INVISIBLE);
            myTv5.setVisibility(View.VISIBLE);

            myTv5.setText("人代会");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_13);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myTv5.setCompoundDrawables(null, drawable, null, null);
        } else if (getPowerCarNumber() == 1) {//1个车权限
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.INVISIBLE);
            myTv3.setVisibility(View.INVISIBLE);
            myTv5.setVisibility(View.VISIBLE);

            // With one car code myTv5 keeps the car label chosen below and myTv1 takes the meeting
            // entry.
            myTv1.setText("人代会");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_13);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myTv1.setCompoundDrawables(null, drawable, null, null);

            if (getCarString("20")) {//司机
                myTv5.setText("司机");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable2, null, null);
            } else if (getCarString("21")) {//车辆审核
                myTv5.setText("车辆审核");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable2, null, null);
            } else if (getCarString("23")) {//车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable2, null, null);
            }

        } else if (getPowerCarNumber() == 2) {//2个车权限
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.VISIBLE);
            myTv3.setVisibility(View.INVISIBLE);
            myTv5.setVisibility(View.VISIBLE);

            // With two codes the car pair fills myTv5 and myTv1 as in haha, and the meeting entry
            // moves to myTv2.
            myTv2.setText("人代会");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_13);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myTv2.setCompoundDrawables(null, drawable, null, null);

            if (getCarString("20") && getCarString("21")) {//司机，车辆审核
                myTv5.setText("司机");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable2, null, null);

                myTv1.setText("车辆审核");
                Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable3, null, null);

            } else if (getCarString("21") && getCarString("23")) {//车辆审核,车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable2, null, null);

                myTv1.setText("车辆审核");
                Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable3, null, null);
            } else if (getCarString("20") && getCarString("23")) {//司机,车辆申请
                myTv5.setText("车辆申请");
                Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.my_15);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myTv5.setCompoundDrawables(null, drawable2, null, null);
                myTv1.setText("司机");
                Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                myTv1.setCompoundDrawables(null, drawable3, null, null);
            }

        } else if (getPowerCarNumber() == 3) {//3个车权限
            myTv1.setVisibility(View.VISIBLE);
            myTv2.setVisibility(View.VISIBLE);
            myTv5.setVisibility(View.VISIBLE);
            myTv3.setVisibility(View.VISIBLE);

            // With all three codes the only free slot is myTv3, which is the one slot whose click
            // in onViewClicked2 always opens RenDaiMeetActivity.
            myTv3.setText("人代会");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.my_13);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myTv3.setCompoundDrawables(null, drawable, null, null);

            myTv5.setText("车辆申请");
            Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.my_15);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            myTv5.setCompoundDrawables(null, drawable2, null, null);

            myTv1.setText("车辆审核");
            Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.ic_shenqin);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            myTv1.setCompoundDrawables(null, drawable3, null, null);

            myTv2.setText("司机");
            Drawable drawable4 = getContext().getResources().getDrawable(R.mipmap.ic_driver);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            myTv2.setCompoundDrawables(null, drawable4, null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no references to the destroyed view
        // tree. Loader callbacks that arrive later must therefore check the fields for null.
        ButterKnife.reset(this);
    }

    /**
     * Handles taps on the menu rows. The token is read once for the login checks, and several rows
     * route to a login path or a toast when it is empty.
     */
    @OnClick({R.id.li_todo, R.id.li_my_collect, R.id.li_rendai, R.id.li_document_management, R.id.li_meet_manage, R.id.li_representative, R.id.li_suggest})
    public void onViewClicked(View view) {
        String token = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "token");
        switch (view.getId()) {
            case R.id.li_todo:
                // Clearing the flag means returning from this screen does not request the document
                // total again.
                isUploadCount = false;
                UIControler.intentActivity(getActivity(), AddressBookActivity.class, false);
                break;
            case R.id.li_my_collect://我的收藏
                isUploadCount = false;
                if (!StringUtils.isEmpty(SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "token"))) {
                    // "db" alone opens the collection list with fileType "01", "jg" alone opens it
                    // with "02", and both open MyCollect2Activity. If neither is present nothing
                    // opens, although onResume has already hidden this row in that case.
                    if (getPower2("db", "jg").equals("db")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fileType", "01");
                        UIControler.intentActivity(getActivity(), MyCollectActivity.class, bundle, false);
                    } else if (getPower2("db", "jg").equals("jg")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fileType", "02");
                        UIControler.intentActivity(getActivity(), MyCollectActivity.class, bundle, false);
                    } else if (getPower2("db", "jg").equals("db,jg")) {
                        UIControler.intentActivity(getActivity(), MyCollect2Activity.class, false);
                    }
                } else {
                    // With no token the login screen is opened and a toast asks the user to log
                    // in.
                    UIControler.intentActivity(getActivity(), LoginActivity.class, false);
                    ToastUtils.show("请先登录");
                }

                break;
            case R.id.li_rendai:
                UIControler.intentActivity(getActivity(), RenDaiMeetActivity.class, false);
                break;
            case R.id.li_document_management://公文管理
                // The only click that sets the flag back to true, so the next onStart requests the
                // badge total again.
                isUploadCount = true;
                if (StringUtils.isEmpty(token)) {
                    // Without a token the activity's static launch is called with 1 instead of the
                    // plain intent, and a login toast is shown.
                    DocumentManagerActivity.launch(getActivity(), 1);
                    ToastUtils.show("请先登录");
                } else {
                    UIControler.intentActivity(getActivity(), DocumentManagerActivity.class, false);
                }
                break;
            case R.id.li_meet_manage://会议管理
                isUploadCount = false;
                if (StringUtils.isEmpty(token)) {
                    // Same login handling as document management, through
                    // MeetManagerActivity.launch with 1.
                    MeetManagerActivity.launch(getActivity(), 1);
                    ToastUtils.show("请先登录");
                } else {
                    UIControler.intentActivity(getActivity(), MeetManagerActivity.class, false);
                }
                break;
            case R.id.li_representative://代表履职
                isUploadCount = false;
                String token2 = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "token");
                // "delidid" is a second way to gain access: a non-empty value opens the screen
                // even without one of the numbered codes.
                String delidid = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "delidid");
                if (StringUtils.isEmpty(token2)) {
                    RepresentResumptionActivity.launch(getActivity(), 1);
                    ToastUtils.show("请先登录");
                } else {
                    // Access needs any of "11" to "19" in "power" or a non-empty "delidid". For
                    // example, "db,14" opens the screen, while "db" with an empty "delidid" shows
                    // the no-permission toast.
                    if (getPower("11", "12", "13", "14", "15", "16", "17", "18", "19")
                            || !StringUtils.isEmpty(delidid)) {
                        UIControler.intentActivity(getActivity(), RepresentResumptionActivity.class, false);
                    } else {
                        ToastUtils.show("抱歉,您暂时没有代表操作权限");
                    }
                }
                break;
            case R.id.li_suggest://意见建议
                UIControler.intentActivity(getActivity(), MySuggestActivity.class, false);
                break;
        }
    }

    /**
     * Handles taps on the icon slots and the settings image. The car routes repeat the count and
     * pair tests used by haha, so each slot opens the screen matching the label it shows.
     */
    @OnClick({R.id.my_tv1, R.id.my_tv2, R.id.my_tv3, R.id.my_tv4, R.id.my_tv5, R.id.my_tv6, R.id.my_tv7, R.id.img_set})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.my_tv1:
                isUploadCount = false;
                // Without "jg" the method returns at once, so the slot does nothing; isUploadCount
                // has already been cleared by then.
                if (!hasJg()) {
                    return;
                }
                if (getPowerCarNumber() == 2) {
                    // For counts 2 and 3 myTv1 carries the review label unless the pair is "20"
                    // and "23", where it carries the driver label and opens OderSystemActivity.
                    // For counts 0 and 1 nothing opens.
                    if (getCarString("20") && getCarString("21")) {//司机，车辆审核
                        UIControler.intentActivity(getActivity(), SendCarManagerActivity.class, false);
                    } else if (getCarString("21") && getCarString("23")) {//车辆审核,车辆申请
                        UIControler.intentActivity(getActivity(), SendCarManagerActivity.class, false);
                    } else if (getCarString("20") && getCarString("23")) {//司机,车辆申请
                        UIControler.intentActivity(getActivity(), OderSystemActivity.class, false);
                    }
                } else if (getPowerCarNumber() == 3) {
                    UIControler.intentActivity(getActivity(), SendCarManagerActivity.class, false);
                }
                break;
            case R.id.my_tv2://司机
                isUploadCount = false;
                // myTv2 carries the driver label only when all three car codes are present, so it
                // acts only then.
                if (getPowerCarNumber() == 3) {
                    UIControler.intentActivity(getActivity(), OderSystemActivity.class, false);
                }
                break;
            case R.id.my_tv3://人代会
                // Opens without any login or permission test and, unlike most cases, leaves
                // isUploadCount unchanged.
                UIControler.intentActivity(getActivity(), RenDaiMeetActivity.class, false);
                break;
            case R.id.my_tv4:
                isUploadCount = false;
                UIControler.intentActivity(getActivity(), PaymentDetailActivity.class, false);
                break;
            case R.id.my_tv5:
                isUploadCount = false;
                LogUtil.i("info", "-------------没有关机---" + !hasJg());
                // Like myTv1, this slot needs "jg"; the log line just above records the negated
                // test.
                if (!hasJg()) {
                    return;
                }
                if (getPowerCarNumber() == 1) {
                    // With one code the route follows the label: "20" opens OderSystemActivity,
                    // "21" opens SendCarManagerActivity and "23" opens CarApplyActivity.
                    if (getCarString("20")) {
                        UIControler.intentActivity(getActivity(), OderSystemActivity.class, false);
                    } else if (getCarString("21")) {
                        UIControler.intentActivity(getActivity(), SendCarManagerActivity.class, false);
                    } else if (getCarString("23")) {
                        UIControler.intentActivity(getActivity(), CarApplyActivity.class, false);
                    }
                } else if (getPowerCarNumber() == 2) {
                    // With two codes myTv5 shows the driver label only for the pair "20" and "21";
                    // every other matched pair shows the application label and opens
                    // CarApplyActivity.
                    if (getCarString("20") && getCarString("21")) {//SIJIORCHECK
                        UIControler.intentActivity(getActivity(), OderSystemActivity.class, false);
                    } else if (getCarString("21") && getCarString("23")) {//CHECKORAPPLY
                        UIControler.intentActivity(getActivity(), CarApplyActivity.class, false);
                    } else if (getCarString("20") && getCarString("23")) {//SIJIORAPPLY
                        UIControler.intentActivity(getActivity(), CarApplyActivity.class, false);
                    }
                } else if (getPowerCarNumber() == 3) {
                    UIControler.intentActivity(getActivity(), CarApplyActivity.class, false);
                }
                break;
            case R.id.my_tv6:
                isUploadCount = false;
                UIControler.intentActivity(getActivity(), MeetRoomActivity.class, false);
                break;
            case R.id.my_tv7:
                isUploadCount = false;
                UIControler.intentActivity(getActivity(), ImportWorkActivity.class, false);
                break;

            case R.id.img_set://设置
                isUploadCount = false;
                UIControler.intentActivity(getActivity(), SettingActivity.class, false);
                break;
        }
    }

    /**
     * Shows the three rows tied to "db"; daibiaoHide is its exact inverse with GONE.
     */
    public void daibiaoShow() {
        liMeetManage.setVisibility(View.VISIBLE);
        liRepresentative.setVisibility(View.VISIBLE);
        liSuggest.setVisibility(View.VISIBLE);
    }

    public void daibiaoHide() {
        liMeetManage.setVisibility(View.GONE);
        liRepresentative.setVisibility(View.GONE);
        liSuggest.setVisibility(View.GONE);
    }

    /**
     * Shows the "jg" group: the document row, the bottom bar and the first two slots. Callers run
     * haha afterwards to adjust the slots by car count.
     */
    public void JiGuanShow() {
        liDocumentManagement.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        myTv1.setVisibility(View.VISIBLE);
        myTv2.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the "jg" group; the slots become INVISIBLE rather than GONE so that myTv5 keeps its
     * place.
     */
    public void JiGuanHide() {
        liDocumentManagement.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        myTv1.setVisibility(View.INVISIBLE);
        myTv2.setVisibility(View.INVISIBLE);
    }

    /**
     * A variant of JiGuanHide that keeps myTv1 visible and also hides myTv3.
     */
    public void JiGuanHide2() {
        liDocumentManagement.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        myTv1.setVisibility(View.VISIBLE);
        myTv2.setVisibility(View.INVISIBLE);
        myTv3.setVisibility(View.INVISIBLE);
    }

    //获取某个字段是否存在或者都存在
    public String getPower(String poser1, String poser2) {
        // Returns the requested codes that appear as exact comma-separated entries, always in
        // argument order and each at most once because of the breaks. The result is "", poser1,
        // poser2 or "poser1,poser2". Entries are not trimmed, so " jg" with a space does not match
        // "jg", and an empty stored string splits to [""], which gives "".
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        String[] str2 = str.split(",");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str2.length; i++) {
            if (str2[i].equals(poser1)) {
                // The comma is added only when something is already in the buffer, so the result
                // never starts with a separator.
                if (buffer.length() <= 0) {
                    buffer.append(str2[i]);

                } else {
                    buffer.append("," + str2[i]);
                }
                break;
            }
        }

        for (int i = 0; i < str2.length; i++) {
            if (str2[i].equals(poser2)) {
                if (buffer.length() <= 0) {
                    buffer.append(str2[i]);
                } else {
                    buffer.append("," + str2[i]);
                }
                break;
            }
        }

        return buffer.toString();
    }

    /**
     * Maps "isPC" equal to "1" to "rendai" and every other value to "haha"; onResume compares the
     * result only with "rendai".
     */
    public String hasRenDai() {
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "isPC");
        if (str.equals("1"))
            return "rendai";
        else return "haha";
    }

    //获取某个字段是否存在或者都存在
    public String getPower2(String poser1, String poser2) {
        // Same logic and result as getPower; the "my collect" click uses it to choose the
        // fileType.
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        String[] str2 = str.split(",");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str2.length; i++) {
            if (str2[i].equals(poser1)) {
                if (buffer.length() <= 0) {
                    buffer.append(str2[i]);

                } else {
                    buffer.append("," + str2[i]);
                }
                break;
            }
        }

        for (int i = 0; i < str2.length; i++) {
            if (str2[i].equals(poser2)) {
                if (buffer.length() <= 0) {
                    buffer.append(str2[i]);
                } else {
                    buffer.append("," + str2[i]);
                }
                break;
            }
        }

        return buffer.toString();
    }

    //获取某个字段
    public boolean getCarPower(String poser1) {
        // True when poser1 appears as an exact entry in "power"; the loop stops at the first
        // match.
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        boolean hasFlow = false;
        String[] str2 = str.split(",");
        for (int i = 0; i < str2.length; i++) {
            if (str2[i].equals(poser1)) {
                hasFlow = true;
                break;
            }
        }
        return hasFlow;
    }

    //获取多个字段
    public boolean getPower(String poser1, String poser2, String poser3, String poser4, String poser5, String poser6, String poser7, String poser8, String poser9) {
        // True as soon as any entry equals one of the nine arguments; the representative row
        // passes "11" to "19".
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        boolean hasFlow = false;
        String[] str2 = str.split(",");
        for (int i = 0; i < str2.length; i++) {
            if (str2[i].equals(poser1) || str2[i].equals(poser2) || str2[i].equals(poser3) || str2[i].equals(poser4) || str2[i].equals(poser5) || str2[i].equals(poser6) || str2[i].equals(poser7) || str2[i].equals(poser8) || str2[i].equals(poser9)) {
                hasFlow = true;
                break;
            }
        }
        return hasFlow;
    }

    //获取车辆权限的个数
    public int getPowerCarNumber() {
        // Counts entries equal to "20", "21" or "23". Duplicates are counted each time: "jg,20,23"
        // gives 2 and "20,20" also gives 2. The layout methods treat 0 or less, 1, 2 and 3 as
        // separate cases.
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        int k = 0;
        String[] strings = str.split(",");
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals("20") || strings[i].equals("21") || strings[i].equals("23")) {
                k++;
            }
        }
        return k;
    }

    /**
     * Exact membership test for one code. The loop has no break and scans every entry, but the
     * result is the same as stopping at the first match.
     */
    public boolean getCarString(String str) {
        String str2 = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        String[] strings = str2.split(",");
        boolean bo = false;
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(str)) {
                bo = true;
            }
        }
        return bo;
    }

    /**
     * True when "jg" is an exact entry; both car-slot clicks require it before routing.
     */
    public boolean hasJg() {
        String str = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "power");
        boolean hasFlow = false;
        String[] strings = str.split(",");
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals("jg")) {
                hasFlow = true;
                break;
            }
        }
        return hasFlow;
    }

    /**
     * Expects a reply shaped like {"body":{"total":...}}. The count is set first, and the badge is
     * then hidden for zero or less, so "3" shows 3 and "0" hides the badge. A non-numeric total
     * throws NumberFormatException, which the broad catch absorbs, leaving the badge as it was.
     */
    @Override
    public void getOfficialTotalSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject object1 = object.getJSONObject("body");
            String str = object1.getString("total");
            badgeView.setBadgeCount(Integer.parseInt(str));
            if (Integer.parseInt(str) <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getJieCiSuccess(String result) {
        // The reply can arrive after onDestroyView has cleared the bound views; returning here
        // avoids writing to a view that is gone.
        if (tvRendaiName == null) {
            return;
        }
        try {
            JSONObject object1 = new JSONObject(result);
            JSONObject object = object1.getJSONObject("body");
            // Expects body.data holding "jie" and "ci", which are placed into the fixed title
            // template; for jie "5" and ci "2" the title reads 第5届 … 第2次会议.
            JSONObject object2 = object.getJSONObject("data");
            tvRendaiName.setText("雅安市第" + object2.getString("jie") + "届人民代表大会第" + object2.getString("ci") + "次会议");
            // The flag is cleared only after the title is set, so a malformed reply throws before
            // this line and the next onStart requests the session again.
            isUploadJie = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
