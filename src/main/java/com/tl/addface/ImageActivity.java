/*
 * Shows in a grid the image paths that ImageFoldersActivity collected for the chosen folder. The
 * list is read from that class's static imagePaths in onCreate, so the scan must finish before
 * this screen starts. The title gets the Montserrat font if the asset loads, and back returns to
 * the previous screen.
 */
package com.tl.addface;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.c.e_2;

import app.adapters.PhotoAdapter;

import java.util.ArrayList;

public class ImageActivity extends e_2 {
    public GridView gridView;
    public PhotoAdapter imageAdapter;
    public Typeface typeface;
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public TextView titleView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        titleView = (TextView)findViewById(R.id.title);
        backButton = (ImageView)findViewById(R.id.back);
        try {
            typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleView.setTypeface(typeface);

        } catch (Exception e) {
            e.toString();
        }

        //-------------Back
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This shares the same list object rather than copying it. Clearing it in
        // ImageFoldersActivity on the next folder tap also empties this field.
        imagePaths = ImageFoldersActivity.imagePaths;
        gridView = (GridView) findViewById(R.id.foldername);
        imageAdapter = new PhotoAdapter(ImageActivity.this, imagePaths);
        gridView.setAdapter(imageAdapter);


    }
}
