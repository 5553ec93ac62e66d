/*
 * Data for one tag shown by TagListView: ids, title, a checked flag, volume and position.
 * TagListView stores each Tag on its TagView and returns it on click, and it is Serializable so it
 * can go into a Bundle.
 */
package com.rallavan.cd.renda.tag;

import java.io.Serializable;

/**
 * 标签
 */
public class Tag implements Serializable {

    private String ids;
    private boolean checked;
    private String title;
    private String volume;
    private int position;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
