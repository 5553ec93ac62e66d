/*
 * Describes one meeting-material file through its id, name, path, related ids and owning meeting,
 * plus a list of FileChild2 sub-files. childFiles starts as an empty ArrayList, so getChildFiles
 * returns null only after setChildFiles has been given null.
 */
package com.rallavan.cd.renda.meet_manager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议材料文件（二级），childFiles 是它的子文件
 */

public class FileChild {
    private String fileID;
    private String fileName;
    private String filePath;
    private String fileRefile;
    private String fileVoteId;
    private String fileCollectionId;
    private String meetID;//所属会议
    /**
     * Initialised here so that callers can add sub-files without a null check. setChildFiles
     * replaces the list reference instead of copying its entries.
     */
    private List<FileChild2> childFiles = new ArrayList<>();

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileRefile() {
        return fileRefile;
    }

    public void setFileRefile(String fileRefile) {
        this.fileRefile = fileRefile;
    }

    public String getFileVoteId() {
        return fileVoteId;
    }

    public void setFileVoteId(String fileVoteId) {
        this.fileVoteId = fileVoteId;
    }

    public String getFileCollectionId() {
        return fileCollectionId;
    }

    public void setFileCollectionId(String fileCollectionId) {
        this.fileCollectionId = fileCollectionId;
    }

    public String getMeetID() {
        return meetID;
    }

    public void setMeetID(String meetID) {
        this.meetID = meetID;
    }

    public List<FileChild2> getChildFiles() {
        return childFiles;
    }

    public void setChildFiles(List<FileChild2> childFiles) {
        this.childFiles = childFiles;
    }
}
