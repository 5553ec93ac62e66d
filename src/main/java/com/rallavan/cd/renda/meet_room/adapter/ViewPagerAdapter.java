/*
 * Supplies day fragments to a pager that looks endless: it reports 1000 pages and maps each page
 * onto the shared MeetSituations list by position modulo the list size, so the pages repeat every
 * list-length. It also remembers the fragment most recently set as the primary item.
 */
package com.rallavan.cd.renda.meet_room.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.rallavan.cd.renda.meet_room.bean.MeetSituations;
import com.rallavan.cd.renda.meet_room.fragment.TodayMeetFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter{
    private List<MeetSituations> mList;
    private TodayMeetFragment mCurrentFragment;
    public ViewPagerAdapter(FragmentManager fm,List<MeetSituations> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must not be empty, or the modulo divides by zero; with 71 entries, page 500
        // maps to index 3.
        int index = position%mList.size();
        return TodayMeetFragment.getInstance(mList.get(index).getRoomid(),mList.get(index).getDateString());
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (TodayMeetFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public TodayMeetFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every fragment whenever the data set changes.
        return POSITION_NONE;
    }
}
