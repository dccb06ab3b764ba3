package com.tl.addface;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.listing.PlaybackCompletionListener;
import app.listing.SharedState;
import app.listing.SlideshowTask;

import b.b.c.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import video.ffmpeg.tasks.ExtractAudioTask;
import video.ffmpeg.tasks.ImagesToVideoTask;
import video.ffmpeg.tasks.VideoToImagesTask;

/**
 * Makes the video: the sound and the frames of SharedState.currentPath are taken apart into the
 * temp folder, the face (img.png there) is drawn on every frame, the frames are previewed with
 * the sound, and then made into <app_name>/video_<millis>.mp4 with the sound.
 */
public class Create_Video_Activity extends e_2 {
    /**
     * True while this screen is not in front: the saved video is then announced by a notification
     * instead of opening the player.
     */
    public static boolean showNotification;
    /**
     * Set by Back: no more frames are edited and nothing is saved.
     */
    public static boolean skipFrameEditing;

    public ArrayList<String> framePaths = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public File[] frameFiles;
    public int frameIndex;
    public int frameRate;
    public FrameEditTask frameTask;
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;
    public ImageView previewView;
    public TextView statusText;
    public String tempDirPath;
    public Bitmap face;
    public MediaPlayer player;
    public boolean previewFinished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);
        previewView = (ImageView) findViewById(R.id.preview);
        statusText = (TextView) findViewById(R.id.status);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving Video...");
        progressDialog.setCancelable(false);

        skipFrameEditing = false;
        tempDirPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + getString(R.string.temp_folder);
        // EmojiActivity or Create_Mask left the face here.
        face = BitmapFactory.decodeFile(tempDirPath + "/img.png");
        // A run left by Back keeps its frames and sound here: this run makes its own.
        File[] leftovers = new File(tempDirPath).listFiles();
        if (leftovers != null) {
            for (File leftover : leftovers) {
                if (leftover.getName().contains("temp") || leftover.getName().equals("sound.mp3")) {
                    leftover.delete();
                }
            }
        }
        statusText.setText("Extracting Frames...");
        new ExtractAudioTask(this, this, SharedState.currentPath).execute();
        new VideoToImagesTask(this, this, SharedState.currentPath).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        showNotification = false;
    }

    @Override
    public void onPause() {
        showNotification = true;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        skipFrameEditing = true;
        stopPreview();
        super.onBackPressed();
    }

    public void displayImage(String path, ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /**
     * Called when the slideshow runs out of frames or the sound ends, whichever is first; only the
     * first call saves the video.
     */
    public void onPreviewFinished() {
        if (previewFinished || skipFrameEditing) {
            return;
        }
        previewFinished = true;
        stopPreview();
        statusText.setText("Saving Video...");
        progressDialog.show();
        new ImagesToVideoTask(this, this, String.valueOf(frameRate)).execute();
    }

    public void stopPreview() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * After the last frame: the frame rate that keeps the video's length, then the preview of the
     * edited frames with the extracted sound.
     */
    public void startPreview() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(SharedState.currentPath);
        long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release();
        } catch (IOException e) {
            Log.e("Create_Video", "Cannot release the retriever", e);
        }
        frameRate = Math.round(framePaths.size() * 1000f / durationMs);
        imagePaths = framePaths;
        frameIndex = 0;
        statusText.setText("Preview");
        player = new MediaPlayer();
        try {
            player.setDataSource(SharedState.soundPath);
            player.prepare();
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            player.start();
        } catch (IOException e) {
            // Without the sound the slideshow alone ends the preview.
            Log.e("Create_Video", "No sound for the preview", e);
        }
        handler.post(new SlideshowTask(this));
    }

    /**
     * Draws the face over the middle of one frame, its longer side half the frame's shorter side,
     * and writes the frame back; then shows it and starts the next frame.
     */
    public class FrameEditTask extends AsyncTask<Void, Void, Void> {
        public final String framePath;

        public FrameEditTask(String framePath) {
            this.framePath = framePath;
        }

        @Override
        protected Void doInBackground(Void... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Bitmap frame = BitmapFactory.decodeFile(framePath, options);
            if (frame == null || face == null) {
                return null;
            }
            float scale = Math.min(frame.getWidth(), frame.getHeight()) / 2f / Math.max(face.getWidth(), face.getHeight());
            float width = face.getWidth() * scale;
            float height = face.getHeight() * scale;
            RectF target = new RectF((frame.getWidth() - width) / 2, (frame.getHeight() - height) / 2,
                    (frame.getWidth() + width) / 2, (frame.getHeight() + height) / 2);
            new Canvas(frame).drawBitmap(face, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (FileOutputStream out = new FileOutputStream(framePath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                Log.e("Create_Video", "Cannot write " + framePath, e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (skipFrameEditing) {
                return;
            }
            displayImage(framePath, previewView);
            frameIndex++;
            if (frameIndex < framePaths.size()) {
                frameTask = new FrameEditTask(framePaths.get(frameIndex));
                frameTask.execute();
            } else {
                startPreview();
            }
        }
    }
}
