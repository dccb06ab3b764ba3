/*
 * Turns single taps on RecyclerView rows into opening that row's app link. The constructor builds
 * a GestureDetector that decides whether an intercepted touch completes a single tap.
 * onInterceptTouchEvent then maps the touched child to its adapter position and reads the link
 * from StartActivity's moreApps list. The listener passed in has to be a
 * StartActivity.StartActivityItemListener, because each path that uses it casts it. Every return
 * from onInterceptTouchEvent is false, so the rows still receive their own touch events.
 */
package app.listing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.addface.StartActivity;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public OnItemClickListener listener;


    /**
     * Declares no methods; it only serves as the type that is later cast to
     * StartActivity.StartActivityItemListener.
     */
    public interface OnItemClickListener {

    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true lets the detector's onTouchEvent report true for the up event of
                // a tap, which is the condition that opens a link in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && itemClickListener != null) {
                    // The long press is resolved to its item but not acted on
                    RecyclerView.ViewHolder holder = RecyclerView.L(child);
                    if (holder != null) {
                        holder.e();
                    }
                    StartActivity.StartActivityItemListener itemListener = (StartActivity.StartActivityItemListener) itemClickListener;
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // Because && short-circuits, the detector only sees events that land on a child while a
        // listener is set. If a tap starts on a row and lifts over empty space, that up event
        // never reaches the detector.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = RecyclerView.L(child);
            // Stays -1 when the child has no holder, and a holder gives -1 while it has no adapter
            // position (during an item animation or update); then no link is opened.
            int position = -1;
            if (holder != null) {
                position = holder.e();
            }
            if (position == -1) {
                return false;
            }
            StartActivity.StartActivityItemListener itemListener = (StartActivity.StartActivityItemListener) listener;
            // The position indexes moreApps directly, which only matches the rows because
            // StartConfigListener builds the adapter on that same list.
            Uri uri = Uri.parse(itemListener.activity.moreApps.get(position).link);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemListener.activity.startActivity(goToMarket);


            } catch (ActivityNotFoundException e2) {
                //if google play app not install
                Toast.makeText(itemListener.activity, " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // False even after a link is opened, so the event still flows on to the card's own click
        // listener.
        return false;

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
