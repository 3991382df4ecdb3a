/*
 * Shows one wallpaper passed in as the "incategoryDetail" extra, and lets the user like or unlike
 * it and save its full image. Whether it is liked is kept only in the local database through
 * LikeWallpaperDao. The liked, popular and download counts come from the extra, and each change is
 * sent to the server as the new absolute value rather than a delta. The activity itself is the
 * callback of every count update and ignores the answers, so a failed update is silent while the
 * local datum keeps its new count.
 */
package com.alsalio.wallapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alsalio.wallapp.Modules.ApiUtils;
import com.alsalio.wallapp.Modules.DatabaseHelper;
import com.alsalio.wallapp.Modules.InCategoryDatum;
import com.alsalio.wallapp.Modules.LikeWallpaperDao;
import com.alsalio.wallapp.Modules.WallpaperActions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperActivity extends Activity implements Callback<WallpaperActions> {

    private InCategoryDatum incategoryDatum;
    private DatabaseHelper databaseHelper;
    private LikeWallpaperDao likeWallpaperDao = new LikeWallpaperDao();
    private Button likeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        incategoryDatum = (InCategoryDatum) getIntent().getSerializableExtra("incategoryDetail");
        setTitle(incategoryDatum.getWallpaperName());

        databaseHelper = new DatabaseHelper(this);
        likeButton = findViewById(R.id.likeButton);
        // showLikeState reads likeButton and isLiked reads databaseHelper, so both must be set
        // before this call.
        showLikeState(isLiked());

        Glide.with(this).load(incategoryDatum.getWallpaperUrl()).into((ImageView) findViewById(R.id.wallpaperImage));

        // Opening the screen counts as one view: the server is sent popularCount plus one, so "4"
        // becomes "5". The local datum's popular count is not changed.
        ApiUtils.getIWallpapersDataAccessObject().getWallpaperActionsView("YOUR_SECURE_KEY", changed(incategoryDatum.getPopularCount(), 1), incategoryDatum.getId()).enqueue(this);

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from the database on every click, not from the button text, so
                // the stored likes decide whether this click likes or unlikes.
                boolean liked = isLiked();
                if (liked) {
                    likeWallpaperDao.likeWallpaperActionDelete(databaseHelper, incategoryDatum.getId());
                } else {
                    likeWallpaperDao.likeWallpaperAction(databaseHelper, incategoryDatum.getId());
                }

                // The liked count moves against the old state. Liking at "7" sends "8", and
                // unliking at "8" sends "7".
                incategoryDatum.setLikedCount(changed(incategoryDatum.getLikedCount(), liked ? -1 : 1));
                ApiUtils.getIWallpapersDataAccessObject().getWallpaperActions("YOUR_SECURE_KEY", incategoryDatum.getLikedCount(), incategoryDatum.getId()).enqueue(WallpaperActivity.this);
                // The button flips at once, without waiting for the server's answer.
                showLikeState(!liked);
            }
        });

        findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Glide fetches the full image as a local file, and save runs only when Glide
                // reports that file ready.
                Glide.with(WallpaperActivity.this).asFile().load(incategoryDatum.getWallpaperUrl()).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        save(resource);
                    }
                });
            }
        });
    }

    private boolean isLiked() {
        // Any row for this id means liked; an empty result means not liked.
        return !likeWallpaperDao.allLikedWallpapers(databaseHelper, incategoryDatum.getId()).isEmpty();
    }

    private void showLikeState(boolean liked) {
        likeButton.setText(liked ? R.string.unlike : R.string.like);
    }

    /**
     * Counts travel as decimal strings. This parses the count, adds change and formats it back, so
     * "4" with 1 gives "5". A null or non-numeric count throws NumberFormatException.
     */
    private String changed(String count, int change) {
        return String.valueOf(Integer.parseInt(count) + change);
    }

    private void save(File image) {
        // The copy goes to the app's pictures folder on external storage, named from the
        // wallpaper's name and type: "Red Canyon" and "png" give "Red Canyon.png". An existing
        // file of that name is overwritten.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), incategoryDatum.getWallpaperName() + "." + incategoryDatum.getWallpaperType());

        // try-with-resources closes both source and sink even when writeAll throws.
        try (Source source = Okio.source(image); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        } catch (IOException e) {
            Toast.makeText(this, R.string.download_failed, Toast.LENGTH_LONG).show();
            return;
        }

        // The download count is raised only after the copy succeeded, because an IOException
        // returns above.
        incategoryDatum.setDownloadCount(changed(incategoryDatum.getDownloadCount(), 1));
        ApiUtils.getIWallpapersDataAccessObject().getWallpaperActionsDownload("YOUR_SECURE_KEY", incategoryDatum.getDownloadCount(), incategoryDatum.getId()).enqueue(this);
        Toast.makeText(this, R.string.downloaded, Toast.LENGTH_SHORT).show();
    }

    /**
     * Answers to the count updates are ignored, on success and on failure alike.
     */
    @Override
    public void onResponse(Call<WallpaperActions> call, Response<WallpaperActions> response) {
    }

    @Override
    public void onFailure(Call<WallpaperActions> call, Throwable t) {
    }
}
