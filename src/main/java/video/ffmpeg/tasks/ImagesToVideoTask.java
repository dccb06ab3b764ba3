/*
 * Creates the app folder on external storage if it is missing. It sets outputPath to temp.mp4
 * inside the temp_folder subfolder. It then posts an ImagesToVideoCommand that reads frames named
 * temp%03d.jpg from that same subfolder. It returns true once the command is posted, not when
 * encoding ends.
 */
package video.ffmpeg.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.tl.addface.R;

import java.io.File;

public class ImagesToVideoTask extends AsyncTask<Void, Void, Boolean> {

    public Activity activity;
    public Context context;
    public String frameRate, baseDir, outputPath;

    @Override
    protected Boolean doInBackground(Void... params) {

        File file = new File(baseDir).getAbsoluteFile();
        if (!file.exists()) {
            file.mkdir();
        }
        // File.separator followed by "/" puts two slashes in the path, which Linux resolves as
        // one. The mkdir above creates only baseDir, not the temp_folder child.
        outputPath = file + File.separator + "/" + context.getString(R.string.temp_folder) + "/temp.mp4";
        String imagePath = baseDir + "/" + context.getString(R.string.temp_folder) + "/temp%03d.jpg";
        activity.runOnUiThread(new ImagesToVideoCommand(this, imagePath));

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

    }

    public ImagesToVideoTask(Activity activity, Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        this.activity = activity;
        baseDir = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name);
    }

    @Override
    protected void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
    }

}
