/*
 * Plain holder for one handled item's opinions, transactor and transact time, each a String that
 * is null until its setter runs; unlike DocumentManager, it is not Serializable.
 */
package com.rallavan.cd.renda.document_manager.bean;

public class ToDo {
    private String opinions;
    private String transactor;
    private String transacttime;

    public String getOpinions() {
        return opinions;
    }

    public void setOpinions(String opinions) {
        this.opinions = opinions;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public String getTransacttime() {
        return transacttime;
    }

    public void setTransacttime(String transacttime) {
        this.transacttime = transacttime;
    }
}
