/*
 * Shows an organisation address book as an expandable list. Its groups are fetched once at
 * startup, and a group's members are fetched when that group is clicked while collapsed. onCreate
 * binds the views and starts the group load, and getAddressBookSuccess fills the group list.
 * onGroupClick stores the clicked index in groupPositoins and requests that group's members.
 * getMailInfoSuccess turns each member's comma-separated numbers into Mobile entries, attaches
 * them to the stored group, refreshes it and expands it. onGroupExpand then collapses every other
 * group, so only one stays open.
 */
package com.rallavan.cd.renda.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.addressbook.adapter.AddressBookListAdapter;
import com.rallavan.cd.renda.addressbook.bean.AddressBook;
import com.rallavan.cd.renda.addressbook.bean.ChildAddressBook;
import com.rallavan.cd.renda.addressbook.bean.Mobile;
import com.rallavan.cd.renda.addressbook.mode.GetAddressBookMode;
import com.rallavan.cd.renda.addressbook.mode.GetMailInfoMode;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, GetAddressBookMode.getAddressBookBack, GetMailInfoMode.GetMailInfoBack, ExpandableListView.OnGroupExpandListener {

    /**
     * Index of the group whose members were last requested; getMailInfoSuccess reads it to decide
     * which group a reply belongs to.
     */
    public int groupPositoins = 0;
    ImageView topLeftFinish;
    TextView tvTopInfo;
    RelativeLayout rlSerarch;
    android.widget.ExpandableListView mExpandableListview;
    private GetAddressBookMode getAddressBookMode;
    private GetMailInfoMode getMailInfoMode;
    private List<AddressBook> addressBookList;//父通讯录数据
    private List<ChildAddressBook> childAddressBookList;//子通讯录数据
    private AddressBookListAdapter bookListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.inject(this);
        tvTopInfo.setText("通讯录");
        addressBookList = new ArrayList<>();
        childAddressBookList = new ArrayList<>();
        // The adapter is built over the same list object that getAddressBookSuccess later fills.
        bookListAdapter = new AddressBookListAdapter(this, addressBookList);
        mExpandableListview.setAdapter(bookListAdapter);
        // A null divider and a null group indicator remove the list's default separators and
        // expand arrow.
        mExpandableListview.setDivider(null);
        mExpandableListview.setGroupIndicator(null);
        getAddressBookMode = new GetAddressBookMode(this);
        getAddressBookMode.setGetAddressBookBack(this);
        getAddressBookMode.loadData();
        mExpandableListview.setOnGroupClickListener(this);
        mExpandableListview.setOnGroupExpandListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_serarch:
                UIControler.intentActivity(AddressBookActivity.this, SearchAddressActivity.class, false);
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPositoins, long id) {
        // An already expanded group needs no fetch, and returning false lets the list collapse it
        // as usual.
        if (mExpandableListview.isGroupExpanded(groupPositoins)) {
            return false;
        } else {
            LogUtil.i("info", "----------------onGroupClick----");
            childAddressBookList.clear();
            // The parameter shadows the field of the same name, so the qualified form is needed to
            // store the index for getMailInfoSuccess.
            AddressBookActivity.this.groupPositoins = groupPositoins;
            // get throws if the index is beyond the loaded groups. This screen passes a group's
            // organize id with empty search text, while the search screen passes an empty organize
            // id with the typed text.
            getMailInfoMode = new GetMailInfoMode(this, addressBookList.get(groupPositoins).getOrganizeid(), "");
            getMailInfoMode.setGetMailInfoBack(this);
            getMailInfoMode.loadData();
        }
        // Returning false for a collapsed group lets the list run its default expand while the
        // member request is still outstanding.
        return false;
    }

    @Override
    public void getAddressBookSuccess(String msg) {
        try {
            JSONArray dataString = new JSONObject(msg).getJSONObject("body").getJSONArray("data");
            // Groups are appended rather than replaced, so a second successful load would add them
            // again. A reply without body or data throws JSONException, which is only printed and
            // leaves the list unchanged.
            addressBookList.addAll(JSON.parseArray(dataString.toString(), AddressBook.class));
            bookListAdapter.addAll(addressBookList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMailInfoSuccess(String msg) {
        // Clearing first keeps members of a previously opened group out of this reply.
        childAddressBookList.clear();
        try {
            JSONArray dataString = new JSONObject(msg).getJSONObject("body").getJSONArray("data");
            childAddressBookList.addAll(JSON.parseArray(dataString.toString(), ChildAddressBook.class));
            for (int i = 0; i < childAddressBookList.size(); i++) {
                ChildAddressBook childAddressBook = childAddressBookList.get(i);
                List<Mobile> mobileList = new ArrayList<>();
                // Each number field is a comma-separated string. For example, mobile "a,b" and tel
                // "c" give three entries tagged "1", "1" and "2" with phones a, b and c, mobile
                // numbers first. split drops trailing empty pieces, so "a," yields only a.
                if (!StringUtils.isEmpty(childAddressBook.getMobile())) {
                    String[] phones = childAddressBook.getMobile().split(",");
                    for (int j = 0; j < phones.length; j++) {
                        Mobile mobile = new Mobile();
                        mobile.setTag("1");
                        mobile.setPhone(phones[j]);
                        mobileList.add(mobile);
                    }
                }
                if (!StringUtils.isEmpty(childAddressBook.getTel())) {
                    String[] phones = childAddressBook.getTel().split(",");
                    for (int j = 0; j < phones.length; j++) {
                        Mobile mobile = new Mobile();
                        mobile.setTag("2");
                        mobile.setPhone(phones[j]);
                        mobileList.add(mobile);
                    }
                }
                childAddressBook.setMobileList(mobileList);
            }
            // Uses the index stored by onGroupClick, so the reply is attached to the group clicked
            // last.
            AddressBook addressBook = addressBookList.get(groupPositoins);
            addressBook.setChildAddressBookList(childAddressBookList);
            bookListAdapter.replease(groupPositoins, addressBook);
            // Expanding fires onGroupExpand, which collapses the other groups.
            mExpandableListview.expandGroup(groupPositoins);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        try {
            // Collapses every group except the one just opened.
            for (int i = 0; i < addressBookList.size(); i++) {
                if (i != groupPosition) {
                    mExpandableListview.collapseGroup(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
