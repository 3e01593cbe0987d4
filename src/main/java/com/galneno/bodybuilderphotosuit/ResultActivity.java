/*
 * Passes the "path" extra to Glide in onCreate; Glide decodes the file off the main thread and
 * sets it on imgResult, with the request tied to this activity's lifecycle.
 */
package com.galneno.bodybuilderphotosuit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one saved image, the file given in the "path" extra.
 */
public class ResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ImageView imgResult = findViewById(R.id.imgResult);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(imgResult);
    }
}
