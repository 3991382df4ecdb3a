/*
 * Gson wrapper for a wallpaper list answer's "data" array; the list stays null when that field is
 * missing.
 */
package com.alsalio.wallapp.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InCategoryList {

    @SerializedName("data")
    @Expose
    private List<InCategoryDatum> data;

    public List<InCategoryDatum> getData() {
        return data;
    }
}
