/*
 * Answers every query by walking external storage recursively for video files, one cursor row
 * each, with length and frame size from HostMedia.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.scanner.VideoScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's MediaStore provider (authority "media"): the video files found on
 * external storage, with the columns VideoFolderActivity asks for, newest first when the sort
 * order asks for date_added DESC.
 */
public class HostMediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        // Unlike MediaStore, the uri, selection and its arguments are ignored, and any sort order
        // other than exactly date_added DESC keeps listing order.
        if (sortOrder != null && sortOrder.equals("date_added DESC")) {
            videos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int id = 0; id < videos.size(); id++) {
            File video = videos.get(id);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.MediaColumns._ID, id + 1);
            row.add(MediaStore.MediaColumns.DISPLAY_NAME, video.getName());
            row.add(MediaStore.MediaColumns.TITLE, video.getName().replaceFirst("\\.[^.]*$", ""));
            row.add(MediaStore.MediaColumns.DATE_ADDED, video.lastModified() / 1000);
            row.add(MediaStore.MediaColumns.DURATION, HostMedia.durationMs(video.getPath()));
            Bitmap frame = HostMedia.frameAt(video.getPath(), 0);
            row.add(MediaStore.MediaColumns.RESOLUTION, frame == null ? null : frame.getWidth() + "x" + frame.getHeight());
            row.add(MediaStore.MediaColumns.SIZE, video.length());
            row.add(MediaStore.MediaColumns.DATA, video.getAbsolutePath());
            row.add(MediaStore.MediaColumns.MIME_TYPE, "video/" + video.getName().substring(video.getName().lastIndexOf('.') + 1));
        }
        return cursor;
    }

    public static void collect(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (VideoScanner.isVideo(file.getName())) {
                videos.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
