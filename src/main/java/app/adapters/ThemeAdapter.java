/*
 * Shows theme tiles. Positions 0 and 1 come from the assets folder folderPath, and later positions
 * come from files in paths whose thumbnails live in a thumbs subfolder. Every tile is sized from a
 * 1080-pixel-wide reference. Each tile is overlaid with an icon: play for assets and for files
 * whose thumbnail path contains a name from Sel_List.videoNames, and download otherwise.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tl.addface.R;
import com.tl.addface.Sel_List;
import com.tl.addface.roundimageview.RoundedImageView;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {

    public Context context;
    public String folderPath;
    public ArrayList<String> paths;
    public LayoutInflater inflater = null;

    public ThemeAdapter(Context c, ArrayList<String> paths, String folderPath) {
        context = c;
        this.paths = paths;
        this.folderPath = folderPath;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoundedImageView image;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.theme_adapter, null);
        }

        image = convertView.findViewById(R.id.img);
        ImageView play_icon = convertView.findViewById(R.id.play_icon);
        int width = context.getResources().getDisplayMetrics().widthPixels;




        RelativeLayout relativeLayout = convertView.findViewById(R.id.mainlay);
        // Width 1080 gives a 540 x 740 cell, a 490 x 700 image, a corner radius of 10 and a 100 px
        // icon. Width 720 truncates these to 360 x 493, 326 x 466, 6 and 66.
        RelativeLayout.LayoutParams relparams1 = new RelativeLayout.LayoutParams(width/2, (width*740)/1080);
        relativeLayout.setLayoutParams(relparams1);

        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width*490)/1080, (width*700)/1080);;
        relparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int corner = (width*10)/1080;
        image.setLayoutParams(relparams);
        image.setCornerRadius(corner);

        int height = (width*100)/1080;
        RelativeLayout.LayoutParams relparams2 = new RelativeLayout.LayoutParams(height,height);
        relparams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        play_icon.setLayoutParams(relparams2);


        int iconRes = R.drawable.play_icon;
        String str1;
        if (position>1) {
            // Example with folderName Themes: /x/Themes/t3.mp4 becomes /x/Themes/thumbs/t3.png.
            // replace changes every occurrence of the folder name, not just the first.
            str1 = paths.get(position).replace(Sel_List.folderName, Sel_List.folderName + "/thumbs").replace(".mp4", ".png");
            // show the download icon unless the thumbnail path matches a known video name
            int flag = 0;
            // A single name contained in the thumbnail path is enough to keep the play icon. An
            // empty videoNames list always leads to the download icon.
            for (int i = 0; i < Sel_List.videoNames.size(); i++) {
                if (str1.contains(Sel_List.videoNames.get(i)))  flag = 1;
              }

            if (flag == 0) iconRes = R.drawable.download;

        }else {
            // Positions 0 and 1 always keep the play icon.
            str1 = "file:///android_asset/" + folderPath + "/" + paths.get(position);
        }
        play_icon.setImageResource(iconRes);

      c.c.a.e_2.f(context).a(str1)
                .k(image);
        return convertView;
    }
}
