/*
 * Supplies the server base URL, which a system property can override, and builds the Retrofit
 * proxy for IWallpapersDataAccessObject from it.
 */
package com.alsalio.wallapp.Modules;

import com.alsalio.wallapp.Interfaces.IWallpapersDataAccessObject;

public class ApiUtils {

    /**
     * Retrofit needs a base URL ending in "/" so that relative paths such as "wallpaperlist" are
     * appended to it.
     */
    public static final String BASE_URL = System.getProperty("wallapp.baseUrl", "http://wallpapers.example/");

    public static IWallpapersDataAccessObject getIWallpapersDataAccessObject(){
        return RetrofitClient.getClient(BASE_URL).create(IWallpapersDataAccessObject.class);
    }
}
