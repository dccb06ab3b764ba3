/*
 * Dialog button handler that deletes the player activity's video file, shows a toast only on
 * success, and then leaves the player.
 */
package app.listing;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tl.addface.VideoPlayerDeleteHandlerA;

import java.io.File;

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayerDeleteHandlerA holder;

    public DeleteFileClickListener(VideoPlayerDeleteHandlerA videoPlayerDeleteHandlerA) {
        this.holder = videoPlayerDeleteHandlerA;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // A failed or impossible delete returns false, so only the toast is skipped.
        if (new File(holder.getOuter().player.videoPath).delete()) {
            Toast.makeText(holder.getOuter().player, "File Deleted", Toast.LENGTH_SHORT).show();
        }
        // Runs on both outcomes, so the dialog always leads back out of the player.
        holder.getOuter().player.onBackPressed();
    }
}
