/*
 * Merges a separate audio track into a video once AddAudioTask posts this runnable to the UI
 * thread. It builds an ffmpeg-style argument string from the task's fields and passes it to c_2.a
 * together with a b_2 callback. The callback branches on the return code. Code 0 and any code
 * other than 255 both end by clearing the ".temp" folder and posting a VideoSavedTask one second
 * later. Code 255 is only logged.
 */
package video.ffmpeg.tasks;

import android.os.Handler;
import android.util.Log;

import app.listing.VideoSavedTask;

import c.b.a.b_2;
import c.b.a.c_2;

import com.tl.addface.Create_Video_Activity;
import com.tl.addface.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddAudioCommand implements Runnable {

    public final AddAudioTask task;

    public AddAudioCommand(AddAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The "-ss" sits before the second "-i", so the offset applies only to the audio input.
        // "-c:v copy" keeps the video stream as it is and encodes only the audio as AAC. The paths
        // are wrapped in double quotes so a path with spaces stays one argument.
        c_2.a("-i \"" + task.videoPath + "\" -ss "+task.startTime+" -i \"" + task.audioPath + "\" -c:v copy -c:a aac -strict experimental -t " + task.duration + " -preset ultrafast \"" + task.outputPath + "\"", new b_2() {
            @Override
            public void a(long executionId, int returnCode) {
                if (returnCode == 0) {
                    Log.e("VVV", "onSuccess: ");

                    // The ".temp" folder under appDir is removed only once the output has been
                    // written.
                    MainActivity.deleteRecursively(new File(task.appDir + "/" + ".temp"));

                    // task.context is cast to Create_Video_Activity, so the task must be built
                    // with that activity as its context, or this line throws ClassCastException.
                    new Handler().postDelayed(new VideoSavedTask((Create_Video_Activity) task.context, task.outputPath), 1000L);

                    Log.e("AddAudio", "End");

                } else if (returnCode == 255) {

                    Log.e("VVV", "onError: ");

                } else {

                    // Adding the audio failed: fall back to a plain copy of the video
                    try {

                        File sourceLocation = new File(task.videoPath);
                        File targetLocation = new File(task.outputPath);
                        FileInputStream inputStream = new FileInputStream(sourceLocation);
                        // Copies in 1024-byte chunks until read returns 0 or -1, so a 2500-byte
                        // file goes over as 1024, 1024 and 452 bytes. An IOException from either
                        // stream is rethrown to the outer catch, which logs it.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(targetLocation)) {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            inputStream.close();
                        } catch (Throwable error) {
                            inputStream.close();
                            throw error;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("ADDFACEONVIDEO", "apply: " + e);
                    }

                    // Cleanup and the delayed VideoSavedTask run whether or not the copy above
                    // succeeded.
                    MainActivity.deleteRecursively(new File(task.appDir + "/" + ".temp"));

                    new Handler().postDelayed(new VideoSavedTask((Create_Video_Activity) task.context, task.outputPath), 1000L);

                    Log.e("VVV", String.format("Async command execution failed with rc=%d.", returnCode));
                }
            }
        });
    }
}
