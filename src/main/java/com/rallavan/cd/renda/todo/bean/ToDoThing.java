/*
 * Holds one to-do record as thirteen text fields, each read and written through a plain getter and
 * setter with no checks or conversion. Because it implements Serializable, whole objects can be
 * written out with Java serialization, for example into an Android Intent extra.
 */
package com.rallavan.cd.renda.todo.bean;

import java.io.Serializable;

public class ToDoThing implements Serializable{
    /**
     * Every field starts as null and stays null until its setter runs, so callers of any getter
     * must handle null. Even the date- and time-named fields hold raw strings, with no parsing.
     */
    private String remindstatus;
    private String remindtime;
    /**
     * Unlike the other fields, this one begins with a capital letter, yet its accessors still
     * follow the getReleaseUnit and setReleaseUnit pattern.
     */
    private String ReleaseUnit;
    private String todotitle;
    private String linkid;
    private String todocontent;
    private String tododate;
    private String todotime;
    private String isread;
    private String todotype;
    private String todokeyid;
    private String state;
    private String enddate;
    
    
    
    public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getRemindstatus() {
		return remindstatus;
	}

	public void setRemindstatus(String remindstatus) {
		this.remindstatus = remindstatus;
	}

	public String getRemindtime() {
		return remindtime;
	}

	public void setRemindtime(String remindtime) {
		this.remindtime = remindtime;
	}

	public String getReleaseUnit() {
        return ReleaseUnit;
    }

    public void setReleaseUnit(String releaseUnit) {
        // The parameter differs from the field only in letter case, so this assignment reaches the
        // field without needing this.
        ReleaseUnit = releaseUnit;
    }

    public String getTodotitle() {
        return todotitle;
    }

    public void setTodotitle(String todotitle) {
        this.todotitle = todotitle;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getTodocontent() {
        return todocontent;
    }

    public void setTodocontent(String todocontent) {
        this.todocontent = todocontent;
    }

    public String getTododate() {
        return tododate;
    }

    public void setTododate(String tododate) {
        this.tododate = tododate;
    }

    public String getTodotime() {
        return todotime;
    }

    public void setTodotime(String todotime) {
        this.todotime = todotime;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getTodotype() {
        return todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public String getTodokeyid() {
        return todokeyid;
    }

    public void setTodokeyid(String todokeyid) {
        this.todokeyid = todokeyid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
