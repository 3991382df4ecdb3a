/*
 * Robolectric tests that drive the three activities against a local WallpaperServer. They check
 * titles, list contents, started intents, toasts, the like database and the counts the server ends
 * up holding. Every test starts a server that reads its data afresh, so counts begin from the same
 * values each time. The first start picks a free port and publishes its URL through the
 * wallapp.baseUrl property, and later starts reuse that port so the address set once stays valid.
 * Network answers are delivered on the main looper, so waits poll a condition while idling that
 * looper.
 */
package com.alsalio.wallapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.wallapp.Interfaces.IWallpapersDataAccessObject;
import com.alsalio.wallapp.Modules.ApiUtils;
import com.alsalio.wallapp.Modules.CategoryDatum;
import com.alsalio.wallapp.Modules.DatabaseHelper;
import com.alsalio.wallapp.Modules.InCategoryDatum;
import com.alsalio.wallapp.Modules.LikeWallpaperDao;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import javax.imageio.ImageIO;

import server.WallpaperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Each test gets a fresh server stand-in, on a free port where the app is pointed once
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String KEY = "YOUR_SECURE_KEY";
    /**
     * Static so that it survives between tests: it is zero until the first start, and every later
     * start reuses the port that start got.
     */
    private static int port;

    private HttpServer server;
    private IWallpapersDataAccessObject api;
    private DatabaseHelper db;
    private LikeWallpaperDao dao = new LikeWallpaperDao();

    /**
     * A check that may throw, such as one making a blocking server call.
     */
    interface Condition {
        boolean met() throws Exception;
    }

    @Before
    public void startServer() throws Exception {
        server = WallpaperServer.start(port);
        // Port zero lets the system pick a free port; the property is set only this once.
        if (port == 0) {
            port = server.getAddress().getPort();
            System.setProperty("wallapp.baseUrl", "http://localhost:" + port + "/");
        }
        api = ApiUtils.getIWallpapersDataAccessObject();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // Retrofit and Glide answer on the main looper
    private static void waitFor(Condition condition) throws Exception {
        // Polls at most 200 times, 50 ms apart, for about ten seconds in all, idling the main
        // looper each round so queued callbacks run. The final assert fails the test if the
        // condition is still unmet.
        for (int i = 0; i < 200 && !condition.met(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.met());
    }

    // Waits until the list shows its first image from the server
    private RecyclerView listed(final RecyclerView list) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // Rows exist only after the adapter is set, and the image only after Glide
                // delivers it. A drawable taller than 100 pixels is taken as the server's image
                // having arrived.
                ImageView image = list.getChildCount() > 0 ? (ImageView) list.getChildAt(0).findViewById(R.id.taskback) : null;
                return image != null && image.getDrawable() != null && image.getDrawable().getIntrinsicHeight() > 100;
            }
        });
        return list;
    }

    private InCategoryDatum single(String id) throws Exception {
        // Blocking call straight to the server, so it sees the counts as the server holds them
        // now.
        return api.getCategoryItemsSingle(KEY, id).execute().body().getData().get(0);
    }

    private WallpaperActivity open(String id) throws Exception {
        // Runs WallpaperActivity through create, start and resume with that wallpaper as its
        // extra, which already sends the view count.
        return Robolectric.buildActivity(WallpaperActivity.class, new Intent().putExtra("incategoryDetail", single(id))).setup().get();
    }

    // Waits until the server holds these liked, popular and download counts
    private void waitForCounts(final String id, final String counts) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean met() throws Exception {
                InCategoryDatum datum = single(id);
                // The three counts are joined by spaces: liked 8, popular 5 and download 5 give "8
                // 5 5".
                return (datum.getLikedCount() + " " + datum.getPopularCount() + " " + datum.getDownloadCount()).equals(counts);
            }
        });
    }

    @Test
    public void listsCategoriesAndOpensOneAfterTheAd() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = listed((RecyclerView) activity.findViewById(R.id.list));
        assertEquals("City", ((TextView) list.getChildAt(1).findViewById(R.id.categoryName)).getText().toString());

        final boolean[] shown = {false};
        // Reaches the adapter's private mInterstitialAd by reflection to learn when the ad closes.
        // The InterstitialAd in use here closes during show(), so the flag is set within the
        // click.
        ReflectionHelpers.<InterstitialAd>getField(list.getAdapter(), "mInterstitialAd").setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0] = true;
            }
        });
        list.getChildAt(1).performClick();

        assertTrue(shown[0]);
        // Robolectric records started activities instead of launching them, and this takes the one
        // the click asked for.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InCategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", ((CategoryDatum) started.getSerializableExtra("categoryDetail")).getId());
    }

    @Test
    public void tellsTheUserWhenTheServerIsUnreachable() throws Exception {
        // With the server stopped before the activity starts, the category call cannot connect and
        // ends in the load-failed toast.
        server.stop(0);
        Robolectric.setupActivity(MainActivity.class);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("Could not load", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheCategorysWallpapersAndOpensOne() throws Exception {
        // Takes the second category from the server so the activity gets the same object the list
        // would pass.
        Intent intent = new Intent().putExtra("categoryDetail", api.getCategories(KEY).execute().body().getData().get(1));
        InCategoryActivity activity = Robolectric.buildActivity(InCategoryActivity.class, intent).setup().get();
        assertEquals("City", activity.getTitle());
        RecyclerView list = listed((RecyclerView) activity.findViewById(R.id.list));
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Yellow Cab", ((InCategoryDatum) started.getSerializableExtra("incategoryDetail")).getWallpaperName());
    }

    @Test
    public void showsAWallpaperReportsTheViewAndLikesIt() throws Exception {
        WallpaperActivity activity = open("2");
        assertEquals("Blue Lake", activity.getTitle());
        TextView like = activity.findViewById(R.id.likeButton);

        like.performClick();
        assertEquals("Unlike", like.getText().toString());
        assertEquals(1, dao.allLikedWallpapers(db, "2").size());
        // Opening sent popular plus one, and the like sent liked plus one. Reaching "8 5 5" means
        // wallpaper 2 started at liked 7, popular 4 and download 5.
        waitForCounts("2", "8 5 5");

        like.performClick();
        assertEquals("Like", like.getText().toString());
        assertEquals(0, dao.allLikedWallpapers(db, "2").size());
        // Unliking sends 7, computed from the 8 the activity now holds, not reread from the
        // server.
        waitForCounts("2", "7 5 5");
    }

    @Test
    public void downloadsTheFullImage() throws Exception {
        WallpaperActivity activity = open("3");
        activity.findViewById(R.id.downloadButton).performClick();
        // One open and one download: reaching "1 26 1" means wallpaper 3 started at liked 1,
        // popular 25 and download 0.
        waitForCounts("3", "1 26 1");
        // The saved copy must be the server's full-size image, 1280 pixels high, not the size
        // drawn on screen.
        assertEquals(1280, ImageIO.read(new File(activity.getExternalFilesDir("Pictures"), "Red Canyon.png")).getHeight());
    }

    @Test
    public void answersEveryCallAndRefusesAnUnknownWallpaper() throws Exception {
        // Sorting by popular puts the highest popularCount first, and the second item must be id
        // 3.
        assertEquals("3", api.getCategoryItemsHome(KEY, "popular").execute().body().getData().get(1).getId());
        assertEquals("2", api.getCategoryItemsHomeWithPager(KEY, "liked", "2").execute().body().getData().get(0).getId());
        assertEquals(3, api.getCategoryItems(KEY, "new", "1").execute().body().getData().size());
        // "new" sorts by id, highest first, and a page holds two items. Category 1 has three
        // items, so page 2 holds only the lowest, id 1.
        assertEquals("1", api.getCategoryItemsWithPager(KEY, "new", "2", "1").execute().body().getData().get(0).getId());

        // Each action call sets one count of wallpaper 5 to an absolute value, and all three are
        // checked together afterwards as "4 6 7".
        api.getWallpaperActions(KEY, "4", "5").execute();
        api.getWallpaperActionsView(KEY, "6", "5").execute();
        api.getWallpaperActionsDownload(KEY, "7", "5").execute();
        // Id 99 matches no wallpaper, so the server answers 404 and the call is not successful.
        assertFalse(api.getWallpaperActions(KEY, "1", "99").execute().isSuccessful());
        waitForCounts("5", "4 6 7");
    }

    @Test
    public void storesLikes() {
        // Likes 3 and 5, then removes 3, so only 5 should be left as the first of all liked rows.
        dao.likeWallpaperAction(db, "3");
        dao.likeWallpaperAction(db, "5");
        dao.likeWallpaperActionDelete(db, "3");
        assertTrue(dao.allLikedWallpapers(db, "3").isEmpty());
        assertEquals("5", dao.allLikedWallpapersNoParams(db).get(0).getId());
    }
}
