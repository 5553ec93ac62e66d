/*
 * Holds one standing-committee roster as a title plus four separate lists of Manager entries, one
 * per role: director, deputies, secretary and committee members. It is a plain bean with getters
 * and setters. Each list stays null until its setter is called, and the setters keep the caller's
 * list reference rather than a copy.
 */
package com.rallavan.cd.renda.manager.bean;

import java.util.List;

/**
 * 常委会组成人员名单：主任、副主任、秘书长、委员
 */
public class ManagerList {
    private String title;
    private List<Manager> director;
    private List<Manager> deputy;
    private List<Manager> secretary;
    private List<Manager> committee;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Manager> getDirector() {
        return director;
    }

    public void setDirector(List<Manager> director) {
        this.director = director;
    }

    public List<Manager> getDeputy() {
        return deputy;
    }

    public void setDeputy(List<Manager> deputy) {
        this.deputy = deputy;
    }

    public List<Manager> getSecretary() {
        return secretary;
    }

    public void setSecretary(List<Manager> secretary) {
        this.secretary = secretary;
    }

    public List<Manager> getCommittee() {
        return committee;
    }

    public void setCommittee(List<Manager> committee) {
        this.committee = committee;
    }
}
