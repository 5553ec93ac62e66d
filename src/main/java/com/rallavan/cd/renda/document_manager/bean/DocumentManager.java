/*
 * Serializable bean that carries one document's text fields between callers; each value is stored
 * as a String and is only read or replaced through its getter and setter pair, with no validation
 * or conversion.
 */
package com.rallavan.cd.renda.document_manager.bean;

import java.io.Serializable;

public class DocumentManager implements Serializable {
    private String releasetime; //发布时间
    private String flowstatus; //办件状态
    private String viewstatus; //阅读状态
    private String docid; //文件id
    private String docname; //文件名称
    /**
     * isco and isfinish start as empty strings, unlike the other fields, so their getters return
     * "" rather than null before any setter is called.
     */
    private String isco="";	//文件附件是否签收
    private String isfinish="";	//附件是否共享成功
    /**
     * Like the fields without an initializer, stays null until setFilepath is called; nothing here
     * checks the value.
     */
    private String filepath;
    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }




    public String getFlowstatus() {

        return flowstatus;
    }

    public void setFlowstatus(String flowstatus) {
        this.flowstatus = flowstatus;
    }

    public String getViewstatus() {
        return viewstatus;
    }

    public void setViewstatus(String viewstatus) {
        this.viewstatus = viewstatus;
    }

    public String getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }

    public String getIsco() {
        return isco;
    }

    public void setIsco(String isco) {
        this.isco = isco;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }


    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }


}
