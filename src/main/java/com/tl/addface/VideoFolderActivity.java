/*
 * Lists the device's videos grouped by parent folder in a two-column grid. onCreate adds a banner
 * chosen by the first server ad entry, shows a non-cancelable progress dialog and starts
 * LoadVideosTask. The task's background step queries the media store newest first and stores the
 * scanned videos in the static videos list. It then groups them into Entry objects in the static
 * folders list and sorts videos. Its UI-thread step dismisses the dialog and gives folders to
 * VideoFolderAdapter, so the dialog stays up until the scan has finished.
 */
package com.tl.addface;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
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
import app.listing.FolderNameComparator;
import app.model.Entry;
import app.model.Snapshot;
import app.adapters.VideoFolderAdapter;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class VideoFolderActivity extends e_2 {

    /**
     * Static, so both lists outlive this activity and can be read without an instance; each scan
     * replaces both lists instead of adding to them.
     */
    public static ArrayList<Entry> folders = new ArrayList<>();
    public static ArrayList<Snapshot> videos = new ArrayList<>();
    public TextView folderName;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public VideoFolderAdapter adapter;
    public ImageView backButton;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_folder);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout adsContainer = (RelativeLayout) findViewById(R.id.GadView);
        // Status "0" in any letter case places the Google banner with the unit id from the first
        // server ad entry, and any other value places the height-50 banner; Splash.serverAds must
        // hold at least one entry.
        if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
            h adView = new h(this);
            adView.setAdSize(f_2.f);
            adView.setAdUnitId(Splash.serverAds.get(0).banner);
            adView.a(new c.d.b.b.a.e_2.a_2().a());
            adsContainer.addView(adView);
        } else {
            AdView adView = new AdView(VideoFolderActivity.this, Splash.serverAds.get(0).fbBanner, AdSize.BANNER_HEIGHT_50);
            adsContainer.addView(adView);
            adView.loadAd();
        }

        folderName = (TextView) findViewById(R.id.foldername);
        // If the font asset cannot be loaded, the label keeps its default typeface and the screen
        // carries on.
        try {
            typeface = Typeface.createFromAsset(VideoFolderActivity.this.getAssets(), "Montserrat-Regular.otf");
            folderName.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(VideoFolderActivity.this, 2));
        try {
            // The single true value arrives in doInBackground as showOnlyNew, which the task does
            // not read.
            Boolean[] boolArr = new Boolean[1];
            boolArr[0] = Boolean.valueOf(true);
            new LoadVideosTask().execute(boolArr);
        } catch (NullPointerException e2) {
            Log.e("111", "loadvideo: " + e2);
        }
    }

    public class LoadVideosTask extends AsyncTask<Boolean, Object, Object> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Boolean... showOnlyNew) {
            Context context = VideoFolderActivity.this;
            String[] projection = {"_id", "_display_name", "title", "date_added", "duration", "resolution", "_size", "_data", "mime_type"};
            ArrayList<Snapshot> videoList = new ArrayList<>();
            // Rows arrive newest first because of the date_added DESC order; a null cursor leaves
            // videoList empty, which yields no folders.
            Cursor cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC");
            if (cursor != null) {
                ArrayList<Snapshot> scannedVideos = new ArrayList<Snapshot>();
                while (cursor.moveToNext()) {
                    // Each row is read inside its own try, so a missing column or a non-numeric
                    // id, date or size drops only that row. Only the name, size and path are kept
                    // on the Snapshot; the other reads are discarded, yet any of them can still
                    // drop the row by throwing.
                    try {
                        Snapshot video = new Snapshot();
                        Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
                        video.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
                        // date_added is stored in seconds, so multiplying by 1000 gives
                        // milliseconds, for example 5 becomes 5000.
                        c.d.b.c.a_2.F(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED))) * 1000L);
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RESOLUTION));
                        video.size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                        c.d.b.c.a_2.E(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))));
                        video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                        scannedVideos.add(video);
                    } catch (Exception e) {
                    }
                }
                cursor.close();
                videoList = scannedVideos;
            }
            // videos is assigned before grouping, so it is the same list object as videoList and
            // the later sort reorders both.
            videos = videoList;
            // Group the videos by their parent folder
            ArrayList<Entry> folderList = new ArrayList<>();
            ArrayList<String> folderNames = new ArrayList<>();
            int i = 0;
            String lastFolderName = "klsdf";
            Iterator<Snapshot> it = videoList.iterator();
            while (it.hasNext()) {
                Snapshot video = it.next();

                // A null path, or a path with no parent directory, throws here outside any catch
                // and ends the background step before folders is assigned.
                String parentPath = new File(video.path).getParent();
                String parentName = new File(parentPath).getName();
                Entry entry = new Entry();
                entry.name = parentName;
                entry.path = parentPath;
                entry.count += 1L;
                entry.size += video.size;
                // The first video always opens an entry. Later videos open one only when their
                // folder name is new, carrying that video's count and size.
                if (i == 0 || (i != 0 && !lastFolderName.equals(parentName) && !folderNames.contains(parentName))) {
                    // For folders seen in the order A, B, A: the first A opens entry A and B opens
                    // entry B. The second A finds A in folderNames and raises A's count to 2.
                    // Grouping is by folder name alone, so two folders with the same name on
                    // different paths share one entry, which keeps the first path.
                    folderList.add(entry);
                    lastFolderName = entry.name;
                    folderNames.add(lastFolderName);
                } else {
                    // The video is counted, and its size added, on the entry that has its folder's name.
                    for (Entry folder : folderList) {
                        if (folder.name.equals(parentName)) {
                            folder.count += 1L;
                            folder.size += video.size;
                        }
                    }
                    i++;
                }
                i++;
            }
            folders = folderList;
            try {
                // The sort runs after folders is built, so folder order follows the order in which
                // each folder first appears in the newest-first scan; lists of two or fewer videos
                // are left unsorted.
                if (videos.size() > 2) {
                    Collections.sort(videos, new FolderNameComparator(this));
                }
            } catch (NullPointerException unused) {
            }
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Object result) {
            // Runs on the UI thread, which is why the dialog is dismissed and the adapter set here
            // rather than in the background step.
            super.onPostExecute(result);
            progressDialog.dismiss();
            adapter = new VideoFolderAdapter(VideoFolderActivity.this, folders);
            recyclerView.setAdapter(adapter);
        }
    }
}
