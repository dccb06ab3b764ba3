package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of reading media: a phone's media framework reads lengths and frames of video
 * files; here ffprobe and ffmpeg do it for the shadows of MediaPlayer and MediaMetadataRetriever
 * and for the stand-in MediaStore.
 */
public final class HostMedia {
    private HostMedia() {
    }

    /**
     * The file's length in milliseconds, or -1 when it is not a media file ffprobe can read.
     */
    public static int durationMs(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            String out = new String(run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path))).trim();
            return Math.round(Float.parseFloat(out) * 1000);
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The frame shown at timeUs (from the start when negative), or null.
     */
    public static Bitmap frameAt(String path, long timeUs) {
        try {
            byte[] png = run(Arrays.asList("ffmpeg", "-v", "error", "-ss", String.valueOf(Math.max(0, timeUs) / 1e6), "-i", path,
                    "-frames:v", "1", "-f", "image2pipe", "-c:v", "png", "-"));
            return BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] run(List<String> command) throws IOException {
        Process process = new ProcessBuilder(command).redirectInput(new File("/dev/null"))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        try {
            if (process.waitFor() != 0) {
                throw new IOException(command.get(0) + " failed on " + command.get(command.size() - 1));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }
}
