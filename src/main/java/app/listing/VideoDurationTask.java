package app.listing;

import android.media.MediaPlayer;

import com.tl.addface.Create_Video_Activity;

import video.ffmpeg.tasks.AddAudioTask;

/**
 * Starts audio mixing with the clip length taken from the player, which must already be prepared
 * for getDuration to give it.
 */
public class VideoDurationTask
  implements Runnable
{
  public final Create_Video_Activity activity;
  public final String path;
  public final MediaPlayer player;
  public final String label;

  public VideoDurationTask(Create_Video_Activity paramCreate_Video_Activity, String paramString1, MediaPlayer paramMediaPlayer, String paramString2)
  {
    this.activity = paramCreate_Video_Activity;
    this.path = paramString1;
    this.player = paramMediaPlayer;
    this.label = paramString2;
  }

  @Override
  public void run()
  {
    // Milliseconds become seconds with their fraction in a string; for example, 12345 ms gives "12.345".
    new AddAudioTask(this.activity, this.activity, this.path, "0", SharedState.soundPath, this.player.getDuration() / 1000f + "", this.label).execute(new Void[0]);
  }
}
