/**
 * Stand-in for AndroidX FileProvider: shares files under the external storage directory as
 * content://<authority>/external_files/<relative path> URIs, and serves them to other apps.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileProvider extends ContentProvider {

    /** First path segment of every URI; it stands for the external storage directory. */
    private static final String ROOT_NAME = "external_files";

    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /** Types for common extensions, used when MimeTypeMap knows none. */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("mp4", "video/mp4");
        TYPES.put("3gp", "video/3gpp");
        TYPES.put("mkv", "video/x-matroska");
        TYPES.put("webm", "video/webm");
        TYPES.put("avi", "video/x-msvideo");
        TYPES.put("mov", "video/quicktime");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("txt", "text/plain");
    }

    /** Maps files to URIs of the given authority and back. */
    public static Paths a(Context context, String authority) {
        // The context is ignored and the only root is the external storage directory, named
        // external_files; the library instead reads its roots from the provider's
        // android.support.FILE_PROVIDER_PATHS meta-data XML.
        return new Paths(authority, Environment.getExternalStorageDirectory());
    }

    /** Turns files under the root into content URIs of one authority, and such URIs into files. */
    public static final class Paths {
        private final String authority;
        private final File root;

        Paths(String authority, File root) {
            this.authority = authority;
            this.root = root;
        }

        /** The content URI of a file under the external storage directory. */
        public Uri b(File file) {
            String path = canonical(file);
            String rootPath = canonical(root);
            if (!path.startsWith(rootPath + "/")) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            String relative = path.substring(rootPath.length() + 1);
            return new Uri.Builder()
                    .scheme("content")
                    .authority(authority)
                    .encodedPath("/" + ROOT_NAME + "/" + Uri.encode(relative, "/"))
                    .build();
        }

        /** The file a content URI names; it must lie under the root. */
        File c(Uri uri) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() < 2 || !ROOT_NAME.equals(segments.get(0))) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            String relative = uri.getPath().substring(ROOT_NAME.length() + 2);
            File file = new File(root, relative);
            String path = canonical(file);
            if (!path.startsWith(canonical(root) + "/")) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return new File(path);
        }

        private static String canonical(File file) {
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
            }
        }
    }

    private Paths paths;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // The library's attachInfo throws SecurityException when the provider is exported or lacks
        // grantUriPermissions; this stub checks neither.
        String authority = info != null && info.authority != null ? info.authority.split(";")[0] : null;
        paths = a(context, authority);
    }

    private Paths paths(Uri uri) {
        return paths != null ? paths : a(getContext(), uri.getAuthority());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        File file = paths(uri).c(uri);
        if (projection == null) {
            projection = COLUMNS;
        }
        String[] columns = new String[projection.length];
        Object[] values = new Object[projection.length];
        int n = 0;
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                columns[n] = OpenableColumns.DISPLAY_NAME;
                values[n++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(column)) {
                columns[n] = OpenableColumns.SIZE;
                values[n++] = file.length();
            }
        }
        String[] usedColumns = new String[n];
        Object[] usedValues = new Object[n];
        System.arraycopy(columns, 0, usedColumns, 0, n);
        System.arraycopy(values, 0, usedValues, 0, n);
        MatrixCursor cursor = new MatrixCursor(usedColumns, 1);
        cursor.addRow(usedValues);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = paths(uri).c(uri);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type == null) {
                // This fallback table goes beyond the library, which returns
                // application/octet-stream whenever MimeTypeMap knows no type.
                type = TYPES.get(extension);
            }
            if (type != null) {
                return type;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = paths(uri).c(uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The library's delete removes the file and returns 1 on success or 0 otherwise; this stub
        // throws instead.
        throw new UnsupportedOperationException("No external deletes");
    }
}
