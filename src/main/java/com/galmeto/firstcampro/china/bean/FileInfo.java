/*
 * Describes one file download as a database row: the @Table and @Column annotations name the table
 * and its columns, with Id marked as the key. Progress counters sit next to extra state that has
 * no @Column annotation: speed, the last-size and timestamp pair, and the check flag.
 */
package com.galmeto.firstcampro.china.bean;

import com.galmeto.base.db.annotation.Column;
import com.galmeto.base.db.annotation.Table;

import java.io.Serializable;

/**
 * 文件下载类
 */
@Table(name="FileInfo")
public class FileInfo implements Serializable{
    @Column(name = "Id",isId = true)
    private int id;
    @Column(name = "UserName")
    private String userName = "";
    @Column(name = "Thuml")
    private String thuml = "";
    private Double speed = 0.0;
    @Column(name = "DownloadSize")
    private Double downloadSize = 0.0;
    @Column(name = "TotalSize")
    private Double totalSize = 0.0;
    @Column(name = "Progress")
    private int progress = 0;
    @Column(name = "FileUrl")
    private String fileUrl = "";
    @Column(name = "Status")
    private int status = 0;
    /**
     * Kept as a long, unlike the Double downloadSize, and left at 0 by both constructors; it and
     * lastTimeStamps are read and written only through their own accessors here.
     */
    private long lastDownloadSize;
    private long lastTimeStamps = 0;
    private boolean check = false;

    /**
     * Takes primitive doubles that autobox into the Double fields, and stores the path argument in
     * fileUrl. lastDownloadSize, lastTimeStamps and check keep their defaults, and id has no
     * accessor in this class.
     */
    public FileInfo(String thuml, double speed, double downloadSize, double totalSize, int progress, String path, int status,String userName) {
        this.thuml = thuml;
        this.speed = speed;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.progress = progress;
        this.fileUrl = path;
        this.status = status;
        this.userName = userName;
    }

    /**
     * Leaves every field at its initializer, so the strings read as empty text and the sizes as
     * 0.0 rather than null.
     */
    public FileInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getLastDownloadSize() {
        return lastDownloadSize;
    }

    public void setLastDownloadSize(long lastDownloadSize) {
        this.lastDownloadSize = lastDownloadSize;
    }

    public long getLastTimeStamps() {
        return lastTimeStamps;
    }

    public void setLastTimeStamps(long lastTimeStamps) {
        this.lastTimeStamps = lastTimeStamps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThuml() {
        return thuml;
    }

    public void setThuml(String thuml) {
        this.thuml = thuml;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(Double downloadSize) {
        this.downloadSize = downloadSize;
    }

    public Double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Double totalSize) {
        this.totalSize = totalSize;
    }
}
