/*
 * One category as Gson reads it from the category list JSON, with id, name and image URL all kept
 * as strings. It is Serializable so that an Intent extra can carry it to InCategoryActivity, which
 * reads its name and id.
 */
package com.alsalio.wallapp.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryDatum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
