package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.addface.MainActivity;
import com.tl.addface.R;

import java.util.Random;

public class AdAdapter extends BaseAdapter {

    /**
     * Supplies the resources, package name and inflater service for each row, and is the activity
     * that startActivityForResult runs on.
     */
    public Activity activity;

    public AdAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MainActivity.pathList.size();
    }

    @Override
    public Object getItem(int position) {
        return MainActivity.pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Bitmap bitmap;
        // nextInt(3) gives 0, 1 or 2, so the drawable looked up is frm0, frm1 or frm2. A new pick
        // is made on every getView, so a row can change frame each time it is rebound.
        int rand_frm = new Random().nextInt(3);
        String PACKAGE_NAME = activity.getPackageName();
        int imgId = activity.getResources().getIdentifier(PACKAGE_NAME + ":drawable/frm" + rand_frm, null, null);
        bitmap  = BitmapFactory.decodeResource(activity.getResources(), imgId);
        AdHolder holder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a freshly inflated row looks up its views; a recycled row gets the same AdHolder
        // back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ravinainfoweb_ic_advertize, null);
            holder = new AdHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.image = convertView.findViewById(R.id.img);
            holder.title = convertView.findViewById(R.id.title);
            holder.installButton = convertView.findViewById(R.id.btn_install);
            convertView.setTag(holder);
        }
        else
            holder = (AdHolder) convertView.getTag();

        // Any exception from the icon, animation or title steps is caught and dropped, so the
        // frame image and the click listeners below are still set.
        try {
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.animation);

            c.c.a.n.j.f.a(activity).a("http://ads.example/AdsIcon/" +  activity.getResources().getString(R.string.icon_id_exitscreen)  + "/" + MainActivity.pathList.get(position)).k(holder.icon);
            holder.icon.startAnimation(animation);
            // Title example: com.foo_My App.png splits at underscores into a part 1 of My App.png,
            // and cutting that at its last dot gives My App. An entry like a_b_c.png gives part b
            // with no dot, so substring(0, -1) throws and the title text is not updated.
            holder.title.setSelected(true);
            // entries are named "<package>_<title>.<ext>"
            holder.title.setText("" + MainActivity.pathList.get(position).split("_")[1].substring(0, MainActivity.pathList.get(position).split("_")[1].lastIndexOf(".")));
        }catch (Exception e){}
        holder.image.setImageBitmap(bitmap);


        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse("market://details?id=" + MainActivity.pathList.get(position).split("_")[0]));
                    activity.startActivityForResult(i,159);
                } catch (Exception e) {
                }

            }
        });

        // Tapping anywhere on the row does the same as the install button.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse("market://details?id=" + MainActivity.pathList.get(position).split("_")[0]));
                    activity.startActivityForResult(i,159);
                } catch (Exception e) {
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the four row views so findViewById runs once per inflated row.
     */
    public class AdHolder {
        public Button installButton;
        public ImageView icon;
        public ImageView image;
        public TextView title;
    }


}
