package com.rallavan.cd.renda.todo;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToDoSearchActivityTest extends ServerTestBase {

    @Test
    public void typingListsMatchingToDosHighlightedAndACarRequestOpensAndReadsRead() throws Exception {
        login("zhuren");
        ToDoSearchActivity activity = Robolectric.buildActivity(ToDoSearchActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.meet_listview);
        final TextView number = (TextView) activity.findViewById(R.id.tv_number);
        EditText search = (EditText) activity.findViewById(R.id.edt_search);

        search.setText("会议");
        waitFor(() -> number.getText().toString().equals("共2条记录"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 1 is the second match, and its title must carry exactly one ForegroundColorSpan,
        // covering exactly the searched text.
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name);
        assertEquals("市人大常委会第二十次会议", title.getText().toString());
        Spanned spanned = (Spanned) title.getText();
        ForegroundColorSpan[] red = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals("会议", spanned.subSequence(spanned.getSpanStart(red[0]), spanned.getSpanEnd(red[0])).toString());

        // the car request to-do opens its request, and is read from then on
        search.setText("用车");
        // Both searches report two records, so the wait also checks the first title; otherwise the
        // list left from the previous search could pass.
        waitFor(() -> number.getText().toString().equals("共2条记录")
                && text(list.getAdapter().getView(0, null, list), R.id.tv_name).equals("用车申请：到雨城区调研乡村振兴工作"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A1001", intent.getBundleExtra("Bundle").getString("applyid"));
        // The read flag is read from the server's stored to-do for that linkid, not from the list.
        waitFor(() -> "1".equals(todo("L007").getString("isread")));

        // The car screen is built from the same intent the click started, so it loads the request
        // named by applyid.
        CarDetailActivity car = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        waitFor(() -> text(car, R.id.tv_person).length() > 0);
        assertEquals("孙科员", text(car, R.id.tv_person));
        assertEquals("雨城区多营镇", text(car, R.id.tv_destination));
        assertEquals("到雨城区调研乡村振兴工作", text(car, R.id.tv_apply_reason));

        // no text: no list; cancel closes the screen
        search.setText("");
        // Empty text hides the list and the count at once, with no wait.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, number.getVisibility());
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the test server's to-do record whose linkid field matches.
     */
    static JSONObject todo(String linkid) {
        return server.find("todos", "linkid", linkid);
    }
}
