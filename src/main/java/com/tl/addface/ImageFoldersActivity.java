/*
 * Shows the folders in Sel_List.uniqueFolders as a grid. A tap clears the static imagePaths, then
 * ScanImagesTask walks that folder on a background thread to collect .jpg and .png paths, and
 * finally opens ImageActivity, which reads the same list. selectedFolder carries the tapped path
 * from the click listener to the task. A modal progress dialog covers the scan, and a banner
 * chosen from the first Splash.serverAds entry sits at the top.
 */
package com.tl.addface;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.c.e_2;

import c.d.b.b.a.f_2;
import c.d.b.b.a.h;

import app.adapters.PhotoFolderAdapter;

import java.io.File;
import java.util.ArrayList;

public class ImageFoldersActivity extends e_2 {
    public ProgressDialog progressDialog;
    public PhotoFolderAdapter folderAdapter;
    public GridView folderGrid;
    public String selectedFolder;

    /**
     * Shared with ImageActivity and filled only by scanDirectory.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public TextView titleView;
    public ImageView backButton;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_folders);


        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.GadView);

        if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
            h adView = new h(this);
            adView.setAdSize(f_2.f);
            adView.setAdUnitId(Splash.serverAds.get(0).banner);
            c.d.b.b.a.e_2.a_2 adBuilder = new c.d.b.b.a.e_2.a_2();
            adView.a(adBuilder.a());
            adContainer.addView(adView);
        }
        else {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,Splash.serverAds.get(0).fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        folderGrid = (GridView) findViewById(R.id.foldername);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView)findViewById(R.id.title);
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
        folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same uniqueFolders list the adapter displays.
                selectedFolder = Sel_List.uniqueFolders.get(position);
                // Cleared before the scan, so paths from a previously chosen folder do not remain.
                imagePaths.clear();
                new ScanImagesTask().execute();
            }
        });

        folderAdapter = new PhotoFolderAdapter(getApplicationContext(), Sel_List.uniqueFolders);
        folderGrid.setAdapter(folderAdapter);



    }

    public class ScanImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so taps are blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(ImageFoldersActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... args) {
            // Adds to imagePaths on the background thread. The list is only handed on after
            // onPostExecute, once the walk is done.
            scanDirectory(new File(selectedFolder));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            Intent intent = new Intent(ImageFoldersActivity.this, ImageActivity.class);
            startActivity(intent);
        }


    }

    /**
     * Recursive depth-first walk. Hidden directories are skipped along with all their contents.
     * Files are kept only when the name ends in lower-case .jpg or .png, so photo.JPG or
     * photo.jpeg are not matched.
     */
    public void scanDirectory(File rootFolder) {

        // listFiles returns null for an unreadable path or a non-directory, and that branch then
        // adds nothing.
        File folders[] = rootFolder.listFiles();
        if (folders != null) {

            for(int i = 0; i < folders.length; i++) {
                if(folders[i].isDirectory()) {
                    if(folders[i].isDirectory() && folders[i].isHidden()) continue;
                    scanDirectory(folders[i]);
                }
                else {
                    if(folders[i].isFile() && (folders[i].getName().endsWith(".jpg") || folders[i].getName().endsWith(".png")))
                        imagePaths.add(String.valueOf(folders[i]));
                }
            }
        }

    }

}
