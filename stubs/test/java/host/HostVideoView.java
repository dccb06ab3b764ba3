package host;

import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The host's VideoView: Robolectric's simulated one, told the real length of the file it plays.
 */
@Implements(VideoView.class)
public class HostVideoView extends ShadowVideoView {
    @Override
    @Implementation
    protected void setVideoPath(String path) {
        setDuration(Math.max(0, HostMedia.durationMs(path)));
        super.setVideoPath(path);
    }
}
