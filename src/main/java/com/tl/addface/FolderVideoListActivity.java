/*
 * Lists the videos of one folder in a two-column grid. The folder path and display name arrive as
 * intent extras, VideoScanner.scan returns Snapshot entries for that path, and VideoAdapter binds
 * them to the RecyclerView. A banner chosen from the first Splash.serverAds entry sits above, and
 * the back button calls onBackPressed.
 */
package com.tl.addface;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.e_2;

import c.d.b.b.a.f_2;
import c.d.b.b.a.h;

import app.adapters.VideoAdapter;
import app.model.Snapshot;
import app.scanner.VideoScanner;

import java.util.ArrayList;

public class FolderVideoListActivity extends e_2 {

    public ArrayList<Snapshot> videos = new ArrayList();
    public TextView titleView;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public VideoAdapter folderVideoAdapter;
    public VideoScanner videoLoader;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_video_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.GadView);

        // Needs a non-empty Splash.serverAds. A status of "0" picks the first banner branch;
        // anything else uses the com.facebook.ads banner.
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

        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView)findViewById(R.id.foldername);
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
//---------Load Videos

        videoLoader = new VideoScanner(this);

        // getExtras returns null when the starting intent carries no extras, so the caller must
        // supply folder_path and folder_name.
        Bundle bundle = getIntent().getExtras();
        String folder_path = bundle.getString("folder_path");
        String folder_name = bundle.getString("folder_name");
        // The scan result replaces the empty list created when the field was initialised.
        videos = videoLoader.scan(folder_path);

        titleView.setText(folder_name);
        folderVideoAdapter = new VideoAdapter(getApplicationContext(), videos);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Tells RecyclerView that content changes do not alter its own size, so it need not
        // re-measure.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(folderVideoAdapter);
        recyclerView.setNestedScrollingEnabled(true);

    }
}
