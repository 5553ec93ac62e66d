/*
 * Checks the first-letter index used by name lists: converterToFirstSpell on a few inputs, the
 * letter headers that the driver picker shows on the first row of each group, and that touching
 * the side bar at a letter selects that group's first row.
 */
package com.rallavan.cd.renda.car_state.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.CarTestBase;
import com.rallavan.cd.renda.car_state.send_car.AddDriverActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SideBarTest extends CarTestBase {

    @Test
    public void indexGroupsNamesByTheirPinyinInitial() throws Exception {
        assertEquals("OYM", PingYinUtil.converterToFirstSpell("欧阳明"));
        // Latin letters pass through upper-cased; empty input gives "#", and a leading digit gives
        // "#" ahead of the next initial.
        assertEquals("ZHSF", PingYinUtil.converterToFirstSpell("zh师傅"));
        assertEquals("#", PingYinUtil.converterToFirstSpell(""));
        assertEquals("#L", PingYinUtil.converterToFirstSpell("1李"));

        login("shenhe");
        AddDriverActivity drivers = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        final ListView list = (ListView) drivers.findViewById(R.id.lvContact);
        waitMoving(() -> rowOf(list, "赵师傅") > 0);
        // 黄师傅 H, 刘师傅 L, 欧阳师傅 O, 赵师傅 Z: each starts its letter group
        String[] letters = {"H", "L", "O", "Z"};
        for (int i = 0; i < letters.length; i++) {
            // Positions i + 1 skip the list header; each of the first four drivers starts a new
            // letter group and shows its letter.
            TextView catalog = (TextView) row(list, i + 1).findViewById(R.id.contactitem_catalog);
            assertEquals(View.VISIBLE, catalog.getVisibility());
            assertEquals(letters[i], catalog.getText().toString());
        }

        // touching the bar at "O" moves the list to 欧阳师傅
        View bar = drivers.findViewById(R.id.sideBar);
        // Aims at the middle of the O slot, taking 27 equal slots with A first: 'O' - 'A' is 14,
        // so for a bar 270 high y = 10 × 14.5 = 145.
        float y = bar.getHeight() * ('O' - 'A' + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0);
        bar.dispatchTouchEvent(down);
        // Only the down event is sent, and the list's selection must already be at that driver's
        // row.
        assertEquals(rowOf(list, "欧阳师傅"), list.getSelectedItemPosition());
    }
}
