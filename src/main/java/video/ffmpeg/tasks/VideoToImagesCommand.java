/*
 * Splits task.videoPath into JPEG frames named by framesPattern. On return code 0, unless
 * Create_Video_Activity.skipFrameEditing is set, it fills the activity's framePaths with each file
 * in temp_folder whose name contains "temp". It then sorts them with CaseInsensitiveComparator and
 * starts a FrameEditTask on the first one. It writes frameFiles, framePaths, frameIndex, frameTask
 * and statusText on the activity, so the task's context must be a Create_Video_Activity. Codes
 * other than 0 are only logged.
 */
package video.ffmpeg.tasks;

import android.os.Environment;
import android.util.Log;

import app.listing.CaseInsensitiveComparator;

import c.b.a.b_2;
import c.b.a.c_2;

import com.tl.addface.Create_Video_Activity;
import com.tl.addface.R;

import java.io.File;
import java.util.Collections;

public class VideoToImagesCommand implements Runnable {

    public final VideoToImagesTask task;
    public final String framesPattern;

    public VideoToImagesCommand(VideoToImagesTask task, String framesPattern) {
        this.task = task;
        this.framesPattern = framesPattern;
    }

    @Override
    public void run() {
        // "-qscale:v 2" asks for high JPEG quality; on this scale lower numbers mean better
        // quality, from 2 to 31.
        c_2.a("-i \"" + task.videoPath + "\" -qscale:v 2 \"" + framesPattern + "\"", new b_2() {
            @Override
            public void a(long executionId, int returnCode) {
                if (returnCode == 0) {
                    Log.e("VVV", "onSuccess: ");

                    Log.e("Video_To_Image", "End");

                    Create_Video_Activity createVideoActivity = (Create_Video_Activity) task.context;

                    if (!Create_Video_Activity.skipFrameEditing) {
                        createVideoActivity.statusText.setText("Editing Frames...");
                        // framePaths is cleared first so paths from an earlier run are not mixed
                        // in. The loop below walks frameFiles from the last index down to 0, so
                        // the final order comes only from the sort.
                        createVideoActivity.framePaths.clear();
                        String framesDirPath = Environment.getExternalStorageDirectory() + File.separator + createVideoActivity.getString(R.string.app_name) + File.separator + createVideoActivity.getString(R.string.temp_folder);
                        File framesDir = new File(framesDirPath);
                        if (framesDir.isDirectory()) {
                            createVideoActivity.frameFiles = framesDir.listFiles();
                            int index = createVideoActivity.frameFiles.length;
                            while (--index >= 0) {
                                if (createVideoActivity.frameFiles[index].getName().contains("temp")) {
                                    createVideoActivity.framePaths.add(createVideoActivity.frameFiles[index].getAbsolutePath());
                                }
                            }

                            Collections.sort(createVideoActivity.framePaths, new CaseInsensitiveComparator(createVideoActivity));

                        }

                        // frameIndex is reset to 0 and frameTask to null. If no file matched, no
                        // task runs and frameTask stays null.
                        createVideoActivity.frameIndex = 0;
                        createVideoActivity.frameTask = null;
                        if (createVideoActivity.framePaths.size() > 0) {
                            createVideoActivity.frameTask = createVideoActivity.new FrameEditTask(createVideoActivity.framePaths.get(createVideoActivity.frameIndex));
                            createVideoActivity.frameTask.execute();
                        }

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
