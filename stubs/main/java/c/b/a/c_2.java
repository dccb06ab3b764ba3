/** Stand-in for mobile-ffmpeg's FFmpeg class (shrunken name c.b.a.c_2): runs the system ffmpeg asynchronously. */
package c.b.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Spawns an ffmpeg process found on the system path for each command, on daemon threads of a
 * cached pool, collects its merged output, and posts the exit code with its execution id to the
 * main looper; mobile-ffmpeg instead runs its bundled library inside the app process.
 */
public class c_2 {

    private static final String TAG = "mobile-ffmpeg";
    private static final int RETURN_CODE_FAILED_TO_START = 1;
    private static final int LOG_TAIL_LINES = 20;

    private static final AtomicLong EXECUTION_IDS = new AtomicLong(3000);

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-execution");
        thread.setDaemon(true);
        return thread;
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Starts ffmpeg with the command's arguments on a background thread and returns the execution
     * id; the callback gets the id and ffmpeg's exit code on the main thread.
     */
    public static long a(String command, final b_2 callback) {
        final long executionId = EXECUTION_IDS.getAndIncrement();
        final List<String> arguments = parseArguments(command);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final int returnCode = runFfmpeg(arguments);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.a(executionId, returnCode);
                        }
                    }
                });
            }
        });
        return executionId;
    }

    /** Splits on spaces outside double quotes; quotes are removed and empty tokens skipped. */
    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        if (command == null) {
            return arguments;
        }
        StringBuilder current = new StringBuilder();
        boolean inQuotes = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            // Only double quotes group words here, whereas mobile-ffmpeg's parser also groups
            // words inside single quotes.
            if (c == '"') {
                inQuotes = !inQuotes;
            } else if (c == ' ' && !inQuotes) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments;
    }

    /** Runs ffmpeg to completion and returns its exit code; output is drained and its tail logged on failure. */
    private static int runFfmpeg(List<String> arguments) {
        List<String> commandLine = new ArrayList<>();
        commandLine.add("ffmpeg");
        commandLine.addAll(arguments);
        ArrayDeque<String> tail = new ArrayDeque<>();
        try {
            ProcessBuilder builder = new ProcessBuilder(commandLine);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            builder.redirectErrorStream(true);
            Process process = builder.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (tail.size() == LOG_TAIL_LINES) {
                        tail.removeFirst();
                    }
                    tail.addLast(line);
                }
            } finally {
                reader.close();
            }
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                Log.w(TAG, "ffmpeg " + arguments + " exited with " + exitCode + ":\n" + String.join("\n", tail));
            }
            return exitCode;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.w(TAG, "ffmpeg run interrupted", e);
            return 255;
        } catch (Exception e) {
            Log.w(TAG, "ffmpeg could not be started", e);
            return RETURN_CODE_FAILED_TO_START;
        }
    }
}
