/*
 * Finds the vote list by id in the given source and stores it in VoteResultFragment's
 * voteListview, while reset sets that field back to null.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class VoteResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.rallavan.cd.renda.meet_manager.fragment.VoteResultFragment target, Object source) {
    target.voteListview = ((ListView) finder.findRequiredView(source, R.id.vote_listview, "field 'voteListview'"));
  }

  public static void reset(com.rallavan.cd.renda.meet_manager.fragment.VoteResultFragment target) {
    target.voteListview = null;
  }
}
