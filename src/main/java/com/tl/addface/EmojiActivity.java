/*
 * Shows a grid of emoji previews from the emoji_pre assets folder. When one is tapped, an
 * interstitial runs, then the full image from the emoji folder at the same position is decoded
 * into selectedBitmap. SaveImageTask then writes that bitmap as a PNG on external storage. On
 * success the activity opens Create_Video_Activity and finishes; on failure a toast appears. The
 * banner and interstitial are chosen from the first Splash.serverAds entry.
 */
package com.tl.addface;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.b.c.e_2;

import c.d.b.b.a.f_2;
import c.d.b.b.a.h;

import app.listing.GoogleInterstitialManager;
import app.listing.InterstitialManager;
import app.adapters.AssetGridAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class EmojiActivity extends e_2 {
    public GridView gridView;
    public ImageView backButton;
    public TextView titleView;
    public AssetGridAdapter adapter;
    /**
     * Set by the tap callbacks just before SaveImageTask is executed, and read by that task on its
     * background thread, so it must be assigned first.
     */
    public Bitmap selectedBitmap;
    public ProgressDialog progressDialog;
    /**
     * Grid position n pairs emojiPreNames[n], which is shown, with emojiNames[n], which is saved.
     * Both asset folders must list in matching order, and emoji must hold at least as many files
     * as emoji_pre.
     */
    public String[] emojiNames,emojiPreNames;
    /**
     * Width in pixels, used only to scale the back button below.
     */
    public int screenWidth;
    public Typeface typeface;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.GadView);

        // Splash.serverAds must hold at least one entry, because get(0) throws on an empty list.
        // An adsStatus of "0" (any case) picks the first banner branch; any other value uses the
        // com.facebook.ads banner with fbBanner.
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

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        progressDialog = new ProgressDialog(EmojiActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        gridView = (GridView) findViewById(R.id.grid);
        backButton = (ImageView)findViewById(R.id.back);
        titleView = (TextView)findViewById(R.id.title);
        // A missing or unreadable font asset is swallowed, so the title keeps the default typeface
        // instead of failing onCreate.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleView.setTypeface(typeface);

        } catch (Exception e) {
            e.toString();
        }

        // If listing the assets throws, no adapter is set and the grid stays empty.
        try {
            emojiNames = getAssets().list("emoji");
            emojiPreNames = getAssets().list("emoji_pre");
            adapter = new AssetGridAdapter(EmojiActivity.this, emojiPreNames, "emoji_pre");
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //-------------Back
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Both branches load and save the same way and differ only in which interstitial
                // manager runs. The choice follows the same adsStatus rule as the banner.
                if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().showAd(new GoogleInterstitialManager.GoogleDismissCallback() {
                        @Override
                        public void onAdClosed() {

                            // position is final so this callback can still read it after the ad
                            // closes. It indexes the full-size list, not the previews shown in the
                            // grid.
                            try (InputStream in = getAssets().open("emoji/" + emojiNames[position])) {
                                selectedBitmap = BitmapFactory.decodeStream(in);
                                // If decodeStream returns null for an unreadable file, compress
                                // throws inside the task, the task returns null, and the "Image
                                // not saved" toast appears.
                                new SaveImageTask().execute();
                            } catch (Exception e) {
                                e.toString();
                            }


                        }
                    });
                }
                else {
                    InterstitialManager.getInstance().showAd(new InterstitialManager.FbDismissCallback() {
                        @Override
                        public void onFinished() {
                            try (InputStream in = getAssets().open("emoji/" + emojiNames[position])) {
                                selectedBitmap = BitmapFactory.decodeStream(in);
                                new SaveImageTask().execute();
                            } catch (Exception e) {
                                e.toString();
                            }

                        }
                    });
                }
            }
        });

        // The back button is sized as 60/1080 of screen width. On a 720 px screen, 720*60/1080 =
        // 40 px square. Multiplying before dividing keeps integer math from truncating 60/1080 to
        // zero.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth * 60/1080, screenWidth * 60/1080);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(lp);
    }


    /**
     * Writes selectedBitmap to disk off the main thread and returns the absolute path, or null on
     * failure. onPostExecute then runs on the main thread to navigate or report.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {


        public File file;

        public SaveImageTask() {
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... arg0) {
            // The folder is <external storage>/<app_name>/<temp_folder>. mkdirs returns false when
            // the folder already exists, and that result is ignored.
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/" + getString(R.string.temp_folder));
            dir.mkdirs();
            // The name is always img.png, so each save replaces the last one. No path is passed in
            // the intent that follows.
            file = new File(dir, "img.png");

            if (file.exists()) {
                file.delete();
            }

            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect. A failed write gives
                // null, and the next screen does not open.
                selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();

                // A non-null path is the only success signal onPostExecute checks.
                return file.getAbsolutePath();
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {

            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Starts the next screen with no extras and finishes this one, so Back does not return
            // to the emoji grid.
            Intent intent = new Intent(getApplicationContext(), Create_Video_Activity.class);
            startActivity(intent);
            finish();

            super.onPostExecute(result);
        }

    }



}
