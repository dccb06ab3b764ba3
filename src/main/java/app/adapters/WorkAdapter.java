/*
 * Shows the user's saved items as tiles built from paths, sized from a 1080-pixel-wide reference
 * like the theme grid, and opens Video_Player when a tile is tapped. The click handler expects the
 * adapter's context to be a MyWork activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listing.SharedState;

import com.tl.addface.MyWork;
import com.tl.addface.R;
import com.tl.addface.Video_Player;
import com.tl.addface.roundimageview.RoundedImageView;

import java.util.ArrayList;

public class WorkAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> paths ;
    public LayoutInflater inflater = null;

    public WorkAdapter(Context c, ArrayList<String> paths) {
        context = c;
        this.paths =paths;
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


        // No holder is kept, so every bind looks the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mywork_adapter, null);
        } 

        RoundedImageView image = convertView.findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int imageWidth = width / 2;
        // Width 1080 gives a 540 x 740 cell and a 490 x 700 image; width 720 truncates these to
        // 360 x 493 and 326 x 466.
        int imageHeight = (width*740)/1080;

        RelativeLayout relativeLayout = convertView.findViewById(R.id.mainLay);
        RelativeLayout.LayoutParams relparams1 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        relativeLayout.setLayoutParams(relparams1);

        int itemWidth = (width*490)/1080;
        int itemHeight = (width*700)/1080;

        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        relparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(relparams);


        // Integer division happens before the widening to float: width 720 gives 7200 / 1080 = 6,
        // so the radius is 6.0, not 6.67.
        float cornerRadius = (10*width)/1080;
        image.setCornerRadius(cornerRadius);

        ImageView play_icon = convertView.findViewById(R.id.play_icon);
        // Width 1080 gives a 100 px square icon; width 720 gives 66.
        int play_height = (100*width)/1080;
        RelativeLayout.LayoutParams relparams2 = new RelativeLayout.LayoutParams(play_height,play_height);
        relparams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        play_icon.setLayoutParams(relparams2);


        c.c.a.b_2 request = c.c.a.e_2.f(context).a(paths.get(position));
        request.o = new c.c.a.q.f.a_2<>();
        request.k = R.drawable.theme_thumb;
        request.k(image);



        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter's context to be a MyWork activity; any other context
                // throws ClassCastException here.
                MyWork mywork =(MyWork)context;
                // The path comes from MyWork.filePaths, not paths, so both lists must keep the
                // same order. SharedState.openedFromMyWork is set only after the start is requested.
                SharedState.currentPath = MyWork.filePaths.get(position);
                Intent intent = new Intent(mywork.getApplicationContext(), Video_Player.class);
                intent.putExtra("path", MyWork.filePaths.get(position));
                mywork.startActivity(intent);
                SharedState.openedFromMyWork = true;
            }
        });


        return convertView;
    }

}
