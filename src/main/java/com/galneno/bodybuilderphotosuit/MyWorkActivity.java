/*
 * Sizes the grid to the screen and hands it the matching files. The dp padding is converted to
 * pixels, and the column width is what remains of the screen width after the gaps. The adapter
 * receives both the paths and that width.
 */
package com.galneno.bodybuilderphotosuit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.GridView;

import com.galneno.bodybuilderphotosuit.adapter.MyWorkImageAdapter;
import com.galneno.bodybuilderphotosuit.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Grid of the saved images: the files of Constant.FOLDER_NAME on external storage whose
 * extension is in Constant.FILE_EXTN.
 */
public class MyWorkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Constant.GRID_PADDING, getResources().getDisplayMetrics());
        // NUM_OF_COLUMNS columns have NUM_OF_COLUMNS + 1 gaps, both edges included; for instance 3
        // columns with 10 px padding on a 1080 px screen give (1080 - 40) / 3 = 346 px, any
        // remainder dropped by integer division.
        int imageWidth = (getResources().getDisplayMetrics().widthPixels
                - (Constant.NUM_OF_COLUMNS + 1) * padding) / Constant.NUM_OF_COLUMNS;

        GridView gridView = findViewById(R.id.gridView);
        gridView.setNumColumns(Constant.NUM_OF_COLUMNS);
        gridView.setColumnWidth(imageWidth);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
        gridView.setAdapter(new MyWorkImageAdapter(this, getFilePaths(), imageWidth));
    }

    private ArrayList<String> getFilePaths() {
        ArrayList<String> filePaths = new ArrayList<String>();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty; its order is unspecified.
        File[] files = new File(Environment.getExternalStorageDirectory(), Constant.FOLDER_NAME).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Text after the last dot, lower-cased, so "a.PNG" gives "png"; a name with no dot
                // is taken whole, since lastIndexOf gives -1.
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (Constant.FILE_EXTN.contains(extension)) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        return filePaths;
    }
}
