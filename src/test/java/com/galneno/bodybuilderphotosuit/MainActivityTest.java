/*
 * Runs MainActivity unchanged against fixed answers. The JVM-wide http.proxyHost and
 * http.proxyPort properties send its plain-HTTP requests to a MockWebServer, whose dispatcher
 * recognises Constant.DATA_URL and Constant.ADS_URL. start(suits, ads) creates the activity, which
 * begins both loads, then pumps the looper until both adapters hold the expected counts. The tests
 * then follow each screen: what is shown and saved, the offline fallback, the More apps dialog to
 * the Play Store, and My Work to ResultActivity.
 */
package com.galneno.bodybuilderphotosuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galneno.bodybuilderphotosuit.util.Constant;
import com.galneno.bodybuilderphotosuit.util.PreferencesHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app as it starts, with a local server as the HTTP proxy for its servers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String SUITS = "{\"data\":[\"suit1.png\",\"suit2.png\"]}";
    /**
     * One ad, whose app_link com.example.maker should become the id in the Play Store URL.
     */
    static final String ADS = "{\"data\":[{\"app_name\":\"Suit Maker\",\"app_logo\":\"maker.png\",\"app_link\":\"com.example.maker\"}]}";

    MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A proxied request names the whole URL.
                String url = request.getRequestLine().split(" ")[1];
                // Matches the whole URL exactly, so only the two feed URLs get a body and every
                // other request, such as for an image, gets 404.
                String body = url.equals(Constant.DATA_URL) ? SUITS : url.equals(Constant.ADS_URL) ? ADS : null;
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Only http: URLs honour these properties; they stay set for the whole JVM, hence they are
        // cleared in tearDown.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /**
     * The result of runUntil is ignored, so a count that never matches just waits all 250 rounds
     * (5 s of sleep) and leaves the asserts to report it; start(-1, -1) uses this to give failing
     * loads time to finish.
     */
    MainActivity start(int suits, int ads) throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestLooper.runUntil(() -> list(activity, R.id.gridView).getCount() == suits
                && list(activity, R.id.listView).getCount() == ads);
        return activity;
    }

    static AdapterView<?> list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsAndSavesTheSuits() throws Exception {
        MainActivity activity = start(2, 1);

        assertEquals(Constant.SUIT_IMAGE_PATH + "suit1.png", list(activity, R.id.gridView).getItemAtPosition(0));
        assertEquals(Constant.SUIT_IMAGE_PATH + "suit2.png", list(activity, R.id.gridView).getItemAtPosition(1));
        // The suits text is saved exactly as received, so it equals SUITS.
        assertEquals(SUITS, new PreferencesHelper(activity).getTemplatePreferences());
    }

    @Test
    public void showsAndSavesTheAds() throws Exception {
        MainActivity activity = start(2, 1);

        HashMap<?, ?> row = (HashMap<?, ?>) list(activity, R.id.listView).getItemAtPosition(0);
        assertEquals("Suit Maker", row.get("app_name"));
        assertEquals(Constant.ADS_IMAGE_URL + "maker.png", row.get("app_logo"));
        // The ads are saved re-serialised, so the expected value goes through JSONObject too.
        assertEquals(new JSONObject(ADS).toString(), new PreferencesHelper(activity).getAdsPreferences());
    }

    @Test
    public void offlineShowsTheSavedCopiesOrNothing() throws Exception {
        // With the server down the proxy refuses every connection, so with nothing saved both
        // lists stay empty; the copies saved next are what the second activity's equally failing
        // loads fall back to.
        server.shutdown();
        MainActivity activity = start(-1, -1);
        assertEquals(0, list(activity, R.id.gridView).getCount());
        assertEquals(0, list(activity, R.id.listView).getCount());

        PreferencesHelper saved = new PreferencesHelper(activity);
        saved.setTemplatePreferences(SUITS);
        saved.setAdsPreferences(ADS);
        activity = start(2, 1);
        assertEquals(Constant.SUIT_IMAGE_PATH + "suit2.png", list(activity, R.id.gridView).getItemAtPosition(1));
        assertEquals("Suit Maker", ((HashMap<?, ?>) list(activity, R.id.listView).getItemAtPosition(0)).get("app_name"));
    }

    @Test
    public void moreAppsRowOpensThePlayStorePage() throws Exception {
        MainActivity activity = start(2, 1);
        activity.findViewById(R.id.btnMoreApps).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialog.setContentView puts the view inside android.R.id.content, so the RecyclerView is
        // its first child; its rows appear only after a layout pass, hence the wait.
        RecyclerView apps = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TestLooper.runUntil(() -> apps.getChildCount() == 1);

        apps.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.maker", intent.getDataString());
    }

    @Test
    public void myWorkListsTheSavedImagesAndOpensOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.FOLDER_NAME);
        folder.mkdirs();
        // The same image under three names; notes.txt checks that the extension filter drops files
        // that are not images.
        for (String name : new String[] {"a.png", "b.jpg", "notes.txt"}) {
            Files.copy(getClass().getResourceAsStream("/wide.png"), new File(folder, name).toPath());
        }
        MainActivity main = start(2, 1);
        main.findViewById(R.id.btnMyWork).performClick();
        // Robolectric records the started intent without launching it, so MyWorkActivity is built
        // from that intent by hand.
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);

        assertEquals(Constant.NUM_OF_COLUMNS, grid.getNumColumns());
        // Compared as a set because listFiles order is unspecified.
        assertEquals(new HashSet<Object>(Arrays.asList(new File(folder, "a.png").getPath(), new File(folder, "b.jpg").getPath())),
                new HashSet<Object>(Arrays.asList(grid.getItemAtPosition(0), grid.getItemAtPosition(1))));
        assertEquals(2, grid.getCount());

        // getView with no view to reuse builds a fresh row, whose image click should open
        // ResultActivity with that file's path.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgMyWork).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.getItemAtPosition(1), intent.getStringExtra("path"));
    }
}
