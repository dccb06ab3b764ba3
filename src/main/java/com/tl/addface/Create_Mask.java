/*
 * Lets the user line up a photo under a face-mask guide and turns the framed result into a masked
 * image. onCreate hands the overlay asset to maskView and the photo from SharedState.photoUri to
 * photoView. It also sizes the buttons and a square saveLayout from the screen width, and wires
 * the buttons. Pressing done first shows an interstitial ad from one of two managers, chosen by
 * the first server ad entry. Once the ad is closed, the layout is captured and cut to the mask
 * shape in maskBitmap. SaveMaskTask then writes maskBitmap to storage off the UI thread and opens
 * Create_Video_Activity.
 */
package com.tl.addface;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.b.c.e_2;

import app.listing.GoogleInterstitialManager;
import app.listing.InterstitialManager;
import app.listing.SharedState;
import app.listing.FaceTouchListener;

import java.io.File;
import java.io.FileOutputStream;

public class Create_Mask extends e_2 {

    public TextView titleView;
    public Typeface font;
    public ImageView maskView;
    public RelativeLayout saveLayout;
    public ImageView photoView;
    public ImageView doneButton;
    public ImageView backButton;
    public int screenWidth;
    public ProgressDialog progressDialog;

    /**
     * Filled by the done handler on the UI thread before SaveMaskTask starts, then read by that
     * task's doInBackground. Each press of done replaces it with a new bitmap.
     */
    public Bitmap maskBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_mask);

        // Not cancelable, so it stays up from the ad callback until SaveMaskTask's onPostExecute
        // dismisses it.
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The width in pixels sets every size below: the scaled mask, saveLayout and both buttons.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        photoView = (ImageView) findViewById(R.id.img);
        backButton = (ImageView) findViewById(R.id.back);
        doneButton = (ImageView) findViewById(R.id.done);
        maskView = (ImageView) findViewById(R.id.mask);
        saveLayout = (RelativeLayout) findViewById(R.id.save_lay);
        titleView = (TextView) findViewById(R.id.title);

        // A missing or unreadable font only leaves the title in its default typeface, because the
        // exception is dropped.
        try {
            font = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleView.setTypeface(font);
        } catch (Exception e) {
            e.toString();
        }
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first server ad entry picks the network: status "0" uses
                // GoogleInterstitialManager and anything else uses InterstitialManager. Both
                // callbacks then run the same capture steps. Splash.serverAds must hold at least
                // one entry, and its adsStatus must be non-null, or this call throws.
                if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {

                    GoogleInterstitialManager.getInstance().showAd(new GoogleInterstitialManager.GoogleDismissCallback() {
                        @Override
                        public void onAdClosed() {
                            progressDialog.show();
                            // The guide overlay is hidden first so it does not end up in the
                            // captured image.
                            maskView.setVisibility(View.GONE);
                            // Switching the cache off and on before building it discards any
                            // earlier capture, so getDrawingCache reflects saveLayout as it looks
                            // now.
                            saveLayout.setDrawingCacheEnabled(false);
                            saveLayout.setDrawingCacheEnabled(true);
                            saveLayout.buildDrawingCache();
                            Bitmap layoutBitmap = saveLayout.getDrawingCache();

                            try {
                                Bitmap maskShape = BitmapFactory.decodeStream(
                                        getAssets().open("mask/mask_face.png"));
                                // The mask is scaled to a screenWidth square, the same size
                                // saveLayout was given in onCreate, so both bitmaps line up when
                                // drawn at 0,0. With screenWidth 1080 the mask becomes 1080 by
                                // 1080.
                                maskShape = Bitmap.createScaledBitmap(maskShape, screenWidth, screenWidth, true);
                                maskBitmap = Bitmap.createBitmap(maskShape.getWidth(), maskShape.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(maskBitmap);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                // Keep only the part of the captured layout covered by the face mask
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                // The captured layout is drawn first as the destination. The mask
                                // drawn over it with DST_IN then leaves layout pixels only where
                                // the mask is opaque, and transparent pixels everywhere else.
                                canvas.drawBitmap(layoutBitmap, 0, 0, null);
                                canvas.drawBitmap(maskShape, 0, 0, paint);
                                paint.setXfermode(null);

                                // The task starts only after maskBitmap is complete. If the asset
                                // cannot be read or decoded, the exception is printed and no save
                                // task starts.
                                new SaveMaskTask().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    InterstitialManager.getInstance().showAd(new InterstitialManager.FbDismissCallback() {
                        @Override
                        public void onFinished() {
                            // Same capture and masking steps as the Google callback, run once the
                            // other network's ad has finished.
                            progressDialog.show();
                            maskView.setVisibility(View.GONE);
                            saveLayout.setDrawingCacheEnabled(false);
                            saveLayout.setDrawingCacheEnabled(true);
                            saveLayout.buildDrawingCache();
                            Bitmap layoutBitmap = saveLayout.getDrawingCache();

                            try {
                                Bitmap maskShape = BitmapFactory.decodeStream(
                                        getAssets().open("mask/mask_face.png"));
                                maskShape = Bitmap.createScaledBitmap(maskShape, screenWidth, screenWidth, true);
                                maskBitmap = Bitmap.createBitmap(maskShape.getWidth(), maskShape.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(maskBitmap);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                // Keep only the part of the captured layout covered by the face mask
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                canvas.drawBitmap(layoutBitmap, 0, 0, null);
                                canvas.drawBitmap(maskShape, 0, 0, paint);
                                paint.setXfermode(null);

                                new SaveMaskTask().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        c.c.a.n.j imageLoader = c.c.a.n.j.f;
        // The overlay comes from the app's assets and the photo from the URI that Crop_Image
        // stored in SharedState.
        imageLoader.c(this).a("file:///android_asset/mask/show_mark.png").k(maskView);
        imageLoader.c(this).a(SharedState.photoUri).k(photoView);
        photoView.setOnTouchListener(new FaceTouchListener());

        // Sizes scale from a 1080-pixel-wide reference. Multiplying before dividing keeps integer
        // division from truncating 60/1080 to 0. On a 720-pixel screen the back button is
        // 60*720/1080 = 40 pixels and the done button is 72*720/1080 = 48.
        int buttonSize = 60 * screenWidth / 1080;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(lp);

        buttonSize = 72 * screenWidth / 1080;

        lp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        doneButton.setLayoutParams(lp);

        // saveLayout becomes a screenWidth square so its drawing cache matches the scaled mask
        // pixel for pixel.
        lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        saveLayout.setLayoutParams(lp);

    }

    /**
     * Saves maskBitmap as img.png under the app's temp folder on external storage, then opens
     * Create_Video_Activity. The result is the file's path, or null when it could not be written.
     */
    public class SaveMaskTask extends AsyncTask<String, Integer, String> {

        /**
         * Set by doInBackground to img.png in the temp folder, and kept on the task after it runs.
         */
        public File outputFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public String doInBackground(String... urls) {

            // The path is the external storage root, then app_name, then temp_folder, the last two
            // taken from string resources. The mkdirs result is not checked, so a folder that
            // cannot be made shows up as a failed write below.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/" + getString(R.string.temp_folder));
            file.mkdirs();

            outputFile = new File(file, "img.png");
            // Any earlier img.png is removed, so each save replaces the last one under the same
            // name.
            if (outputFile.exists()) {
                outputFile.delete();
            }

            // try-with-resources closes the stream on both paths. Any exception is swallowed and
            // falls through to return null, which onPostExecute turns into a toast.
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                return outputFile.getAbsolutePath();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground. Once the image is written this activity
            // is closed; otherwise a toast says so and it stays.
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The next screen is started with no extras, so the saved path in result is not passed
            // on; finish then removes this screen.
            startActivity(new Intent(getApplicationContext(),Create_Video_Activity.class));
            finish();
            super.onPostExecute(result);
        }
    }

}
