/*
 * Ends the save flow. It closes the progress dialog, stores the saved path in
 * SharedState.currentPath, and then, depending on Create_Video_Activity.showNotification, either
 * posts a "Video Saved" notification that opens Video_Player for the file or starts Video_Player
 * directly. The activity is finished in both branches.
 */
package app.listing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tl.addface.Create_Video_Activity;
import com.tl.addface.R;
import com.tl.addface.Video_Player;

import java.io.File;

public class VideoSavedTask implements Runnable {
    public final Create_Video_Activity activity;
   public final String path;


    public VideoSavedTask(Create_Video_Activity activity,String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {


        activity.progressDialog.dismiss();
        // Set before the intent is built, because the notification branch reads this shared value
        // rather than path.
        SharedState.currentPath = path;


        if (Create_Video_Activity.showNotification) {
            String name = new File(path).getName();
            Intent intent = new Intent(activity, Video_Player.class);
            intent.putExtra("path", SharedState.currentPath);
            // Request code 0 with no flags means a matching PendingIntent that already exists is
            // reused, and its extras are not replaced.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // Build.VERSION_CODES.O is API 26, the first level whose builder takes a channel ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel must exist before notify on API 26 and later.
                NotificationChannel channel = new NotificationChannel("notification_id", "notification", NotificationManager.IMPORTANCE_HIGH);
                builder = new Notification.Builder(activity, "notification_id").setSmallIcon(R.drawable.not_icon)
                        .setChannelId("notification_id").setContentIntent(pendingIntent).setContentTitle("Video Saved")
                        .setContentText(name).setAutoCancel(true);
                builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            } else {
                // Devices older than API 26 have no channels, so the priority is set instead.
                builder = new Notification.Builder(activity).setSmallIcon(R.drawable.not_icon).setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent).setContentTitle("Video Saved").setContentText(name)
                        .setAutoCancel(true);
                builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
            }
            builder.setSmallIcon(R.drawable.not_icon);
            builder.setColor(activity.getResources().getColor(android.R.color.black));
            builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
            if (notificationManager != null) {
                // The fixed ID 1212 means each new save replaces the previous saved-video
                // notification.
                notificationManager.notify(1212, builder.build());
            }
        } else {

            // With notifications off, the player opens at once for the saved file.
            Intent startMain = new Intent(activity, Video_Player.class);

            startMain.putExtra("path", path);

            activity.startActivity(startMain);
        }

        // Runs in both branches, so the creation screen closes after saving.
        activity.finish();
    }

}
