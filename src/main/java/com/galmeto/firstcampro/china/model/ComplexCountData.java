/*
 * Holds the counts from a filtered media query: the total matches, the photos, the videos and the
 * cameras involved. All four are boxed Longs, so each reads null, not 0, until it is set.
 */
package com.galmeto.firstcampro.china.model;

public class ComplexCountData {

    //筛选结果
    private Long resCount;

    //筛选出的图片数量
    private Long photoCount;

    //视频数量
    private Long videoCount;

    //相机数量
    private Long camCount;


    public Long getResCount() {
        return resCount;
    }

    public void setResCount(Long resCount) {
        this.resCount = resCount;
    }

    public Long getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(Long photoCount) {
        this.photoCount = photoCount;
    }

    public Long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Long videoCount) {
        this.videoCount = videoCount;
    }

    public Long getCamCount() {
        return camCount;
    }

    public void setCamCount(Long camCount) {
        this.camCount = camCount;
    }
}
