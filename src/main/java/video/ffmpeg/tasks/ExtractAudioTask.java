package video.ffmpeg.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import app.listing.SharedState;

import com.tl.addface.R;

import java.io.File;

/**
 * Sets soundPath and SharedState.soundPath, then posts ExecuteCommand to the UI thread. It
 * returns true before extraction ends.
 */
public class ExtractAudioTask extends AsyncTask<Void, Void, Boolean> {

    public Activity activity;
    public Context context;
    public String videoPath;
    public String soundPath, appDirPath;
    public File appDir;

    @Override
    protected Boolean doInBackground(Void... params) {
        // mkdir creates only appDirPath. The ".temp" subfolder that soundPath uses is not created
        // here.
        appDir = new File(appDirPath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // This is the same ".temp" folder AddAudioCommand deletes when it finishes.
        soundPath = appDir + File.separator+ ".temp/sound.mp3";
        // SharedState.soundPath is set before the extraction is posted, so it holds the path even
        // if no file is ever written.
        SharedState.soundPath = soundPath;
        activity.runOnUiThread(new ExecuteCommand(this));

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Log.e("Audio", "End");
        super.onPostExecute(result);
    }

    public ExtractAudioTask(Activity activity, Context context, String videoPath) {
        this.activity = activity;
        this.context = context;
        this.videoPath = videoPath;
        appDirPath = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name);
    }

    @Override
    protected void onPreExecute() {
        Log.e("Audio", "Start");
        super.onPreExecute();
    }

}
