package com.rallavan.cd.renda;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;



/**
 * For screens with lists that are filled from the server a moment after the answer (300–500 ms).
 */
public abstract class ListTestBase extends ServerTestBase {

    /** hosts a fragment in a plain FragmentActivity (its own screen may not be in the build yet) */
    public static <F extends Fragment> F host(F fragment) {
        // setup() takes the activity through resume, so commitNow creates the fragment's view at
        // once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** the list's own adapter (without XListView's header and footer) */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Header and footer views make ListView wrap the adapter. Unwrapping makes row 0 the first
        // data row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** waits until the list holds this many rows, letting the posted updates run */
    public static void waitForRows(final ListView list, final int count) throws Exception {
        // rows(list) stays null until the screen sets its adapter.
        waitMoving(() -> rows(list) != null && rows(list).getCount() == count);
    }

    /** the text of a view in the list's row (0 = the first row) */
    public static String text(ListView list, int row, int id) {
        // Builds a fresh row view with no convertView.
        return text(rows(list).getView(row, null, list), id);
    }
}
