/*
 * Shadow of MediaMetadataRetriever that keeps the path, registers the ffprobe duration as
 * metadata, and takes frames from ffmpeg.
 */
package host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The host's MediaMetadataRetriever: the real length of a file, and its frames read by ffmpeg.
 */
@Implements(MediaMetadataRetriever.class)
public class HostMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    public String path;

    @Override
    @Implementation
    protected void setDataSource(String path) {
        this.path = path;
        int duration = HostMedia.durationMs(path);
        if (duration >= 0) {
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        }
        super.setDataSource(path);
    }

    @Override
    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        return path == null ? null : HostMedia.frameAt(path, timeUs);
    }

    @Override
    @Implementation
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }
}
