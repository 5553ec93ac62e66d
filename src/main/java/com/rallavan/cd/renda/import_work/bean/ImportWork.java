/*
 * Holds one important-work list item: its id and title.
 */
package com.rallavan.cd.renda.import_work.bean;

/**
 * 重要工作列表的一条
 */
public class ImportWork {
    private String workid;
    private String worktitle;

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getWorktitle() {
        return worktitle;
    }

    public void setWorktitle(String worktitle) {
        this.worktitle = worktitle;
    }
}
