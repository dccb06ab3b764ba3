/*
 * Parses the more-apps response for StartActivity into AppItem entries and appends them to
 * activity.moreApps. It then installs a new AppListAdapter on that list, resets position to 0 and
 * schedules a FrameTicker 500 ms later. Adapter setup and the ticker run whether or not parsing
 * succeeded, so a partial or empty list is shown when the response is bad.
 */
package app.listing;

import android.os.Handler;
import android.util.Log;

import com.tl.addface.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartConfigListener implements c.a.b.p.b_2 {
    public final StartActivity activity;

    @Override
    public void a(Object o) {
        String response = (String) o;
        Log.d("TAG", response.toString());

        try {

            // A missing status, message, APP_IMAGE or data key aborts the whole parse and leaves
            // moreApps as it was.
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            String APP_IMAGE = jsonObject.getString("APP_IMAGE");
            Log.e("TAG", "status = " + status + "\n" + "message = " + message + "\n" + "APP_IMAGE = " + APP_IMAGE + "\n");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is parsed inside its own try, so one malformed entry is skipped and
                // the remaining entries still load.
                try {
                    JSONObject explrObject = jsonArray.getJSONObject(i);
                    String application_name = explrObject.getString("application_name");
                    String application_link = explrObject.getString("application_link");
                    String icon = explrObject.getString("icon");
                    AppItem item = new AppItem();
                    item.name = application_name;
                    item.link = application_link;
                    // The strings are joined with no separator added, e.g. APP_IMAGE "base/" and
                    // icon "a.png" give "base/a.png".
                    item.icon = APP_IMAGE + icon;


                    // Items are appended, never replaced, so a second response adds to whatever is
                    // already in the list.
                    activity.moreApps.add(item);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("TAG", e.toString());
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", e.toString());
        }
        // The adapter wraps moreApps itself, which RecyclerTouchListener relies on when it indexes
        // that list by adapter position.
        activity.appListAdapter = new AppListAdapter(activity.getApplicationContext(), activity.moreApps);
        activity.adRecyclerView.setAdapter(activity.appListAdapter);
        activity.position = 0;
        // A Handler built with no Looper argument binds to the calling thread's looper, so this
        // callback needs to run on a looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new FrameTicker(activity,handler), 500L);
    }



    public StartConfigListener(StartActivity  activity) {

        this.activity = activity;
    }
}
