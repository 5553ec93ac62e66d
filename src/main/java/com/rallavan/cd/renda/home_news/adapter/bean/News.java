/*
 * Holds one news list entry: title, image URLs, link, type, date text and subject fields. setImg
 * and setIsSubject turn a null argument into a default (an empty list, or "0"), so callers going
 * through the setters get no nulls for those two fields.
 */
package com.rallavan.cd.renda.home_news.adapter.bean;

import java.util.ArrayList;
import java.util.List;

public class News {
    private String title;
    /**
     * Starts as an empty list; setImg(null) swaps in a fresh empty list instead of storing null.
     */
    private List<String> img = new ArrayList<>();
    private String url;
    private String type;
    private String newDate;
    /**
     * Starts at "0", and setIsSubject(null) falls back to "0".
     */
    private String isSubject = "0";
    private String subjectcode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img == null ? new ArrayList<String>() : img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getIsSubject() {
        return isSubject;
    }

    public void setIsSubject(String isSubject) {
        this.isSubject = isSubject == null ? "0" : isSubject;
    }

    public String getSubjectcode() {
        return subjectcode;
    }

    public void setSubjectcode(String subjectcode) {
        this.subjectcode = subjectcode;
    }
}
