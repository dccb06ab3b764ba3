package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tl.addface.R;

public class AssetGridAdapter extends BaseAdapter {

    public Context context;
    public String[] assetNames;
    public String folderPath;
    public LayoutInflater inflater = null;



    public AssetGridAdapter(Context c, String[] assetNames, String folderPath) {
        context = c;
        this.assetNames = assetNames;
        this.folderPath = folderPath;

        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return assetNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the asset name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled but not cached in a holder, so the views are looked up again on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.emoji_adapter, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.img);
        ImageView clickImg = (ImageView) convertView.findViewById(R.id.click_img);

        int width = context.getResources().getDisplayMetrics().widthPixels/1;

        // sizes are scaled from a 1080px-wide reference layout
        RelativeLayout.LayoutParams relparams1 = new RelativeLayout.LayoutParams(width/3,ViewGroup.LayoutParams.WRAP_CONTENT);


        RelativeLayout main = (RelativeLayout) convertView.findViewById(R.id.mainlay);
        main.setLayoutParams(relparams1);

        // Integer division truncates. Width 1080 gives a 360 px cell, a 334 px image and a 40 px
        // margin; width 720 gives 240, 222 and 26.
        int imgWidth = (334*width)/1080;

        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(imgWidth,imgWidth);

        relparams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        int tMargin = (40*width) / 1080;

        // Only the last cell also gets a bottom margin, so the grid ends with the same gap that
        // sits above every image.
        if(position==assetNames.length-1)
            relparams.setMargins(0,tMargin,0, tMargin);

        else
            relparams.setMargins(0,tMargin,0, 0);

        image.setLayoutParams(relparams);
        // Both image views share one LayoutParams object, so they always have the same size and
        // margins.
        clickImg.setLayoutParams(relparams);


        c.c.a.e_2.f(context)
                .a("file:///android_asset/" + folderPath + "/" +assetNames[position ])
                .k(image);

        return convertView;
    }
}
