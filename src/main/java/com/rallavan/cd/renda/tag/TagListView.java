/*
 * Wrapping tag row. setTags rebuilds one TagView per Tag in list order, and BreakViewGroup lays
 * them out across lines. Each TagView carries its Tag as its view tag, and one shared click
 * handler passes both to the registered listener.
 */
package com.rallavan.cd.renda.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.utils.BreakViewGroup;

import java.util.List;

/**
 * 自动折行的标签列表，每个Tag一个TagView，按顺序排列
 */
public class TagListView extends BreakViewGroup implements View.OnClickListener {

    private OnTagClickListener mOnTagClickListener;
    //0：带边框的标签，1：只有文字
    private int mBgType = 0;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<Tag> tags) {
        // Old views are removed first, so every call replaces the tags instead of adding to them.
        removeAllViews();
        for (Tag tag : tags) {
            TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setTag(tag);
            // mBgType is read only here, so setBgType must be called before setTags to take
            // effect. Any other value than 0 gives text only, with no background.
            if (mBgType == 0) {
                tagView.setBackgroundResource(R.drawable.tag_checked_normal);
                tagView.setTextColor(Color.GRAY);
            } else {
                tagView.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            }
            tagView.setOnClickListener(this);
            addView(tagView);
        }
    }

    public void setBgType(int bgType) {
        mBgType = bgType;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnTagClickListener != null) {
            // The casts hold because setTags only ever adds TagViews that carry their Tag.
            mOnTagClickListener.onTagClick((TagView) v, (Tag) v.getTag());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }
}
