/*
 * Mutable string holder for one child file record; nothing is validated or derived, so each getter
 * returns the value from the matching setter, or null if that setter was never called.
 */
package com.rallavan.cd.renda.meet_manager.bean;

/**
 * 会议材料子文件
 */

public class FileChild2 {
    /**
     * Accessor naming follows JavaBeans, so getChildFileID exposes property "childFileID";
     * renaming a getter or setter changes that property name for any reflection-based mapper.
     */
    private String childFileID;
    private String childFileName;
    private String childFilePath;
    private String childFileRefile;
    private String childFileVoteId;

    public String getChildFileCollectionId() {
        return childFileCollectionId;
    }

    public void setChildFileCollectionId(String childFileCollectionId) {
        this.childFileCollectionId = childFileCollectionId;
    }

    /**
     * Declared after its accessors, which Java allows; its position in the class body does not
     * matter to the methods that use it.
     */
    private String childFileCollectionId;
    public String getChildFilePath() {
        return childFilePath;
    }

    public void setChildFilePath(String childFilePath) {
        this.childFilePath = childFilePath;
    }

    public String getChildFileRefile() {
        return childFileRefile;
    }

    public void setChildFileRefile(String childFileRefile) {
        this.childFileRefile = childFileRefile;
    }

    public String getChildFileVoteId() {
        return childFileVoteId;
    }

    public void setChildFileVoteId(String childFileVoteId) {
        this.childFileVoteId = childFileVoteId;
    }

    public String getChildFileName() {
        return childFileName;
    }

    public void setChildFileName(String childFileName) {
        this.childFileName = childFileName;
    }

    public String getChildFileID() {
        return childFileID;
    }

    public void setChildFileID(String childFileID) {
        this.childFileID = childFileID;
    }
}
