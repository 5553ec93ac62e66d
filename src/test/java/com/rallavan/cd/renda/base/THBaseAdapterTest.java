/*
 * Checks THBaseAdapter's list handling through an anonymous subclass whose getView is never
 * called. clear is expected to empty the very list given to the constructor, and upData to adopt
 * the new list object itself rather than a copy; getCount and getItem then read from that list.
 */
package com.rallavan.cd.renda.base;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class THBaseAdapterTest {

    @Test
    public void clearEmptiesCallersListAndUpDataShowsNewOne() {
        List<String> shared = new ArrayList<>(Arrays.asList("a", "b"));
        THBaseAdapter<String> adapter = new THBaseAdapter<String>(RuntimeEnvironment.getApplication(), shared) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        adapter.clear();
        assertTrue(shared.isEmpty());
        assertEquals(0, adapter.getCount());

        List<String> fresh = Arrays.asList("x", "y", "z");
        adapter.upData(fresh);
        // assertSame checks that it is the same object, not just equal contents.
        assertSame(fresh, adapter.getList());
        assertEquals(3, adapter.getCount());
        assertEquals("y", adapter.getItem(1));
    }
}
