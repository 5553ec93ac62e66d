/*
 * Checks NewsSearchActivity, where a search runs as soon as text goes into the field. It covers
 * the result count, the underlined match in each title, and opening an article in
 * NewsDetailActivity. The two public helpers serve other tests as well. fetch reads a URL's whole
 * body. finishLoading finishes an X5WebView's page load and checks that the loading dialog closes.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.view.X5WebView;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsSearchActivityTest extends ServerTestBase {

    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. try-with-resources then closes the stream.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** the page engine reports the page of this web view loaded: the screen's loading dialog goes */
    public static String finishLoading(X5WebView x5) {
        // The X5WebView wraps a plain WebView as its first child, and that child is the one whose
        // shadow records clients and loaded URLs.
        WebView web = (WebView) x5.getChildAt(0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Progress 100 through the page's chrome client is what the screen treats as loaded. The
        // dialog has to be showing beforehand, or the assertion before this line fails.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void typedTitleListsTheMatchesAndARowOpensTheArticle() throws Exception {
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.meet_listview);
        TextView number = (TextView) activity.findViewById(R.id.tv_number);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("代表团");
        // No button is pressed. The text change alone starts the search, and the list turns
        // visible when results arrive.
        waitFor(() -> list.getVisibility() == View.VISIBLE);

        assertEquals("共5条记录", number.getText().toString());
        News first = (News) list.getItemAtPosition(1);
        assertEquals("雨城区代表团开展集中视察活动", first.getTitle());
        View row = list.getAdapter().getView(1, null, list);
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.tv_name)).getText();
        // The first UnderlineSpan in the row's title covers exactly the searched text, so the
        // match is the part marked within the title.
        UnderlineSpan underline = title.getSpans(0, title.length(), UnderlineSpan.class)[0];
        assertEquals("代表团", title.subSequence(title.getSpanStart(underline), title.getSpanEnd(underline)).toString());

        // Position 1 is the first article, after the refresh header.
        list.performItemClick(row, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getBundleExtra("Bundle").getString("type"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("新闻详情", ((TextView) detail.findViewById(R.id.tvTopInfo)).getText().toString());
        assertEquals(first.getUrl(), finishLoading((X5WebView) detail.findViewById(R.id.detail_webview)));
        // The server really serves the article at that URL, so the web view was given a working
        // address.
        assertTrue(fetch(first.getUrl()).contains("<h2>雨城区代表团开展集中视察活动</h2>"));
    }

    @Test
    public void emptiedFieldClearsTheList() throws Exception {
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.meet_listview);
        EditText edit = (EditText) activity.findViewById(R.id.edt_search);
        edit.setText("代表团");
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        edit.setText("");
        // Clearing the field hides the list and the count at once, without waiting for any server
        // answer.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_number).getVisibility());
        // A count of 2 remains with no articles, because the list's own fixed entries stay in the
        // adapter.
        assertEquals(2, list.getCount());
    }
}
