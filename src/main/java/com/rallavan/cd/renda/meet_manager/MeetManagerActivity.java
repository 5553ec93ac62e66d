/*
 * Hosts three tab screens (meeting, file, remark) in one container. A tap hides every attached
 * fragment and then shows or lazily adds the chosen one, all in a single transaction. On creation
 * it reads the int "type" extra and opens the login screen when that value is 1. On resume, once a
 * stored token is non-empty, it selects the meeting tab a single time. Results from started
 * activities are passed on to the file and remark fragments.
 */
package com.rallavan.cd.renda.meet_manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.meet_manager.fragment.FileFragment;
import com.rallavan.cd.renda.meet_manager.fragment.MeetFragment;
import com.rallavan.cd.renda.meet_manager.fragment.RemarkFragment;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

public class MeetManagerActivity extends BaseActivity {
    /**
     * Copied from the "type" extra in onCreate; the value 1 makes the activity launch the login
     * screen right after it is created.
     */
    private int type;
    @InjectView(R.id.rbMeet)
    RadioButton rbMeet;
    @InjectView(R.id.rbFile)
    RadioButton rbFile;
    @InjectView(R.id.rbRemark)
    RadioButton rbRemark;

    private MeetFragment meetFragment;
    private FileFragment mFileFragment;
    private RemarkFragment mRemarkFragment;
    private FragmentManager mFragmentManager;
    /**
     * These tags are used both to add fragments and to find them again. A fragment that is already
     * attached can therefore be found even while its field is still null.
     */
    private String MEET = "meet", FILE = "file", REMARK = "remark";
    /**
     * Starts at 0 and is only incremented while it is 0. After the first automatic selection in
     * onResume it becomes 1, and later resumes skip that selection.
     */
    private int indext = 0;

    /**
     * Set in onCreate, so it refers to the most recently created instance.
     */
    public static MeetManagerActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_manager);
        ButterKnife.inject(this);
        mFragmentManager = getSupportFragmentManager();
        // Defaults to 0 when the extra is absent, so the login screen is not launched.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            LoginActivity.launch(this, 1);
        }

        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("info","-------------onResume--");
        // The token comes from the "user_login_file" preferences. For example, returning from
        // login with a saved token while indext is 0 shows the meeting tab and sets indext to 1.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(MeetManagerActivity.this, "user_login_file",0,"token"))&& indext == 0) {
            mFragmentManager = getSupportFragmentManager();
            rbMeet.setChecked(true);
            // Calling the click handler directly runs the same tab-switching logic as a user tap.
            onViewClicked(rbMeet);
            indext++;
        }
    }

    @OnClick({R.id.rbMeet, R.id.rbFile, R.id.rbRemark})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding all three fragments first, in the same transaction, leaves only the chosen one
        // visible after the commit.
        hintFragment(transaction);
        switch (view.getId()) {
            case R.id.rbMeet:
                // Each tab has three branches: create and add the fragment under its tag, show the
                // attached fragment found by tag while the field is null, or show the field's
                // fragment.
                if (meetFragment == null && mFragmentManager.findFragmentByTag(MEET) == null) {
                    meetFragment = new MeetFragment();
                    transaction.add(R.id.mainFlContainer, meetFragment, MEET);
                } else if (meetFragment == null && mFragmentManager.findFragmentByTag(MEET) != null) {
                    transaction.show(mFragmentManager.findFragmentByTag(MEET));
                } else {
                    if(meetFragment!=null){
                        transaction.show(meetFragment);
                    }
                }
                break;
            case R.id.rbFile:
                if (mFileFragment == null && mFragmentManager.findFragmentByTag(FILE) == null) {
                    mFileFragment = new FileFragment();
                    mFileFragment.setAct(MeetManagerActivity.this);
                    transaction.add(R.id.mainFlContainer, mFileFragment, FILE);
                } else if (mFileFragment == null && mFragmentManager.findFragmentByTag(FILE) != null) {
                    transaction.show(mFragmentManager.findFragmentByTag(FILE));
                } else {
                    if(mFileFragment!=null){
                        // When the file tab is shown again, its flag is set and its child data is
                        // reloaded. Any exception from the reload is printed, and the tab is still
                        // shown.
                        mFileFragment.isTrue = true;
                    }
                    try {
                        mFileFragment.fileChildMode.loadData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    transaction.show(mFileFragment);
                }
                break;
            case R.id.rbRemark:
                if (mRemarkFragment == null && mFragmentManager.findFragmentByTag(REMARK) == null) {
                    mRemarkFragment = new RemarkFragment();
                    transaction.add(R.id.mainFlContainer, mRemarkFragment, REMARK);
                } else if (mRemarkFragment == null && mFragmentManager.findFragmentByTag(REMARK) != null) {
                    transaction.show(mFragmentManager.findFragmentByTag(REMARK));
                } else {
                    if (mRemarkFragment != null) {
                        transaction.show(mRemarkFragment);
                    }
                    // When the remark tab is shown again, its flag is set and its start logic is
                    // run again through a direct onStart call.
                    mRemarkFragment.isTrue = true;
                    mRemarkFragment.onStart();
                }
                break;
        }
        // This commits even after the state has been saved, and in that case the change is not
        // kept for restoration.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Checks each fragment's presence by tag but hides it through the field reference.
     */
    private void hintFragment(FragmentTransaction transaction) {
        if (mFragmentManager.findFragmentByTag(MEET) != null) {
            transaction.hide(meetFragment);
        }
        if (mFragmentManager.findFragmentByTag(FILE) != null) {
            transaction.hide(mFileFragment);
        }
        if (mFragmentManager.findFragmentByTag(REMARK) != null){
            transaction.hide(mRemarkFragment);
        }
    }


    /**
     * Does not call super, so nothing is written to the bundle by this override.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The type argument reaches onCreate as the "type" extra.
     */
    public static void launch(Activity activity,int type) {
        Intent intent = new Intent(activity, MeetManagerActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each forward is wrapped separately, so an exception from the file fragment does not stop
        // the result from reaching the remark fragment.
        try {
            mFileFragment.onActivityResult(requestCode,resultCode,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mRemarkFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
