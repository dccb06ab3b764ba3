/*
 * Handles a tap on a VideoAdapter row. It reads the Snapshot at the captured position from the
 * adapter's items, publishes its path through SharedState.currentPath, and then starts
 * EmojiActivity from the adapter's context.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import app.listing.SharedState;
import app.model.Snapshot;

import com.tl.addface.EmojiActivity;

public class EmojiClickListener implements View.OnClickListener {
    public final VideoAdapter holder;
    public final int position;

    public EmojiClickListener(VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View arg0) {

        final Snapshot video = holder.items.get(position);

        // This is set before the start call, so the path is already in place when EmojiActivity is
        // launched.
        SharedState.currentPath = video.path;

        holder.context.startActivity(new Intent(holder.context, EmojiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


    }
}
