/** Stand-in for Glide's RequestManager (the app never names this class; here it is c.c.a.i): decodes images off the main thread and sets them on ImageViews. */
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images into ImageViews. On the main thread, load sizes the target and shows a
 * memory-cached bitmap or the placeholder. Otherwise a worker thread decodes and downsamples the
 * asset, http(s) download, video frame or file, and center-crops it when asked. The main thread
 * then sets the result only if the view's token tag still marks this load. Unlike Glide, a failed
 * load here shows no error drawable and leaves the placeholder.
 */
public class i {

    private static final String TAG = "Glide";
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String FILE_PREFIX = "file://";
    private static final String[] VIDEO_EXTENSIONS = {
            ".mp4", ".3gp", ".3g2", ".mkv", ".webm", ".m4v", ".mov", ".avi", ".ts", ".flv"
    };

    /** View tag key holding the token of the view's current load (an app-range id no resource uses). */
    private static final int TAG_KEY = 0x7e0c0a01;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ThreadPoolExecutor EXECUTOR;

    static {
        EXECUTOR = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), runnable -> {
            Thread thread = new Thread(runnable, "glide-source");
            thread.setDaemon(true);
            return thread;
        });
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    /** In-memory cache of decoded bitmaps, keyed by model (plus crop size when center-cropped). */
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount());
                }
            };

    private final Context context;

    public i(Context context) {
        this.context = context;
    }

    /** Starts a request for the model: an asset, file or http(s) URL, or a plain file path. */
    public b_2 a(String model) {
        return new b_2(this, model);
    }

    void load(final String model, final ImageView view, int placeholder, final boolean useMemoryCache, final boolean centerCrop) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        final Object token = new Object();
        view.setTag(TAG_KEY, token);

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        boolean exactWidth = viewWidth > 0 || (lp != null && lp.width > 0);
        boolean exactHeight = viewHeight > 0 || (lp != null && lp.height > 0);
        // With no laid-out or fixed size, a dimension falls back to the display width here,
        // whereas Glide waits for layout; a wrap_content view on a 1080-pixel-wide screen thus
        // decodes for 1080 x 1080.
        final int width = viewWidth > 0 ? viewWidth : (lp != null && lp.width > 0 ? lp.width : displayWidth);
        final int height = viewHeight > 0 ? viewHeight : (lp != null && lp.height > 0 ? lp.height : displayWidth);
        final boolean cropToSize = centerCrop && exactWidth && exactHeight;
        if (centerCrop && !cropToSize) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (model == null) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        // Glide's memory cache key includes the target size, but here an uncropped load is keyed
        // by model alone, so views of different sizes share the bitmap decoded for the first one.
        final String key = cropToSize ? model + "#crop" + width + "x" + height : model;
        if (useMemoryCache) {
            Bitmap cached = MEMORY_CACHE.get(key);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        final Context appContext = context;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(appContext, model, width, height);
                    if (bitmap != null && cropToSize) {
                        bitmap = centerCrop(bitmap, width, height);
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "Load failed for " + model, e);
                }
                if (bitmap == null) {
                    return;
                }
                if (useMemoryCache) {
                    MEMORY_CACHE.put(key, bitmap);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getTag(TAG_KEY) == token) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /** Decodes the model, downsampled to about width x height; null on failure. Runs off the main thread. */
    static Bitmap decode(Context context, String model, int width, int height) throws IOException {
        String lower = model.toLowerCase(Locale.ROOT);
        if (lower.startsWith(ASSET_PREFIX)) {
            String assetPath = model.substring(ASSET_PREFIX.length());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getAssets().open(assetPath);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            BitmapFactory.Options decodeOptions = sampled(options, width, height);
            in = context.getAssets().open(assetPath);
            try {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                in.close();
            }
        }
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            byte[] data = download(model);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            return BitmapFactory.decodeByteArray(data, 0, data.length, sampled(options, width, height));
        }
        String path = lower.startsWith(FILE_PREFIX) ? model.substring(FILE_PREFIX.length()) : model;
        if (isVideo(path)) {
            return videoFrame(path, width, height);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return BitmapFactory.decodeFile(path, sampled(options, width, height));
    }

    private static boolean isVideo(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Options for the real decode, with the largest power-of-two sample size keeping the image at least width x height. */
    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds, int width, int height) {
        int sampleSize = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0 && width > 0 && height > 0) {
            // Only power-of-two sampling is applied, while Glide also scales to the target; a 4000
            // x 3000 image for 1000 x 1000 stops at sample 2 (2000 x 1500), since 4000/4 = 1000
            // but 3000/4 = 750 < 1000.
            while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return options;
    }

    private static Bitmap videoFrame(String path, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            int frameWidth = frame.getWidth();
            int frameHeight = frame.getHeight();
            float scale = Math.max(width / (float) frameWidth, height / (float) frameHeight);
            if (scale < 0.5f) {
                int scaledWidth = Math.max(1, Math.round(frameWidth * scale));
                int scaledHeight = Math.max(1, Math.round(frameHeight * scale));
                return Bitmap.createScaledBitmap(frame, scaledWidth, scaledHeight, true);
            }
            return frame;
        } catch (RuntimeException e) {
            Log.w(TAG, "No video frame from " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Scales the bitmap to cover width x height and crops the middle. */
    static Bitmap centerCrop(Bitmap source, int width, int height) {
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (source.getWidth() * (long) height > width * (long) source.getHeight()) {
            scale = height / (float) source.getHeight();
            dx = (width - source.getWidth() * scale) * 0.5f;
        } else {
            scale = width / (float) source.getWidth();
            dy = (height - source.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap.Config config = source.getConfig();
        if (config == null || config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap result = Bitmap.createBitmap(width, height, config);
        result.setHasAlpha(source.hasAlpha());
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
