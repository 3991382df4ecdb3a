/*
 * Holds one wallpaper record that Gson fills from the server's JSON, where each field maps to the
 * key in its @SerializedName. Every value, counts included, is kept as a String, so callers must
 * parse counts before doing arithmetic. It is Serializable so adapters can pass it whole in an
 * Intent extra. Records built from the local likes table use the id-only constructor and have
 * every other field null until they are fetched from the server.
 */
package com.alsalio.wallapp.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InCategoryDatum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("wallpaperName")
    @Expose
    private String wallpaperName;
    @SerializedName("wallpaperUrl")
    @Expose
    private String wallpaperUrl;
    @SerializedName("wallpaperCategoryID")
    @Expose
    private String wallpaperCategoryID;
    @SerializedName("wallpaperResolution")
    @Expose
    private String wallpaperResolution;
    @SerializedName("wallpaperType")
    @Expose
    private String wallpaperType;
    @SerializedName("wallpaperSize")
    @Expose
    private String wallpaperSize;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("likedCount")
    @Expose
    private String likedCount;
    @SerializedName("popularCount")
    @Expose
    private String popularCount;
    @SerializedName("downloadCount")
    @Expose
    private String downloadCount;

    /**
     * There is no no-arg constructor, so when Gson builds instances it allocates them without
     * running a constructor and leaves fields not present in the JSON null. LikeWallpaperDao uses
     * this constructor to turn stored ids into records.
     */
    public InCategoryDatum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public void setWallpaperName(String wallpaperName) {
        this.wallpaperName = wallpaperName;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        this.wallpaperUrl = wallpaperUrl;
    }

    public String getWallpaperCategoryID() {
        return wallpaperCategoryID;
    }

    public void setWallpaperCategoryID(String wallpaperCategoryID) {
        this.wallpaperCategoryID = wallpaperCategoryID;
    }

    public String getWallpaperResolution() {
        return wallpaperResolution;
    }

    public void setWallpaperResolution(String wallpaperResolution) {
        this.wallpaperResolution = wallpaperResolution;
    }

    public String getWallpaperType() {
        return wallpaperType;
    }

    public void setWallpaperType(String wallpaperType) {
        this.wallpaperType = wallpaperType;
    }

    public String getWallpaperSize() {
        return wallpaperSize;
    }

    public void setWallpaperSize(String wallpaperSize) {
        this.wallpaperSize = wallpaperSize;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(String likedCount) {
        this.likedCount = likedCount;
    }

    public String getPopularCount() {
        return popularCount;
    }

    public void setPopularCount(String popularCount) {
        this.popularCount = popularCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }
}
