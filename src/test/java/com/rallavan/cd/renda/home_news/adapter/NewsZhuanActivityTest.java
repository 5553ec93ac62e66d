/*
 * Opens a topic page by its subject code and waits for the topic header and its articles. It then
 * checks that tapping the header opens nothing and tapping an article opens its detail page.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsZhuanActivityTest extends ServerTestBase {

    @Test
    public void topicPageShowsItsHeaderAndArticles() throws Exception {
        // The subject code goes inside a Bundle under the "Bundle" extra, the form
        // NewsZhuanActivity reads.
        Bundle bundle = new Bundle();
        bundle.putString("subjectcode", "zt01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsZhuanActivity.class).putExtra("Bundle", bundle);
        NewsZhuanActivity activity = Robolectric.buildActivity(NewsZhuanActivity.class, intent).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.zhuan_listview);
        TextView title = (TextView) activity.findViewById(R.id.tvTopInfo);
        // the list is filled half a second after the answer
        waitMoving(() -> list.getCount() == 4 + 3 && title.length() > 0);
        // Seven entries are four articles plus three others: the refresh header at position 0 and
        // the topic header at position 1 are two of them.
        assertEquals("学习贯彻宪法专题", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_zhuan_content)).getText().toString()
                .startsWith("围绕宪法宣传周"));

        // a tap on the topic header (position 1, after the refresh header) opens nothing
        list.performItemClick(null, 1, 1);
        // No started activity here means the header row has no click target.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 2 holds the first article, and its URL is passed on inside the "Bundle" extra
        // as "url".
        News first = (News) list.getItemAtPosition(2);
        assertEquals("市人大常委会举行宪法宣誓仪式", first.getTitle());
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getUrl(), next.getBundleExtra("Bundle").getString("url"));
    }
}
