/*
 * Checks the search screen, where typing into the field alone starts a search. Results come in
 * pages of ten, and the footer row loads the next page. The count label shows the number of loaded
 * records, and an empty field hides both the list and the label.
 */
package com.rallavan.cd.renda.rendawork;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RenDaSearchActivityTest extends ServerTestBase {

    @Test
    public void searchPagesByTenWithoutRepeatsAndOpensAnArticle() throws Exception {
        RenDaSearchActivity activity = Robolectric.buildActivity(RenDaSearchActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.meet_listview);
        TextView number = (TextView) activity.findViewById(R.id.tv_number);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("决定");
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("共10条记录", number.getText().toString());

        // the footer loads the next page: the last two of the twelve matches
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        waitFor(() -> "共12条记录".equals(number.getText().toString()));
        Set<String> titles = new HashSet<>();
        // Positions start at 1 because position 0 is the list header. Twelve distinct titles prove
        // the second page repeated nothing from the first.
        for (int position = 1; position <= 12; position++) {
            String title = ((News) list.getItemAtPosition(position)).getTitle();
            assertTrue(title.contains("决定"));
            titles.add(title);
        }
        assertEquals(12, titles.size());

        // a new search after a second page starts its paging again
        ((EditText) activity.findViewById(R.id.edt_search)).setText("决定");
        waitFor(() -> "共10条记录".equals(number.getText().toString()));
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        waitFor(() -> "共12条记录".equals(number.getText().toString()));

        News first = (News) list.getItemAtPosition(1);
        View row = list.getAdapter().getView(1, null, list);
        // Tapping an article starts a reader whose bundle carries that article's own URL.
        list.performItemClick(row, 1, 1);
        assertEquals(first.getUrl(), shadowOf(activity).getNextStartedActivity()
                .getBundleExtra("Bundle").getString("url"));
    }

    @Test
    public void emptiedFieldHidesTheList() throws Exception {
        RenDaSearchActivity activity = Robolectric.buildActivity(RenDaSearchActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.meet_listview);
        EditText edit = (EditText) activity.findViewById(R.id.edt_search);
        edit.setText("公报");
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Clearing the field hides the list and the count at once, without waiting for any server
        // answer.
        edit.setText("");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_number).getVisibility());
    }
}
