/*
 * Names one attachment of a suggestion or reply by its display name and URL, both plain strings.
 */
package com.rallavan.cd.renda.suggest.bean;

/**
 * 建议和答复的附件
 */
public class OtherFile {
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
