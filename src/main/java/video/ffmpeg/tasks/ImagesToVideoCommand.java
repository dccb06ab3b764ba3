/*
 * Encodes the numbered frame images matched by imagePath into task.outputPath at task.frameRate.
 * On return code 0 it opens the result in a MediaPlayer. It then posts a VideoDurationTask on the
 * activity's handler 100 ms later, along with a new timestamped path for the saved video. Other
 * codes are only logged.
 */
package video.ffmpeg.tasks;

import android.media.MediaPlayer;
import android.util.Log;

import app.listing.VideoDurationTask;

import c.b.a.b_2;
import c.b.a.c_2;

import com.tl.addface.Create_Video_Activity;

import java.io.File;

public class ImagesToVideoCommand implements Runnable {

    public final ImagesToVideoTask task;
    public final String imagePath;

    public ImagesToVideoCommand(ImagesToVideoTask task, String imagePath) {
        this.task = task;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // "-f image2" reads images by the printf-style pattern in imagePath, so temp%03d.jpg
        // matches names such as temp001.jpg and temp002.jpg. "-b 4000k" sets the bitrate.
        c_2.a("-f image2 -framerate " + task.frameRate + " -i \"" + imagePath + "\" -b 4000k " + " -preset ultrafast \"" + task.outputPath + "\"", new b_2() {
            @Override
            public void a(long executionId, int returnCode) {
                if (returnCode == 0) {
                    Log.e("VVV", "onSuccess: ");

                    Create_Video_Activity createVideoActivity = (Create_Video_Activity) task.context;
                    String outputPath = task.outputPath;

                    // Removing "/.temp" from tempDirPath gives its parent, so ".../AppName/.temp"
                    // becomes ".../AppName", which mkdirs creates if needed. The file is named
                    // video_ followed by the current milliseconds and ".mp4".
                    File file = new File(createVideoActivity.tempDirPath.replace("/.temp", ""));
                    file.mkdirs();
                    String dirPath = file.getAbsolutePath();
                    final String savedVideoPath = new File(dirPath, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();

                    final MediaPlayer player = new MediaPlayer();

                    try {
                        player.setDataSource(outputPath);
                        // prepare runs synchronously and throws if the file cannot be read. In
                        // that case the VideoDurationTask is never posted and the exception is
                        // only printed.
                        player.prepare();
                        createVideoActivity.handler.postDelayed(new VideoDurationTask (createVideoActivity, outputPath, player, savedVideoPath), 100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (returnCode == 255) {
                    Log.e("VVV", "onError: ");
                } else {
                    Log.e("VVV", String.format("Async command execution failed with rc=%d.", returnCode));
                }
            }
        });

    }
}
