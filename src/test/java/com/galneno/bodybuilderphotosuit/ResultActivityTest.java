/*
 * Writes the wide.png test resource to the cache directory and starts ResultActivity with its
 * absolute path as the "path" extra. It then waits for Glide to set a drawable and checks that the
 * width-to-height ratio survives loading.
 */
package com.galneno.bodybuilderphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsTheImageFileGivenInPath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        Files.copy(getClass().getResourceAsStream("/wide.png"), file.toPath());

        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("path", file.getAbsolutePath())).setup().get();
        final ImageView image = activity.findViewById(R.id.imgResult);

        // Glide decodes on a background thread and delivers on the main looper, so the looper must
        // be pumped until the drawable appears.
        assertTrue(TestLooper.runUntil(() -> image.getDrawable() != null));
        // The 40x10 file, fitted to the screen's width, keeps its shape.
        assertEquals(4 * image.getDrawable().getIntrinsicHeight(), image.getDrawable().getIntrinsicWidth());
    }
}
