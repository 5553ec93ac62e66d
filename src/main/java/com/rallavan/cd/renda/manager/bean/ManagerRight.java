/*
 * Pairs one position label with the Manager entries holding it, one group of a side list. The list
 * is stored as passed and is null until set.
 */
package com.rallavan.cd.renda.manager.bean;

import java.util.List;

/**
 * 侧边栏的一组：职务和这一职务的人
 */
public class ManagerRight {
    private String position;
    private List<Manager> managerList;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<Manager> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<Manager> managerList) {
        this.managerList = managerList;
    }
}
