/*
 * ExtractAudioTask posts this runnable to the UI thread. It passes c_2.a an argument string with
 * the task's videoPath as input and soundPath as output. Its b_2 callback only logs the return
 * code: 0 as success, 255 as cancelled and any other code as failure.
 */
package video.ffmpeg.tasks;

import android.util.Log;

import c.b.a.b_2;
import c.b.a.c_2;

public class ExecuteCommand implements Runnable {

    public final ExtractAudioTask command;

    public ExecuteCommand(ExtractAudioTask command) {
        this.command = command;
    }

    @Override
    public void run() {
        c_2.a("-i \"" + command.videoPath + "\" \"" + command.soundPath + "\"", new b_2() {
            @Override
            public void a(long executionId, int returnCode) {
                if (returnCode == 0) {
                    Log.e("mobile-ffmpeg", "Command execution completed successfully.");
                } else if (returnCode == 255) {
                    Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
                } else {
                    Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", returnCode));
                }
            }
        });
    }
}
