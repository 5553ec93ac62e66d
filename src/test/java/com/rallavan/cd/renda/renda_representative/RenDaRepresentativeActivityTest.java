/*
 * Checks the representatives screens against the test server. The list activity loads a titled
 * roll of delegations whose names are tappable labels, and its side menu holds the same groups in
 * an expandable list. Tapping a name in either place starts the profile activity with the bundle
 * that `assertOpensProfile` checks. The second test builds the profile activity from that same
 * bundle shape. It checks the person's fields and the public duty records list, whose rows open
 * the duty record detail.
 */
package com.rallavan.cd.renda.renda_representative;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.manager.ComponentChangeActivity;
import com.rallavan.cd.renda.resumption.ResumptionDetailActivity;
import com.rallavan.cd.renda.resumption.bean.Resume;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RenDaRepresentativeActivityTest extends ServerTestBase {

    /**
     * Asserts that an intent targets the profile activity. Its nested extra named "Bundle" must
     * carry the representative id under both "personId" and "delid", and the display name under
     * "personName".
     */
    private static void assertOpensProfile(Intent intent, String delid, String name) {
        assertEquals(PersonDetailActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("Bundle");
        assertEquals(delid, bundle.getString("personId"));
        assertEquals(delid, bundle.getString("delid"));
        assertEquals(name, bundle.getString("personName"));
    }

    @Test
    public void delegationsListTheirRepresentativesInTheListAndTheSideMenu() throws Exception {
        // No login happens here: the roll loads without a user token.
        RenDaRepresentativeActivity activity = Robolectric.buildActivity(RenDaRepresentativeActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.title);
        // The title is filled from the server's answer, so its being non-empty marks that the list
        // has arrived.
        waitFor(() -> title.length() > 0);
        // The title adds the representative count to the meeting name. The side menu below shows
        // the same name without the count.
        assertEquals("第五届人民代表大会代表名单(8名,按姓名笔画为序)", title.getText().toString());

        // 名山区代表团: its names are tappable labels
        ListView list = (ListView) activity.findViewById(R.id.person_listview);
        // Position 1 is the second delegation group. Its header shows the group name with its
        // member count, and its member names sit in a tag list.
        View group = list.getAdapter().getView(1, null, list);
        assertEquals("名山区代表团(2名)", ((TextView) group.findViewById(R.id.tv_areanmae)).getText().toString());
        ViewGroup names = (ViewGroup) group.findViewById(R.id.representative_taglist);
        assertEquals("王代表", ((TextView) names.getChildAt(0)).getText().toString());
        // Each tag is a `TextView` child of the tag list, and clicking one starts the profile
        // activity for that representative.
        names.getChildAt(0).performClick();
        assertOpensProfile(shadowOf(activity).getNextStartedActivity(), "D001", "王代表");

        // the side menu holds the same groups, expanded
        activity.findViewById(R.id.tvRInfo).performClick();
        assertEquals("第五届人民代表大会代表名单", ((TextView) activity.findViewById(R.id.tv_meetName)).getText().toString());
        ExpandableListView menu = (ExpandableListView) activity.findViewById(R.id.expandle_list);
        // The menu has four groups, and the last one is already expanded without any tap, so its
        // child views can be clicked at once.
        assertEquals(4, menu.getExpandableListAdapter().getGroupCount());
        assertTrue(menu.isGroupExpanded(3));
        // Child 1 of group 3 is built directly from the adapter and clicked. It opens the profile
        // of that group's second representative.
        menu.getExpandableListAdapter().getChildView(3, 1, true, null, menu).performClick();
        assertOpensProfile(shadowOf(activity).getNextStartedActivity(), "D008", "黄晓燕");

        // The second top-right icon opens the component change screen. The column code passed in
        // the bundle selects which column it edits.
        activity.findViewById(R.id.tvRInfo2).performClick();
        Intent changes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComponentChangeActivity.class.getName(), changes.getComponent().getClassName());
        assertEquals("dbbd", changes.getBundleExtra("Bundle").getString("columncode"));
    }

    @Test
    public void profileShowsTheRepresentativeAndTheirPublicDutyRecords() throws Exception {
        // Builds the bundle in the same shape the list screen sends, so the profile is opened as a
        // tap would open it.
        Bundle bundle = new Bundle();
        bundle.putString("personId", "D001");
        bundle.putString("personName", "王代表");
        bundle.putString("delid", "D001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class).putExtra("Bundle", bundle);
        PersonDetailActivity activity = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        RecyclerView records = (RecyclerView) activity.findViewById(R.id.manager_detail_recyclerview);
        TextView name = (TextView) activity.findViewById(R.id.personName);
        // Both the profile fields and the records list fill from the server, so the test waits
        // until both have content before asserting.
        waitFor(() -> name.length() > 0 && records.getAdapter().getItemCount() > 0);

        assertEquals("王代表", name.getText().toString());
        assertEquals("男", ((TextView) activity.findViewById(R.id.person_sex)).getText().toString());
        assertEquals("汉族", ((TextView) activity.findViewById(R.id.person_nationsName)).getText().toString());
        assertEquals("中国共产党", ((TextView) activity.findViewById(R.id.person_partisanName)).getText().toString());
        assertEquals("雅安市名山区茶叶专业合作社",
                ((TextView) activity.findViewById(R.id.person_schoolrecordName)).getText().toString());
        // three public records; the one that is not public stays out
        assertEquals(3, records.getAdapter().getItemCount());

        // A `RecyclerView` creates and binds view holders only after measure and layout. Without
        // these two calls, `findViewHolderForAdapterPosition` would find no holder for position 0.
        records.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 480, 800);
        View row = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("视察名山区茶园基地建设", ((TextView) row.findViewById(R.id.resumption_title)).getText().toString());
        assertEquals("视察调研", ((TextView) row.findViewById(R.id.resumption_station)).getText().toString());
        assertEquals("2018-06-05", ((TextView) row.findViewById(R.id.resumption_time)).getText().toString());
        // Clicking a record row starts the duty detail activity with type "1". The full `Resume`
        // object is passed as a serializable extra under "resume".
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getBundleExtra("Bundle").getString("type"));
        Resume resume = (Resume) detail.getBundleExtra("Bundle").getSerializable("resume");
        assertEquals("DU001", resume.getDutiesid());
        String picture = resume.getImgurl().get(0).getUrl();
        // The picture URL is built by the app around the server's upload path. Opening it against
        // the test server and reading the content type shows the built URL actually resolves to a
        // served PNG.
        assertTrue(picture.endsWith("/yard/upload/duties/DU001_1.png"));
        assertEquals("image/png", new URL(picture).openConnection().getContentType());
    }
}
