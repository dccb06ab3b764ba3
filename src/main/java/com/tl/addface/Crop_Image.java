/*
 * Shows the picture whose URI arrives in the "imageUri" extra in a square crop window, and saves
 * the chosen square for the mask screen. On done, the cropped bitmap is written as a new PNG under
 * the app's temp folder and its file URI is stored in SharedState.photoUri. Create_Mask then opens
 * and this screen finishes. onActivityResult can load another picture returned for request code
 * 111, with the same square settings; any other outcome closes the screen through onBackPressed.
 */
package com.tl.addface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listing.SharedState;

import b.b.c.e_2;

import com.tl.addface.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Crop_Image extends e_2 {

    public CropImageView cropView;
    public TextView titleView;
    public Typeface font;
    public ImageView doneButton;
    public ImageView backButton;
    public int screenWidth;
    public int requestCode = 111;

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick, null data or any other request code falls through to onBackPressed
        // below.
        if (reqCode == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            cropView.setImageUriAsync(data.getData());
            cropView.setFixedAspectRatio(true);
            cropView.cropOverlayView.setAspectRatioX(1);
            cropView.cropOverlayView.setAspectRatioY(1);
            cropView.setFixedAspectRatio(true);
            return;
        }
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        cropView = (CropImageView) findViewById(R.id.img);
        backButton = (ImageView) findViewById(R.id.back);
        doneButton = (ImageView) findViewById(R.id.done);
        titleView = (TextView) findViewById(R.id.title);

        try {
            font = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleView.setTypeface(font);
        } catch (Exception e) {
            e.toString();
        }

        // getStringExtra returns null when the extra is absent, and Uri.parse throws on null, so
        // the caller must supply "imageUri".
        cropView.setImageUriAsync(Uri.parse(getIntent().getStringExtra("imageUri")));
        cropView.setFixedAspectRatio(true);
        // Square crop window
        cropView.cropOverlayView.setAspectRatioX(1);
        cropView.cropOverlayView.setAspectRatioY(1);
        cropView.setFixedAspectRatio(true);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create_Mask loads its photo from SharedState.photoUri, so the crop is saved under
                // the temp folder and channel points at it. A new name each time keeps an earlier
                // crop, cached under its own name, from showing.
                Bitmap cropped = cropView.getCroppedImage();
                // A null crop skips the save, so SharedState.photoUri keeps whatever it held and
                // Create_Mask still opens with it.
                if (cropped != null) {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + getString(R.string.temp_folder));
                    dir.mkdirs();
                    // The name takes the current time in milliseconds; a timestamp of 1000 gives
                    // crop_1000.png.
                    File file = new File(dir, "crop_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                        SharedState.photoUri = "file://" + file.getPath();
                    } catch (IOException e) {
                        // On a write failure this screen stays open and Create_Mask is not
                        // started.
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                startActivity(new Intent(getApplicationContext(),Create_Mask.class));
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Same 1080-wide scaling as Create_Mask: a 1440-pixel screen gives 60*1440/1080 = 80 for
        // back and 72*1440/1080 = 96 for done.
        int buttonSize = 60 * screenWidth / 1080;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(lp);

        buttonSize = 72 * screenWidth / 1080;

        lp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        doneButton.setLayoutParams(lp);
    }
}
