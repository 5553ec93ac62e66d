/*
 * Hosts the app's four bottom tabs in one container and holds first use behind the privacy dialog
 * and a login check. onCreate builds or restores the tab fragments, adds them all hidden and shows
 * the first. After that, the radio group swaps the visible tab through showFragment, which keeps
 * currentFragment in step. Agreeing in the dialog saves the flag and runs checkLogin: with no
 * saved token it opens LoginActivity, otherwise GetDelidIdMode checks the saved login. The static
 * instance points at the latest screen, and setting indextCount to 1 makes the next onResume
 * switch to the "my" tab.
 */
package com.rallavan.cd.renda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.fragment.ChooseFragment;
import com.rallavan.cd.renda.fragment.HomeFragment;
import com.rallavan.cd.renda.fragment.MyFragment;
import com.rallavan.cd.renda.fragment.OrderFragment;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.privacy.DialogPrivacy;
import com.rallavan.cd.renda.privacy.SpUtil;
import com.rallavan.cd.renda.renda_representative.mode.GetDelidIdMode;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

/**
 * 主界面：首页、人大工作、待办事项、我的
 */
public class MainActivity extends BaseActivity implements DialogPrivacy.PrivacyListener {
    /**
     * Set on each onCreate, so it always refers to the most recently created screen.
     */
    public static MainActivity instance;
    /**
     * 登录已失效（在其他设备登录），避免重复提示
     */
    public boolean isLoginByOther;
    /**
     * 登录成功后置为1
     */
    public int indextCount;
    public MyFragment myFragment;
    private Fragment[] fragments;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        myFragment = new MyFragment();
        // Tab order here matches the listener below; index 3 is the "my" tab.
        fragments = new Fragment[]{new HomeFragment(), new ChooseFragment(), new OrderFragment(), myFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a recreation the fragment manager already holds the old tabs under these tags,
            // and reusing them keeps a second copy of each tab from stacking in the container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.main_container, fragments[i], "main_tab_" + i);
            }
            // Every tab starts hidden, whether restored or new, so only the one shown below is
            // visible.
            transaction.hide(fragments[i]);
        }
        // Read back from the array because a restored fragment replaces the MyFragment created
        // above.
        myFragment = (MyFragment) fragments[3];
        currentFragment = fragments[0];
        transaction.show(currentFragment).commit();
        ((RadioGroup) findViewById(R.id.main_tab_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves the current tab showing.
                switch (checkedId) {
                    case R.id.tab_home:
                        showFragment(fragments[0]);
                        break;
                    case R.id.tab_work:
                        showFragment(fragments[1]);
                        break;
                    case R.id.tab_todo:
                        showFragment(fragments[2]);
                        break;
                    case R.id.tab_my:
                        showFragment(fragments[3]);
                        break;
                }
            }
        });
        //首次使用先同意用户协议和隐私政策
        if (!SpUtil.getBoolean(this, SpUtil.NAME_PRIVACY, false)) {
            DialogPrivacy.getInstance(this).setUserAgreement().setPrivacyPolicy().setPrivacyListener(this).show();
        }
        // This runs even while the dialog is open; with the flag still false it opens no login
        // screen and only checks a token that is already saved.
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录成功后回到我的
        if (indextCount == 1) {
            // Reset first so later resumes stay on whichever tab the user picked.
            indextCount = 0;
            ((RadioButton) findViewById(R.id.tab_my)).setChecked(true);
        }
    }

    private void showFragment(Fragment fragment) {
        // Hiding instead of replacing keeps each tab's views and state alive across switches.
        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
        currentFragment = fragment;
    }

    /**
     * 未登录时打开登录（首次使用在同意协议后）；已登录时验证登录是否仍有效，失效时BaseDataMode清除登录信息并提示重新登录
     */
    private void checkLogin() {
        // The token is read from the same user_login_file preferences that a login writes.
        if (StringUtils.isEmpty(SharedPfUtils.getDatas(this, "user_login_file", 0, "token"))) {
            if (SpUtil.getBoolean(this, SpUtil.NAME_PRIVACY, false)) {
                UIControler.intentActivity(this, LoginActivity.class, false);
            }
            return;
        }
        new GetDelidIdMode(this).loadData(false);
    }

    @Override
    public void cancel() {
        // Declining the agreement closes the main screen.
        finish();
    }

    @Override
    public void sure() {
        // Saved before checkLogin so its privacy check passes and the login screen can open.
        SpUtil.saveBoolean(this, SpUtil.NAME_PRIVACY, true);
        checkLogin();
    }

    @Override
    public void userAgreement() {
        showText("userAgreement.html");
    }

    @Override
    public void privacyPolicy() {
        showText("privacyPolicy.html");
    }

    private void showText(String url) {
        Bundle bundle = new Bundle();
        // NewsDetailActivity receives type "1" and the local page's file name under "url".
        bundle.putString("type", "1");
        bundle.putString("url", url);
        UIControler.intentActivity(this, NewsDetailActivity.class, bundle, false);
    }
}
