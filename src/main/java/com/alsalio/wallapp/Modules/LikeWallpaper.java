package com.alsalio.wallapp.Modules;

public class LikeWallpaper {

    /**
     * The table's AUTOINCREMENT key. It is 0 when built through the no-arg constructor.
     */
    private int id;
    private String wallpaperid;


    public LikeWallpaper() {
    }

    public LikeWallpaper(int id, String wallpaperid) {
        this.id = id;
        this.wallpaperid = wallpaperid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWallpaperid() {
        return wallpaperid;
    }

    public void setWallpaperid(String wallpaperid) {
        this.wallpaperid = wallpaperid;
    }
}
