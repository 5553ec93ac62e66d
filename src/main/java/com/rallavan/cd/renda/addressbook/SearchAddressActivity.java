/*
 * Searches the address book members by typed text and shows the matches in an expandable list. A
 * query is sent each time the text changes to something non-empty, and again when the search icon
 * is pressed. Each reply replaces the list contents and expands each member's comma-separated
 * numbers into Mobile entries. It then hands the results to the adapter and passes the field's
 * current text to setRedSearch. Queries use GetMailInfoMode with an empty organize id and the text
 * as the search term.
 */
package com.rallavan.cd.renda.addressbook;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.addressbook.adapter.SearchAddressBookAdapter;
import com.rallavan.cd.renda.addressbook.bean.ChildAddressBook;
import com.rallavan.cd.renda.addressbook.bean.Mobile;
import com.rallavan.cd.renda.addressbook.mode.GetMailInfoMode;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddressActivity extends BaseActivity implements GetMailInfoMode.GetMailInfoBack {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView imgSearch;
    EditText edtSearch;
    ExpandableListView mListview;
    private List<ChildAddressBook> childAddressBookList;//子通讯录数据
    private SearchAddressBookAdapter adapter;
    private GetMailInfoMode getMailInfoMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.inject(this);
        tvTopInfo.setText("通讯录");
        childAddressBookList = new ArrayList<>();
        // The adapter starts over the list that getMailInfoSuccess clears and refills for every
        // reply.
        adapter = new SearchAddressBookAdapter(this, childAddressBookList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setGroupIndicator(null);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field to empty sends no query, so the last results stay on screen.
                if (!StringUtils.isEmpty(s.toString())) {
                    getMailInfoMode = new GetMailInfoMode(SearchAddressActivity.this, "", s.toString());
                    getMailInfoMode.setGetMailInfoBack(SearchAddressActivity.this);
                    // This path uses loadData(false), whereas the search icon uses the no-argument
                    // overload.
                    getMailInfoMode.loadData(false);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.img_search:
                // An empty field shows a prompt instead of sending a query.
                if (!StringUtils.isEmpty(edtSearch.getText().toString())) {
                    getMailInfoMode = new GetMailInfoMode(this, "", edtSearch.getText().toString());
                    getMailInfoMode.setGetMailInfoBack(this);
                    getMailInfoMode.loadData();
                } else {
                    ToastUtils.show("请输入搜索内容");
                }
                break;
        }
    }

    @Override
    public void getMailInfoSuccess(String msg) {
        // The list is cleared before parsing, so if the reply lacks body or data the list is left
        // empty but the adapter is not told.
        childAddressBookList.clear();
        try {
            JSONArray dataString = new JSONObject(msg).getJSONObject("body").getJSONArray("data");
            childAddressBookList.addAll(JSON.parseArray(dataString.toString(), ChildAddressBook.class));
            for (int i = 0; i < childAddressBookList.size(); i++) {
                ChildAddressBook childAddressBook = childAddressBookList.get(i);
                List<Mobile> mobileList = new ArrayList<>();
                // Mobile numbers become entries tagged "1" and tel numbers entries tagged "2", in
                // that order. For example, mobile "a,b" with an empty tel gives two "1" entries, a
                // and b.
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
            adapter.addAll(childAddressBookList);
            // The text is read when the reply arrives, so it is whatever the field holds then,
            // which may be longer than the text that was searched.
            adapter.setRedSearch(edtSearch.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
