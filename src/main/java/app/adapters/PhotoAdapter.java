package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listing.ScreenUtil;
import app.listing.SharedState;

import com.tl.addface.Crop_Image;
import com.tl.addface.R;

import java.util.ArrayList;

/**
 * List of photo files by absolute path. Tapping a photo opens Crop_Image with that file.
 */
public class PhotoAdapter extends ArrayAdapter<String> {
    public static class PhotoHolder {
        public ImageView image;
        public TextView folderName;
    }

    public Context context;
    /**
     * The constructor replaces this list with the caller's list, which is the same object handed
     * to ArrayAdapter, so both see the same contents.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Shared across calls and overwritten on every getView, so it only refers to the row bound
     * last.
     */
    public PhotoHolder holder;

    public PhotoAdapter(Context c, ArrayList<String> paths) {
        super(c, R.layout.adapter_photosmain, paths);
        this.paths = paths;
        this.context = c;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getViewTypeCount() {
        // Paired with getItemViewType returning the position: with 5 paths there are 5 types and
        // position 3 is type 3. An empty list still reports 1, since a list view needs at least
        // one view type.
        if (paths.size() > 0)
            return paths.size();
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new PhotoHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.adapter_photosmain, parent, false);
            holder.folderName = (TextView) convertView.findViewById(R.id.tv_folder);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            ScreenUtil.initScreenSize(context);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        // Hidden for every photo row.
        holder.folderName.setVisibility(View.GONE);


        c.c.a.b_2 request = c.c.a.e_2.f(context).a("file://" + paths.get(position));
        request.r = c.c.a.m.i.b_2.NONE;
        request.n = false;
        request.k(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context ,Crop_Image.class);
                intent.putExtra("imageUri", "file://" + paths.get(position));
                SharedState.photoUri = "file://" + paths.get(position);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
