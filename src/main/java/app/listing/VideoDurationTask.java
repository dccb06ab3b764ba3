/*
 * Runs an AddAudioTask for the video, passing the activity twice, "0", SharedState.soundPath, the
 * player's duration in seconds as a string, and outputPath.
 */
package app.listing;

import android.media.MediaPlayer;

import com.tl.addface.Create_Video_Activity;

import video.ffmpeg.tasks.AddAudioTask;

public class VideoDurationTask
  implements Runnable
{
  public final Create_Video_Activity activity;
  public final String videoPath;
  public final MediaPlayer player;
  /**
   * The destination path, passed to AddAudioTask as its last argument.
   */
  public final String outputPath;

  public VideoDurationTask(Create_Video_Activity activity, String videoPath, MediaPlayer player, String outputPath)
  {
    this.activity = activity;
    this.videoPath = videoPath;
    this.player = player;
    this.outputPath = outputPath;
  }

  @Override
  public void run()
  {
    // Milliseconds become seconds with their fraction in a string; for example, 12345 ms gives "12.345".
    new AddAudioTask(this.activity, this.activity, this.videoPath, "0", SharedState.soundPath, this.player.getDuration() / 1000f + "", this.outputPath).execute();
  }
}
