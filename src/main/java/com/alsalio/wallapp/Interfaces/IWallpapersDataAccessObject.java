/*
 * Declares the Retrofit calls to the wallpaper server. Every call is a form-encoded POST that
 * carries a securekey field, and each path resolves against the base URL that ApiUtils supplies.
 * The wallpaperlist methods share one endpoint and differ only in which filter fields they send:
 * sort, pager, category id, or a single id.
 */
package com.alsalio.wallapp.Interfaces;

import com.alsalio.wallapp.Modules.CategoryList;
import com.alsalio.wallapp.Modules.InCategoryList;
import com.alsalio.wallapp.Modules.WallpaperActions;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IWallpapersDataAccessObject {

    @FormUrlEncoded
    @POST("wallpapercategorylist")
    Call<CategoryList> getCategories(@Field("securekey") String secureKey);

    /**
     * Sorted list across all categories, without a page field.
     */
    @FormUrlEncoded
    @POST("wallpaperlist")
    Call<InCategoryList> getCategoryItemsHome(@Field("securekey") String secureKey, @Field("sort") String sort);

    /**
     * Same as above, but the server returns the page named by pager.
     */
    @FormUrlEncoded
    @POST("wallpaperlist")
    Call<InCategoryList> getCategoryItemsHomeWithPager(@Field("securekey") String secureKey, @Field("sort") String sort, @Field("pager") String pager);

    @FormUrlEncoded
    @POST("wallpaperlist")
    Call<InCategoryList> getCategoryItemsWithPager(@Field("securekey") String secureKey, @Field("sort") String sort, @Field("pager") String pager, @Field("wallpapercategoryid") String wallpapercategoryid);

    /**
     * Fetches the list filtered to one wallpaper id.
     */
    @FormUrlEncoded
    @POST("wallpaperlist")
    Call<InCategoryList> getCategoryItemsSingle(@Field("securekey") String secureKey, @Field("id") String id);

    @FormUrlEncoded
    @POST("wallpaperlist")
    Call<InCategoryList> getCategoryItems(@Field("securekey") String secureKey, @Field("sort") String sort, @Field("wallpapercategoryid") String wallpapercategoryid);

    /**
     * The three wallpaperactions calls post one counter field each (liked, download, popular) for
     * one wallpaper id, so the server can tell which counter is meant.
     */
    @FormUrlEncoded
    @POST("wallpaperactions")
    Call<WallpaperActions> getWallpaperActions(@Field("securekey") String secureKey, @Field("likedcount") String likedCount, @Field("id") String wallpaperId);

    @FormUrlEncoded
    @POST("wallpaperactions")
    Call<WallpaperActions> getWallpaperActionsDownload(@Field("securekey") String secureKey, @Field("downloadcount") String downloadCount, @Field("id") String wallpaperId);

    @FormUrlEncoded
    @POST("wallpaperactions")
    Call<WallpaperActions> getWallpaperActionsView(@Field("securekey") String secureKey, @Field("popularcount") String popularCount, @Field("id") String wallpaperId);

}
