/*
 * Plain data holder for one file attached to an important-work record, with string fields read and
 * written through getters and setters. It does no validation or conversion: dates and ids stay as
 * strings, and every field is null until its setter runs. The field names match response keys, so
 * a JSON library can fill it.
 */
package com.rallavan.cd.renda.import_work.bean;

public class WorkAttachFile {
    /**
     * Every field is a String with no default value. Callers such as the list adapter must allow
     * for null values when a response omits a key.
     */
    private String operuserid;
    private String modifyuserid;
    private String operdate;
    private String modifydate;
    private String fileid;
    /**
     * tablename and tablekeyid are stored exactly as received. Nothing in this class links them to
     * any other record.
     */
    private String tablename;
    private String tablekeyid;
    private String filename;
    private String filetype;
    private String filedir;
    private String usetype;

    public String getOperuserid() {
        return operuserid;
    }

    public void setOperuserid(String operuserid) {
        this.operuserid = operuserid;
    }

    public String getModifyuserid() {
        return modifyuserid;
    }

    public void setModifyuserid(String modifyuserid) {
        this.modifyuserid = modifyuserid;
    }

    public String getOperdate() {
        return operdate;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getTablekeyid() {
        return tablekeyid;
    }

    public void setTablekeyid(String tablekeyid) {
        this.tablekeyid = tablekeyid;
    }

    /**
     * This is the only value the attachment list adapter displays. A null filename gives an empty
     * row text.
     */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFiledir() {
        return filedir;
    }

    public void setFiledir(String filedir) {
        this.filedir = filedir;
    }

    public String getUsetype() {
        return usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }
}
