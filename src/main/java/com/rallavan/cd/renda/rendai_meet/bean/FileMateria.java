/*
 * Holds the name and URL of one meeting document as a plain mutable bean with a getter and setter
 * for each.
 */
package com.rallavan.cd.renda.rendai_meet.bean;

/**
 * 人代会的文件材料
 */
public class FileMateria {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
