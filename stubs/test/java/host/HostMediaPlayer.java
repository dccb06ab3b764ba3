package host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * The host's MediaPlayer: Robolectric's simulated player, told the real length of each file it is
 * given; a file that is no media fails to load, as on a phone.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {
    @Override
    @Implementation
    protected void setDataSource(String path) throws IOException {
        DataSource source = DataSource.toDataSource(path);
        int duration = HostMedia.durationMs(path);
        if (duration < 0) {
            addException(source, new IOException("Cannot play " + path));
        } else {
            addMediaInfo(source, new MediaInfo(duration, 0));
        }
        super.setDataSource(path);
    }
}
