/*
 * Shows the wallpapers of one category in a two-column grid. The category arrives as a serialized
 * extra under "categoryDetail". Its name becomes the title, and its id selects the items, which
 * are requested asynchronously with the sort "new". The grid stays empty until the answer arrives,
 * and only then gets an InCategoryAdapter over the returned list. An HTTP error status goes
 * through the same onFailure as a network error, so both end in one load-failed toast.
 */
package com.alsalio.wallapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alsalio.wallapp.Adapters.InCategoryAdapter;
import com.alsalio.wallapp.Modules.ApiUtils;
import com.alsalio.wallapp.Modules.CategoryDatum;
import com.alsalio.wallapp.Modules.InCategoryList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InCategoryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        CategoryDatum categoryDatum = (CategoryDatum) getIntent().getSerializableExtra("categoryDetail");
        setTitle(categoryDatum.getCategoryName());

        final RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ApiUtils.getIWallpapersDataAccessObject().getCategoryItems("YOUR_SECURE_KEY", "new", categoryDatum.getId()).enqueue(new Callback<InCategoryList>() {
            @Override
            public void onResponse(Call<InCategoryList> call, Response<InCategoryList> response) {
                if (response.isSuccessful()) {
                    recyclerView.setAdapter(new InCategoryAdapter(InCategoryActivity.this, response.body().getData()));
                } else {
                    // The throwable can be null here because onFailure never reads it.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<InCategoryList> call, Throwable t) {
                Toast.makeText(InCategoryActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
