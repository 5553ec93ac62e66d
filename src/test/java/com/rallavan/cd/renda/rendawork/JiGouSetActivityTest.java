/*
 * Checks that the organs screen loads the server's mechanism page into its web view. It then
 * fetches that same URL to confirm the page carries the expected committee heading.
 */
package com.rallavan.cd.renda.rendawork;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.httputils.HttpCode;
import com.rallavan.cd.renda.view.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.rallavan.cd.renda.home_news.adapter.NewsSearchActivityTest.fetch;
import static com.rallavan.cd.renda.home_news.adapter.NewsSearchActivityTest.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JiGouSetActivityTest extends ServerTestBase {

    @Test
    public void showsTheOrgansPage() throws Exception {
        JiGouSetActivity activity = Robolectric.buildActivity(JiGouSetActivity.class).setup().get();
        // The wait-and-read helper comes from the news search test. It returns the URL the web
        // view ended up loading.
        String url = finishLoading((X5WebView) activity.findViewById(R.id.detail_webview));
        assertEquals(HttpCode.URL + "mechanism.html", url);
        // Fetching the page separately checks its content, since the web view's rendered text is
        // not read here.
        String page = fetch(url);
        assertTrue(page.contains("<h3>人事代表选举工作委员会</h3>"));
    }
}
