package com.tl.addface;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.b.c.e_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Home screen: the two ways in (a face on one of the device's videos, or a photo on a theme
 * video) and the saved work. Back opens the exit screen.
 */
public class MainActivity extends e_2 {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * The exit screen's promoted apps, as "<package>_<Title>.png" icon names.
     */
    public static ArrayList<String> pathList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, VideoFolderActivity.class));
            }
        });
        findViewById(R.id.theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Sel_List.class));
            }
        });
        findViewById(R.id.mywork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyWork.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, Exit.class));
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing file is left alone.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
