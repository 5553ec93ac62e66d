/*
 * Checks under Robolectric that TagListView turns a list of Tag objects into one TagView child per
 * tag, in list order, and that tapping a child hands the click listener that view and its tag. A
 * second setTags call must replace the children rather than add to them.
 */
package com.rallavan.cd.renda.tag;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TagListViewTest {

    @Test
    public void tagsBecomeChildrenInOrderAndATapReportsItsTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagListView tagListView = new TagListView(activity, null);
        String[] titles = {"教育局", "财政局", "交通局"};
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Tag tag = new Tag();
            tag.setIds("u" + i);
            tag.setTitle(titles[i]);
            tag.setPosition(i);
            tags.add(tag);
        }
        // The anonymous listener stores the clicked view and tag in this two-slot array, because a
        // captured local must stay effectively final while its elements can still change.
        final Object[] clicked = new Object[2];
        tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                clicked[0] = tagView;
                clicked[1] = tag;
            }
        });
        tagListView.setTags(tags);

        assertEquals(3, tagListView.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TagView) tagListView.getChildAt(i)).getText().toString());
        }
        TagView second = (TagView) tagListView.getChildAt(1);
        second.performClick();
        assertSame(second, clicked[0]);
        // The tapped view must still be attached to this list after the click.
        assertSame(tagListView, second.getParent());
        assertEquals("u1", ((Tag) clicked[1]).getIds());

        // subList(2, 3) holds only the third tag, so a count of 1 rather than 4 shows that the
        // earlier three children were dropped.
        tagListView.setTags(tags.subList(2, 3));
        assertEquals(1, tagListView.getChildCount());
    }
}
