package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.tl.addface.R;
import com.tl.addface.Splash;
import com.tl.addface.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric, its host here: the launcher screen with the stand-in servers
 * behind it, the storage permission granted when it is asked for, and each screen it opens until
 * one waits for the user. Each screen is saved as target/screens/<name>.png.
 * Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Host.start();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Host.waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        save(splash);
        Host.answerPermissions(splash, true);
        StartActivity start = Host.follow(splash, StartActivity.class);
        // The app list is in once the server's apps are shown with their icons.
        Host.waitUntil(() -> start.adRecyclerView.getChildCount() > 0
                && ((ImageView) start.adRecyclerView.getChildAt(0).findViewById(R.id.icon)).getDrawable() != null);
        save(start);
    }

    public static void save(Activity activity) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + file);
    }
}
