/*
 * Waits only until each list has at least one row, then prints every suit path and every ad name,
 * one per line. runUntil's false result is ignored, so whatever has loaded when its rounds run out
 * is printed, possibly nothing. It sets no proxy itself, unlike MainActivityTest.
 */
package com.galneno.bodybuilderphotosuit;

import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The host's part: starts MainActivity under Robolectric and prints what its screen lists. Run by
 * README's command, against stubs/Server.java; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AdapterView<?> suits = activity.findViewById(R.id.gridView);
        AdapterView<?> ads = activity.findViewById(R.id.listView);
        TestLooper.runUntil(() -> suits.getCount() > 0 && ads.getCount() > 0);

        for (int i = 0; i < suits.getCount(); i++) {
            System.out.println("Suit: " + suits.getItemAtPosition(i));
        }
        for (int i = 0; i < ads.getCount(); i++) {
            System.out.println("Ad: " + ((HashMap<?, ?>) ads.getItemAtPosition(i)).get("app_name"));
        }
    }
}
