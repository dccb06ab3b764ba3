package app.scanner;

import android.content.Context;

import app.model.Snapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the video files of one folder (not its subfolders), sorted by name.
 */
public class VideoScanner {
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"};

    public Context context;

    public VideoScanner(Context context) {
        this.context = context;
    }

    /**
     * Each video gives a Snapshot with its path, file name and length.
     * A missing or unreadable folder gives an empty list.
     */
    public ArrayList<Snapshot> scan(String folderPath) {
        ArrayList<Snapshot> videos = new ArrayList<>();
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return videos;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && isVideo(file.getName())) {
                Snapshot video = new Snapshot();
                video.path = file.getAbsolutePath();
                video.name = file.getName();
                video.size = file.length();
                videos.add(video);
            }
        }
        return videos;
    }

    public static boolean isVideo(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
