/*
 * Binds the list view with id join_child_meet to JoinPeopleFragment's mListview field, and reset
 * clears it so the fragment stops holding the view.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class JoinPeopleFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.fragment.JoinPeopleFragment target, Object source)
    {
        target.mListview = (ListView) finder.findRequiredView(source, R.id.join_child_meet, "field 'mListview'");
    }

    public static void reset(com.rallavan.cd.renda.meet_manager.fragment.JoinPeopleFragment target)
    {
        target.mListview = null;
    }
}
