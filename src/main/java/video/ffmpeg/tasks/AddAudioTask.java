/*
 * Holds the paths and timing strings used to merge audio into a video. On its background thread it
 * deletes any existing file at outputPath, then posts an AddAudioCommand to the activity's UI
 * thread. doInBackground returns true as soon as the command is posted, so onPostExecute runs
 * without waiting for the merge result.
 */
package video.ffmpeg.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.tl.addface.R;

import java.io.File;

public class AddAudioTask extends AsyncTask<Void, Void, Boolean> {

    public Activity activity;
    public Context context;
    public String videoPath, startTime, audioPath, outputPath, appDir, duration;

    @Override
    protected Boolean doInBackground(Void... params) {

        // An earlier file at outputPath is removed before the command is posted, so the command's
        // output path is empty at that point.
        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }

        activity.runOnUiThread(new AddAudioCommand(this));

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }

    public AddAudioTask(Activity activity, Context context, String videoPath, String startTime, String audioPath, String duration, String outputPath) {
        this.activity = activity;
        this.context = context;
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.audioPath = audioPath;
        this.duration = duration;
        this.outputPath = outputPath;
        // appDir is the app_name folder on external storage. AddAudioCommand deletes its ".temp"
        // child.
        appDir = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name);
    }

    @Override
    protected void onPreExecute() {
        Log.e("AddAudio", "Start");
        super.onPreExecute();
    }

}
