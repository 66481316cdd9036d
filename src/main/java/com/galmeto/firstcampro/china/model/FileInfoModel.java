package com.galmeto.firstcampro.china.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;

/**
 * A photo or video queued for download, stored in the table FileInfoModel. Only id, userid, sizes,
 * progress, thuml, type, url, state and fileSize are columns; the rest is the running download's
 * state. Two instances are equal when they are the same row (same id), so a list reloaded from the
 * database still finds the item a running download holds.
 */
@Entity
public class FileInfoModel {

    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * The signed-in user a new entry is queued for; the download list loads its entries by it.
     */
    private int userid = NewUlianCloudApplication.userId;

    private long downSize;

    private long totalSize;

    private long progress;

    /**
     * Thumbnail URL; it also identifies the file in the table.
     */
    private String thuml;

    /**
     * 1 photo, 2 video.
     */
    private short type;

    private String url;

    /**
     * 1 failed, 5 done.
     */
    private int state;

    private String fileSize;

    @Ignore
    private String name;

    @Ignore
    private String destDir;

    /**
     * KB/s.
     */
    @Ignore
    private double speed;

    @Ignore
    private long lastTimeStamps;

    @Ignore
    private long lastDownloadSize;

    @Ignore
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getThuml() {
        return thuml;
    }

    public void setThuml(String thuml) {
        this.thuml = thuml;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestDir() {
        return destDir;
    }

    public void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public long getLastTimeStamps() {
        return lastTimeStamps;
    }

    public void setLastTimeStamps(long lastTimeStamps) {
        this.lastTimeStamps = lastTimeStamps;
    }

    public void setLastDownloadSize(long lastDownloadSize) {
        this.lastDownloadSize = lastDownloadSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileInfoModel)) {
            return false;
        }
        // Rows not yet stored all have id 0, so they are only equal to themselves.
        FileInfoModel other = (FileInfoModel) o;
        return id != 0 && id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
