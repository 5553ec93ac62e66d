/*
 * Finds each view of the suggestion detail screen in the given source by resource id, stores it in
 * the matching field of LookSuggestActivity, and routes clicks on three of those views to the
 * activity's one click handler. inject needs the layout to be in place already, because every
 * lookup is required. reset later sets the same fields back to null. The activity starts binding
 * with ButterKnife.inject right after setContentView.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MyListView;

public class LookSuggestActivity$$ViewInjector {
    /**
     * The finder decides where views are looked up, and source is the object searched. For an
     * activity bound with ButterKnife.inject(this), that object is the activity itself.
     * findRequiredView throws if an id is absent, so binding stops at the first missing view and
     * the fields after it are never assigned.
     */
    public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.suggest.LookSuggestActivity target, Object source) {
        // Shared holder for the three views that need both a field and a click listener. The other
        // views are cast and assigned in one step.
        View view;
        // The description text only ends up in the exception message when the id is missing. It
        // names the field and the handler that depend on this view.
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        // Each listener passes the clicked view on unchanged, and onViewClicked tells the three
        // sources apart by getId. Adding another clickable view therefore also needs a matching
        // case there.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        // Each cast must match the widget type declared in the layout. A different type under this
        // id throws ClassCastException during binding.
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.imgAvater = (ImageView) finder.findRequiredView(source, R.id.img_avater, "field 'imgAvater'");
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
        target.suggestTime = (TextView) finder.findRequiredView(source, R.id.suggest_time, "field 'suggestTime'");
        target.suggestState = (TextView) finder.findRequiredView(source, R.id.suggest_state, "field 'suggestState'");
        // The fold toggle gets both a field, for changing its label and icon, and the shared click
        // handler.
        view = finder.findRequiredView(source, R.id.suggest_fold, "field 'suggestFold' and method 'onViewClicked'");
        target.suggestFold = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.comebackResu = (TextView) finder.findRequiredView(source, R.id.comeback_resu, "field 'comebackResu'");
        target.tvContentType = (TextView) finder.findRequiredView(source, R.id.tv_content_type, "field 'tvContentType'");
        target.tvUnit = (TextView) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit2 = (TextView) finder.findRequiredView(source, R.id.tv_unit2, "field 'tvUnit2'");
        target.tvDbName = (TextView) finder.findRequiredView(source, R.id.tv_dbName, "field 'tvDbName'");
        // The cast needs the layout to declare MyListView or a subclass under this id.
        target.fileListview = (MyListView) finder.findRequiredView(source, R.id.fileListview, "field 'fileListview'");
        target.liFold = (LinearLayout) finder.findRequiredView(source, R.id.li_fold, "field 'liFold'");
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        // Third and last view wired to onViewClicked. The activity shows or hides it depending on
        // the suggestion state.
        view = finder.findRequiredView(source, R.id.imgButton, "field 'imgButton' and method 'onViewClicked'");
        target.imgButton = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.llFallbackReason = (LinearLayout) finder.findRequiredView(source, R.id.ll_fallback_reason, "field 'llFallbackReason'");
        target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llHostUnit = (LinearLayout) finder.findRequiredView(source, R.id.ll_host_unit, "field 'llHostUnit'");
        target.llSecondUnit = (LinearLayout) finder.findRequiredView(source, R.id.ll_second_unit, "field 'llSecondUnit'");
        target.llDb = (LinearLayout) finder.findRequiredView(source, R.id.ll_db, "field 'llDb'");
        target.llAttachFile = (LinearLayout) finder.findRequiredView(source, R.id.ll_attach_file, "field 'llAttachFile'");
    }

    /**
     * Sets all 23 fields that inject assigns back to null, so the activity no longer refers to
     * those views.
     */
    public static void reset(com.rallavan.cd.renda.suggest.LookSuggestActivity target) {
        target.topLeftFinish = null;
        target.tvTopInfo = null;
        target.tvTitle = null;
        target.imgAvater = null;
        target.tvUserName = null;
        target.suggestTime = null;
        target.suggestState = null;
        target.suggestFold = null;
        target.comebackResu = null;
        target.tvContentType = null;
        target.tvUnit = null;
        target.tvUnit2 = null;
        target.tvDbName = null;
        target.fileListview = null;
        target.liFold = null;
        target.tvContent = null;
        target.imgButton = null;
        target.llFallbackReason = null;
        target.llContent = null;
        target.llHostUnit = null;
        target.llSecondUnit = null;
        target.llDb = null;
        target.llAttachFile = null;
    }
}
