package app.listing;

import android.os.Handler;

import com.tl.addface.StartActivity;

public class FrameTicker implements Runnable{
    public final StartActivity activity;
    public final Handler handler;

    public FrameTicker(StartActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Passes the current position, then advances it for the next tick.
        activity.adRecyclerView.m0(activity.position++);
        // Near the end of the list: append the items again so scrolling keeps going
        if (activity.position ==activity.appListAdapter.a()-1){
            activity.moreApps.addAll(activity.moreApps);
            activity.appListAdapter.a.b();
        }
        // Reschedules itself every 500 ms, so it keeps running until removed from the handler.
        handler.postDelayed(this,500L);
    }
}
