/*
 * Checks the address book and its search against the test server's seeded data, logged in as
 * "jiguan". The first test waits for the departments, expands the first one and inspects one
 * person's nested list of numbers. It then checks that tapping a mobile dials, that the message
 * icon opens an SMS, and that the search bar opens SearchAddressActivity. The second test types a
 * surname and checks that the match is underlined over the typed part. It also checks that
 * searching with an empty field only shows a toast and keeps the earlier results.
 */
package com.rallavan.cd.renda.addressbook;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddressBookActivityTest extends ServerTestBase {

    @Test
    public void expandedDepartmentListsPeopleWhoseNumbersDialAndText() throws Exception {
        // Saves the login first, so it is in place when the screen is created.
        login("jiguan");
        AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        ExpandableListView departments = (ExpandableListView) activity.findViewById(R.id.address_book_listview);
        ExpandableListAdapter adapter = departments.getExpandableListAdapter();
        // Rows arrive asynchronously, so waitFor runs the looper until the four departments are
        // there.
        waitFor(() -> adapter.getGroupCount() == 4);
        View office = adapter.getGroupView(0, false, null, departments);
        assertEquals("办公室", ((TextView) office.findViewById(R.id.tv_address_bumen)).getText().toString());

        // Clicks flat position 0, the first group, to expand it as a tap would.
        departments.performItemClick(office, 0, 0);
        // Waits for both the expansion and the office's five people to be loaded.
        waitFor(() -> departments.isGroupExpanded(0) && adapter.getChildrenCount(0) == 5);

        // 李干部: a row of its own that opens on his two mobiles and one landline
        ExpandableListView person = (ExpandableListView) adapter.getChildView(0, 1, false, null, departments);
        // Each person row is itself an ExpandableListView: its single group shows the name, and
        // its children are the numbers.
        ExpandableListAdapter numbers = person.getExpandableListAdapter();
        View name = numbers.getGroupView(0, false, null, person);
        assertEquals("李干部", ((TextView) name.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(3, numbers.getChildrenCount(0));
        View mobile = numbers.getChildView(0, 0, false, null, person);
        assertEquals("办公室科员", ((TextView) mobile.findViewById(R.id.tv_position)).getText().toString());
        // The message icon is expected on a mobile and hidden on the landline, so texts are
        // offered only for mobiles.
        assertEquals(View.VISIBLE, mobile.findViewById(R.id.img_message).getVisibility());
        // isLastChild is true because this is the third of three numbers.
        View landline = numbers.getChildView(0, 2, true, null, person);
        assertEquals("0835-2222003", ((TextView) landline.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, landline.findViewById(R.id.img_message).getVisibility());

        mobile.findViewById(R.id.tv_phone).performClick();
        // getNextStartedActivity consumes the intent, so each check reads the one started by the
        // click just before it.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
        mobile.findViewById(R.id.img_message).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000003", sms.getDataString());

        activity.findViewById(R.id.rl_serarch).performClick();
        assertEquals(SearchAddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsContactsByNameAndAnEmptyFieldIsRefused() throws Exception {
        login("jiguan");
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        ExpandableListView people = (ExpandableListView) activity.findViewById(R.id.address_book_listview);
        EditText edit = (EditText) activity.findViewById(R.id.edt_search);
        // Typing alone starts the search; no button is pressed before the wait.
        edit.setText("冯");
        waitFor(() -> people.getExpandableListAdapter().getGroupCount() == 1);
        View row = people.getExpandableListAdapter().getGroupView(0, false, null, people);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.tv_name)).getText();
        assertEquals("冯建华", name.toString());
        // The underline runs from 0 to 1 and covers just the typed "冯".
        UnderlineSpan underline = name.getSpans(0, name.length(), UnderlineSpan.class)[0];
        assertEquals(0, name.getSpanStart(underline));
        assertEquals(1, name.getSpanEnd(underline));
        // one mobile and two landlines
        assertEquals(3, people.getExpandableListAdapter().getChildrenCount(0));

        edit.setText("");
        // The search button is tapped with an empty field.
        activity.findViewById(R.id.img_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The earlier single result is expected to remain after the refused search.
        assertEquals(1, people.getExpandableListAdapter().getGroupCount());
    }
}
