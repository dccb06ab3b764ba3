/*
 * Shows a grid of clips listed from the "sc" asset folder. Picking one puts a video file where
 * later screens can reach it through SharedState.currentPath, scans external storage for image
 * folders, and opens ImageFoldersActivity. Positions 0 and 1 copy a bundled clip from the "video"
 * assets to a temp file. Higher positions are downloaded into the app's Android/data folder unless
 * refreshVideoList already found a file with that name. loadFolders resets the static path lists,
 * then FolderScanTask fills them on a background thread through the recursive scanDirectory. Those
 * public static lists outlive this activity and are reset only by loadFolders.
 */
package com.tl.addface;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listing.NoInternetListener;
import app.listing.SharedState;
import app.listing.SuccessListener;
import app.adapters.ThemeAdapter;

import b.b.c.e_2;

import c.d.b.b.a.h;
import c.d.b.b.j.i;
import c.d.b.b.j.z;
import c.d.d.c_2;
import c.d.d.j.q;

import com.google.firebase.iid.FirebaseInstanceId;

import e.m;
import e.p;
import e.s;
import e.u;
import e.v;
import e.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sel_List extends e_2 {

    /**
     * Image files ending in .jpg or .png that scanDirectory finds at any level below the storage
     * root.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set in onCreate and used to scale the back button against a 1080-pixel-wide layout.
     */
    public static int screenWidth;

    /**
     * File names from the download folder with every ".mp4" removed, rebuilt by refreshVideoList.
     */
    public static ArrayList<String> videoNames = new ArrayList<>();
    /**
     * Sent as the "package" form field by ServerVideoListTask.
     */
    public static String folderName = "FunnyFaces_Videos";
    public String[] scAssets;
    public String[] videoAssets;
    public String assetFolder;
    public ImageView backButton;
    /**
     * Gets one entry per .jpg file inside a non-hidden folder, so a folder holding three images
     * appears three times until FolderScanTask removes the duplicates.
     */
    public static ArrayList<String> folderPaths = new ArrayList<>();
    /**
     * Filled from a HashSet, so its order follows set iteration, not scan order.
     */
    public static ArrayList<String> uniqueFolders = new ArrayList<>();
    public TextView titleView;
    public Typeface typeface;
    public Context context;

    public ThemeAdapter adapter;
    public GridView gridView;
    /**
     * Absolute paths of files already in the download folder; the click handler checks it to
     * decide whether a download is needed.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * One dialog shared by the asset copy, the token request, the server list and the download.
     */
    public ProgressDialog progressDialog;
    public String password = "YOUR_SERVER_PASSWORD";
    /**
     * The grid's data, starting with the "sc" asset names; ServerVideoListTask appends server file
     * names after them, and the adapter is notified after each change.
     */
    public ArrayList<String> assetNames = new ArrayList<>();
    /**
     * Created anew by every FolderScanTask run.
     */
    public ProgressDialog folderProgressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sel_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.GadView);
        // A status of "0" builds the banner from the banner id; any other value loads a Facebook
        // banner with the fbBanner id. Splash.serverAds must already hold at least one entry, or
        // this line throws.
        if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
            h adView = new h(this);
            adView.setAdSize(c.d.b.b.a.f_2.f);
            adView.setAdUnitId(Splash.serverAds.get(0).banner);
            c.d.b.b.a.e_2.a_2 adRequestBuilder = new c.d.b.b.a.e_2.a_2();
            adView.a(adRequestBuilder.a());
            adContainer.addView(adView);
        } else {
            com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(this, Splash.serverAds.get(0).fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fbBanner);
            fbBanner.loadAd();
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        gridView = (GridView) findViewById(R.id.grid);
        backButton = (ImageView) findViewById(R.id.back);

        titleView = (TextView) findViewById(R.id.title);
        try {
            // Catching the failure keeps a missing font from stopping the screen; the title then
            // keeps its default typeface.
            typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleView.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }


        // Cleared so that the grid starts with only the "sc" entries.
        assetNames.clear();
        try {
            scAssets = getAssets().list("sc");
            // videoAssets is indexed by grid position in the click handler, so grid positions 0
            // and 1 map to entries 0 and 1 of "video".
            videoAssets = getAssets().list("video");
            assetFolder = "sc";
            for (String asset : scAssets) {
                assetNames.add(asset);
            }
            adapter = new ThemeAdapter(Sel_List.this, assetNames, assetFolder);
            gridView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View v, int position, long id) {
                // Above 1, the entry at that position is passed to the download as its URL, and
                // its last path segment becomes the local file name. For example,
                // ".../clips/cat.mp4" is saved as Android/data/<package>/cat.mp4.
                if (position > 1) {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName());
                    dir.mkdirs();
                    String videoName = assetNames.get(position).substring(assetNames.get(position).lastIndexOf("/") + 1);
                    SharedState.currentPath = dir.getPath() + "/" + videoName;
                    boolean isFile = false;
                    // Matching is by substring, so any downloaded path that contains the name
                    // counts as present; a match skips the download and goes straight to the
                    // folder scan.
                    for (int i = 0; i < videoPaths.size(); i++) {
                        if (videoPaths.get(i).contains(videoName)) {
                            isFile = true;
                        }
                    }
                    if (isFile) {
                        loadFolders();
                    } else {
                        DownloadVideoTask downloadTask = new DownloadVideoTask();
                        downloadTask.execute(new String[]{assetNames.get(position), SharedState.currentPath});
                    }
                } else {
                    // Positions 0 and 1 copy the bundled clip to the temp folder as mysong.mp4,
                    // replacing any earlier copy.
                    progressDialog.show();
                    String appDirPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                    String songPath = appDirPath + "/" + getString(R.string.temp_folder) + "/mysong.mp4";
                    File dir = new File(appDirPath + "/" + getString(R.string.temp_folder));
                    dir.mkdirs();
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = getAssets().open("video/" + videoAssets[position]);
                        File outFile = new File(dir, "mysong.mp4");
                        out = new FileOutputStream(outFile);

                        // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }

                        in.close();
                        in = null;

                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + "mysong.mp4", e);
                        // Returning here skips setting currentPath, so no scan starts; the finally
                        // block still dismisses the dialog.
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return;
                    } finally {
                        progressDialog.dismiss();
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            // ignored
                        }
                    }

                    // Set only after the copy finished without an exception.
                    SharedState.currentPath = songPath;
                    loadFolders();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Multiplying before dividing keeps integer division from giving 0. On a 720-pixel screen,
        // 720*60/1080 = 40, so the button is 40 by 40.
        int imageWidth = screenWidth * 60 / 1080;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(lp);

        context = Sel_List.this;
        // With a connection, Firebase is set up and an instance ID token task is started, with
        // this activity given to both its success and failure listeners. The dialog shown here is
        // not dismissed in this method.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            progressDialog.show();
            c_2.e(context);
            FirebaseInstanceId instanceId = FirebaseInstanceId.a();
            z<c.d.d.j.a_2> tokenTask = (z<c.d.d.j.a_2>) instanceId.d(q.a(instanceId.b), "*");
            tokenTask.c(i.a, new SuccessListener(this));
            tokenTask.b(i.a, new NoInternetListener(this));
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        // Runs before super.onResume and uses the adapter set in onCreate, so the grid reflects
        // downloads finished while this screen was hidden.
        refreshVideoList();
        super.onResume();
    }


    /**
     * Recursively walks a directory. Each non-hidden subfolder is added to folderPaths once per
     * .jpg file directly inside it and is then descended into. Plain files ending in .jpg or .png
     * go to imagePaths. Hidden folders and everything below them are skipped. A null from
     * listFiles, as for an unreadable folder, leaves that folder out. Extension checks are
     * case-sensitive, so "A.JPG" is not counted.
     */
    public void scanDirectory(File directory) {
        File[] listFile = directory.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    if (listFile[i].isDirectory() && listFile[i].isHidden()) {
                        // hidden folders are skipped
                    } else {
                        File[] f = listFile[i].listFiles();
                        if (f != null && f.length > 0) {
                            for (int k = 0; k < f.length; k++) {
                                if (f[k].isFile()) {
                                    if (f[k].getName().endsWith(".jpg")) {
                                        folderPaths.add(String.valueOf(listFile[i]));
                                    }
                                }
                            }
                        }
                        scanDirectory(listFile[i]);
                    }
                } else {
                    if (listFile[i].isFile()) {
                        if (listFile[i].getName().endsWith(".jpg") || listFile[i].getName().endsWith(".png")) {
                            imagePaths.add(String.valueOf(listFile[i]));
                        }
                    }
                }

            }
        }
    }

    /**
     * Rebuilds both lists from regular files directly in the download folder; subfolders are
     * ignored, and a missing folder leaves both lists empty. Since replace removes every ".mp4",
     * "cat.mp4" gives "cat" and "a.mp4.mp4" gives "a".
     */
    public void refreshVideoList() {
        videoNames.clear();
        videoPaths.clear();
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName());
        if (dir.isDirectory()) {
            File[] file = dir.listFiles();
            for (int i = 0; i < file.length; i++) {
                if (file[i].isFile()) {
                    videoNames.add(file[i].getName().replace(".mp4", ""));
                    videoPaths.add(file[i].getAbsolutePath());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("StaticFieldLeak")
    public class ServerVideoListTask extends AsyncTask {

        // characters that are percent-encoded in form fields
        private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

        public ServerVideoListTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        public Object doInBackground(Object[] obj) {
            // The first argument is turned into a string, so a null token is sent as "null".
            String token = obj[0] + "";
            String url = "https://videos.example/getvideostatus.php";
            String response = null;
            try {
                s client = new s();
                v.b_2 builder = new v.b_2();
                builder.d(url);
                ArrayList<String> params = new ArrayList<String>();
                ArrayList<String> values = new ArrayList<String>();
                params.add(p.b("package", FORM_ENCODE_SET, false, false, true, true));
                values.add(p.b(folderName, FORM_ENCODE_SET, false, false, true, true));
                params.add(p.b("token", FORM_ENCODE_SET, false, false, true, true));
                values.add(p.b(token, FORM_ENCODE_SET, false, false, true, true));
                params.add(p.b("password", FORM_ENCODE_SET, false, false, true, true));
                values.add(p.b(password, FORM_ENCODE_SET, false, false, true, true));
                builder.c("POST", new m(params, values, null));
                v request = builder.a();
                x result = new u(client, request).a();
                int code = result.c_4;
                // Any non-2xx code closes the body and throws; the catch below turns that into a
                // null result.
                if (!(code >= 200 && code < 300)) {
                    result.g.close();
                    throw new IOException("Unexpected code " + result);
                } else {
                    response = result.g.E();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        public void onPostExecute(Object obj) {
            String res = (String) obj;
            super.onPostExecute(res);
            try {
                if (res != null) {
                    // Expects {"data":{"posts":[{"file_name":...,"filesize":...}]}}; a missing key
                    // raises JSONException, which is shown as "Network Error".
                    JSONObject root = new JSONObject(res);
                    JSONObject data = root.getJSONObject("data");
                    if (data != null) {
                        JSONArray posts = data.getJSONArray("posts");
                        for (int k = 0; k < posts.length(); k++) {
                            JSONObject post = posts.getJSONObject(k);
                            String name = post.getString("file_name");
                            String size = post.getString("filesize");

                            name.substring(name.lastIndexOf("/") + 1, name.lastIndexOf("."));
                            // Appended after the asset names, so these entries sit above position
                            // 1 and go through the download path when clicked.
                            assetNames.add(name);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();

            }
            // Dismissed on every outcome, including null and malformed responses.
            progressDialog.dismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadVideoTask extends AsyncTask {

        public File destinationFile;

        public DownloadVideoTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown here on the main thread and dismissed in onPostExecute whatever the result.
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String videoUrl = ((String[]) objects)[0];
            String videoPath = ((String[]) objects)[1];
            Boolean complete = false;

            InputStream input = null;
            FileOutputStream output = null;
            s httpClient = new s();
            v.b_2 builder = new v.b_2();
            builder.d(videoUrl);
            builder.c("GET", null);
            v request = builder.a();
            try {
                u call = new u(httpClient, request);
                x response = call.a();
                // Only 200 and 201 are accepted; any other code closes the body and leaves the
                // result false.
                if (!(response.c_4 != 200 && response.c_4 != 201)) {
                    for (int i = 0; i < response.f.d(); i++) {

                    }
                    input = response.g.o().Y();
                    byte[] buffer = new byte[4096];
                    long downloaded = 0;
                    long contentLength = response.g.a();
                    // Assigned before the stream opens, so onPostExecute can delete a partly
                    // written file.
                    destinationFile = new File(videoPath);
                    output = new FileOutputStream(destinationFile);
                    publishProgress(downloaded, contentLength);
                    int count = 0;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        downloaded += count;
                        publishProgress(downloaded, contentLength);
                        // Cancellation is checked after each 4 KB chunk; the output stream is
                        // still closed in the finally block.
                        if (isCancelled()) {
                            input.close();
                            return false;
                        }
                    }
                    output.flush();
                    output.close();
                    // A length of -1 is unknown, and then the whole stream is taken as the file.
                    complete = contentLength < 0 || downloaded == contentLength;
                    input.close();
                } else {
                    response.g.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                // toasts can only be shown from the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, e + "", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
                // Any non-IO failure returns null, which onPostExecute treats as failure.
                return null;
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    // ignored
                }
            }
            return complete;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            if (Boolean.TRUE.equals(o)) {
                // The folder is re-listed first so that a later click on the same clip finds the
                // file and skips the download.
                refreshVideoList();
                loadFolders();
            } else if (destinationFile != null) {
                // A partial file is not kept, or it would be listed as downloaded.
                destinationFile.delete();
            }
        }
    }

    /**
     * Clearing before each scan stops repeated picks from piling up old entries. AsyncTask.execute
     * must be called on the main thread.
     */
    public void loadFolders() {
        uniqueFolders.clear();
        folderPaths.clear();
        imagePaths.clear();
        new FolderScanTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class FolderScanTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            folderProgressDialog = new ProgressDialog(Sel_List.this);
            folderProgressDialog.setMessage("Please Wait...");
            folderProgressDialog.setCancelable(false);
            folderProgressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {

            String extDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            scanDirectory(new File(extDir));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            folderProgressDialog.dismiss();
            // Collapses the per-image entries, so a folder holding three .jpg files becomes one
            // entry.
            HashSet<String> distinctFolders = new HashSet<>(folderPaths);
            Iterator<String> itr = distinctFolders.iterator();
            while (itr.hasNext()) {
                uniqueFolders.add(itr.next());
            }
            Log.e("uniquefolder", String.valueOf(uniqueFolders));
            startActivity(new Intent(Sel_List.this, ImageFoldersActivity.class));
        }
    }


}
