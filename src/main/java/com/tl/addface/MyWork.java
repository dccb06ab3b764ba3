/*
 * Rebuilds the list of saved videos on every onResume, inside the static filePaths that the
 * adapter made in onCreate holds; clearing and refilling that same list, then notifying the
 * adapter, is what refreshes the grid.
 */
package com.tl.addface;

import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import app.adapters.WorkAdapter;

import b.b.c.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Grid of the saved videos, <external storage>/<app_name>/*.mp4, newest first. The list is read
 * again whenever the screen comes back, so a video deleted in the player is gone.
 */
public class MyWork extends e_2 {
    /**
     * The adapter keeps this very list object, so it must be cleared and refilled, never replaced.
     */
    public static ArrayList<String> filePaths = new ArrayList<>();
    public GridView gridView;
    public WorkAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        gridView = (GridView) findViewById(R.id.grid);
        adapter = new WorkAdapter(this, filePaths);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        filePaths.clear();
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // listFiles gives null for a missing folder, and the grid is then left empty.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Comparing b before a puts the newest files first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
