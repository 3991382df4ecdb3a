/*
 * Gson wrapper for the category answer's "data" array; the list stays null when that field is
 * missing.
 */
package com.alsalio.wallapp.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryList {

    @SerializedName("data")
    @Expose
    private List<CategoryDatum> data;

    public List<CategoryDatum> getData() {
        return data;
    }
}
