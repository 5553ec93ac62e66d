/*
 * Holds one collected file as parsed from the server: its ids, name, URL and title, plus string
 * flags that the adapters compare with "1" to choose the annotation icon and whether to show
 * voting. The flags default to empty strings, so if a reply leaves them out, the equals checks in
 * the adapters still return false.
 */
package com.rallavan.cd.renda.collect.bean;

public class MyCollect {
    private String ID;
    /**
     * Key sent with cancel-collection and vote-result requests.
     */
    private String FILEID;
    private String FILENAME;
    private String URL;
    private String TITLE;
    //是否有批注 1:有
    private String FILES_REFILE = "";
    //是否投票 1:是 0：否
    private String FILES_VOTE = "";
    /**
     * Defaults to "01" when the reply does not set it.
     */
    private String TABLETYPE = "01";

    public String getTABLETYPE() {
        return TABLETYPE;
    }

    public void setTABLETYPE(String TABLETYPE) {
        this.TABLETYPE = TABLETYPE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFILENAME() {
        return FILENAME;
    }

    public void setFILENAME(String FILENAME) {
        this.FILENAME = FILENAME;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getFILES_REFILE() {
        return FILES_REFILE;
    }

    public void setFILES_REFILE(String FILES_REFILE) {
        this.FILES_REFILE = FILES_REFILE;
    }

    public String getFILES_VOTE() {
        return FILES_VOTE;
    }

    public void setFILES_VOTE(String FILES_VOTE) {
        this.FILES_VOTE = FILES_VOTE;
    }

    public String getFILEID() {
        return FILEID;
    }

    public void setFILEID(String FILEID) {
        this.FILEID = FILEID;
    }
}
