/*
 * Groups a list of FileChild entries under a file type string; the list starts as an empty
 * ArrayList, so getFiles returns non-null until setFiles is given null.
 */
package com.rallavan.cd.renda.meet_manager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型表
 */

public class MeetingDocument {
    private String filetype;

    public List<FileChild> getFiles() {
        return files;
    }

    public void setFiles(List<FileChild> files) {
        this.files = files;
    }

    private List<FileChild>files=new ArrayList<>();

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
