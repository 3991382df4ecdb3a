/*
 * Starting screen that lists the wallpaper categories in a vertical RecyclerView. The list is
 * requested asynchronously and bound to a CategoryAdapter only when the answer arrives, so the
 * screen is empty until then. An HTTP error status is handed to onFailure with a null throwable,
 * which onFailure never reads. Server errors and network errors therefore both end in the same
 * load-failed toast.
 */
package com.alsalio.wallapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alsalio.wallapp.Adapters.CategoryAdapter;
import com.alsalio.wallapp.Modules.ApiUtils;
import com.alsalio.wallapp.Modules.CategoryList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        final RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ApiUtils.getIWallpapersDataAccessObject().getCategories("YOUR_SECURE_KEY").enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
                if (response.isSuccessful()) {
                    recyclerView.setAdapter(new CategoryAdapter(MainActivity.this, response.body().getData()));
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
