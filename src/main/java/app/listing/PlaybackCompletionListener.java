/*
 * Forwards the media player's completion to the activity's onPreviewFinished, the same hook
 * SlideshowTask calls after its last frame.
 */
package app.listing;

import android.media.MediaPlayer;

import com.tl.addface.Create_Video_Activity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Create_Video_Activity activity;

    public PlaybackCompletionListener(Create_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.onPreviewFinished();
    }
}
