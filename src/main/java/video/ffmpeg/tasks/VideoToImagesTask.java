/*
 * Builds the frame pattern temp%03d.jpg inside the temp_folder subfolder of the app folder on
 * external storage. It posts a VideoToImagesCommand to the activity's UI thread. Unlike
 * ImagesToVideoTask, it creates no folder itself. doInBackground returns true as soon as the
 * command is posted, before any frame is extracted.
 */
package video.ffmpeg.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.tl.addface.R;

public class VideoToImagesTask extends AsyncTask<Void, Void, Boolean> {

    public Activity activity;
    public Context context;
    public String videoPath,baseDir;

    @Override
    protected Boolean doInBackground(Void... params) {
        String imagePath = baseDir + "/" + context.getString(R.string.temp_folder) + "/temp%03d.jpg";
        activity.runOnUiThread(new VideoToImagesCommand(this, imagePath));

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

    }

    public VideoToImagesTask(Activity activity, Context context, String videoPath) {
        this.activity = activity;
        this.context = context;
        this.videoPath = videoPath;
        baseDir = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name);
    }

    @Override
    protected void onPreExecute() {
        Log.e("Video_To_Image", "Start");
        super.onPreExecute();
    }

}
