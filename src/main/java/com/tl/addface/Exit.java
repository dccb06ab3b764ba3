/*
 * Exit screen that lists promoted apps when a network is connected. The list is fetched for the
 * package id in the icon_id_exitscreen string, entries whose package is already installed are
 * dropped, and the rest show in a three-column grid. The list lives in the shared static
 * MainActivity.pathList. FetchAdsTask replaces it on a background thread, and onResume filters it
 * again and shuffles it. The adapter, created only after the fetch, is notified of those changes.
 * Without a connection the ad areas are hidden and a toast asks for internet.
 */
package com.tl.addface;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AdAdapter;

import e.s;
import e.u;
import e.v;
import e.x;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit extends Activity {

    public AdAdapter adapter;
    public TextView okButton;
    public LinearLayout adContainer;
    public GridView gridView;
    public RelativeLayout adLayout;

    /**
     * The response body must look like {"data":{"posts":[...]}}.
     * Text before the first "_" of each post is taken as a package name. Installed packages are
     * dropped, and a post that fails is skipped without ending the loop. A missing "data" or
     * "posts" throws, so the result stays empty.
     */
    public ArrayList<String> parseAdList(String response) {
        ArrayList<String> adList = new ArrayList<String>();
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.getJSONObject("data");
            if (data != null) {
                adList.clear();
                JSONArray posts = data.getJSONArray("posts");
                for (int i = 0; i < posts.length(); i++) {
                    try {
                        String post = posts.getString(i);
                        // For example, "com.app.x_icon" gives "com.app.x". A post with no
                        // underscore is used whole.
                        String packageName = post.split("_")[0];

                        boolean isAppAvailable = false;
                        try {
                            // getPackageInfo throws for a package that is not installed, so
                            // reaching the next line means it is installed.
                            getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                            isAppAvailable = true;
                        } catch (Exception e){}

                        if (!isAppAvailable){
                            adList.add(post);
                        }
                    } catch (Exception e){}
                }
            }
        } catch (JSONException e) {
            // malformed response: return what was collected so far
        }
        return adList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adContainer = (LinearLayout) findViewById(R.id.adIconView);
        adContainer.setVisibility(View.GONE);

        gridView = (GridView)findViewById(R.id.gridView);
        adLayout = (RelativeLayout)findViewById(R.id.rrad);

        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        // Only a connected active network counts. getActiveNetworkInfo returns null when there is
        // none.
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        if (isAvailable) {
            //------------------SERVER ICONS------------------------------------------------
            adContainer.setVisibility(View.VISIBLE);
            try {
                // The resource value becomes the package query. An empty value makes the task skip
                // the request and leave an empty list.
                new FetchAdsTask().execute(getResources().getString(R.string.icon_id_exitscreen));
            } catch (Exception e){}
        }
        else{
            adContainer.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }

        okButton = (TextView)findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and every activity below it in the same task.
                finishAffinity();
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // Filters again on every resume, so an app installed from the grid is gone when the user
        // comes back. Matches are collected first and removed after the loop, so the list is not
        // changed while it is being indexed.
        ArrayList<String> installedPackages = new ArrayList<String>();

        for (int i=0;i<MainActivity.pathList.size();i++){
            try {
                String packageName = MainActivity.pathList.get(i).split("_")[0];

                boolean isAppAvailable = false;
                try {
                    getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    isAppAvailable = true;
                } catch (Exception e){}

                if (isAppAvailable){
                    installedPackages.add( MainActivity.pathList.get(i));
                }
            } catch (Exception e){}
        }

        MainActivity.pathList.removeAll(installedPackages);
        Collections.shuffle(MainActivity.pathList);

        // the adapter is only created once the ads have been fetched
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public class FetchAdsTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Boolean doInBackground(String... args) {

            // Stays false if anything throws, or if the list ends up empty.
            Boolean adsFetched = false;
            try {
                // A null or empty package id sends no request and yields an empty list.
                if ((args[0] == null) || (args[0].equalsIgnoreCase(""))){
                    MainActivity.pathList = new ArrayList<String>();
                }
                else{
                    s client = new s();
                    v.b_2 requestBuilder = new v.b_2();
                    requestBuilder.d("http://ads.example/getappads.php?package=" + args[0]);
                    requestBuilder.c("GET", null);
                    requestBuilder.c_4.a("Content-Type", "application/json");
                    requestBuilder.c_4.a("cache-control", "no-cache");
                    v request = requestBuilder.a();

                    // Reset before the request, so a failed call leaves an empty list rather than
                    // the previous one.
                    MainActivity.pathList = new ArrayList<String>();
                    try {
                        x response = new u(client, request).a();
                        int code = response.c_4;
                        // Only status 200–299 is parsed. Any other code closes the body and throws
                        // into the catch below, which logs it and leaves the list empty.
                        if (code >= 200 && code < 300) {
                            String responseString = response.g.E();
                            MainActivity.pathList = parseAdList(responseString);
                        } else {
                            response.g.close();
                            throw new Exception("Unexpected code " + response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // True only when at least one entry remains after installed apps are filtered out.
                if (MainActivity.pathList.size()>0) {
                    adsFetched = true;
                }
            } catch (Exception ex){

            }
            return adsFetched;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            try {
                if (MainActivity.pathList.size() == 0){
                    // INVISIBLE, unlike GONE, keeps the layout's space reserved.
                    adLayout.setVisibility(View.INVISIBLE);
                }
                else{
                    adLayout.setVisibility(View.VISIBLE);
                }
                // A new adapter is made on each run, and the list is shuffled before binding, so
                // the order differs between visits.
                gridView.setNumColumns(3);
                adapter = new AdAdapter(Exit.this);
                Collections.shuffle(MainActivity.pathList);
                gridView.setAdapter(adapter);
            } catch (Exception ex){

            }
        }
    }




}
