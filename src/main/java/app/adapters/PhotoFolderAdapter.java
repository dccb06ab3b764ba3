/*
 * Lists folder paths, showing only the last path segment of each one in a reused text view; rows
 * have no click handling here. As in PhotoAdapter, each position is its own view type, so a row
 * view is only recycled for the same position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.listing.ScreenUtil;

import com.tl.addface.R;

import java.util.ArrayList;

public class PhotoFolderAdapter extends ArrayAdapter<String> {
    public static class FolderHolder {
        public TextView folderName;
    }

    public Context context;
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Overwritten on every getView, so it refers only to the row bound last.
     */
    public FolderHolder holder;

    public PhotoFolderAdapter(Context context, ArrayList<String> paths) {
        super(context, R.layout.adapter_photosfolder,paths);
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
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
    public int getViewTypeCount() {
        // Returns 1 for an empty list, since at least one view type is required.
        if(paths.size() > 0)
            return paths.size();
        else
            return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            holder = new FolderHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.adapter_photosfolder, parent, false);
            holder.folderName = convertView.findViewById(R.id.tv_folder);
            ScreenUtil.initScreenSize(context);
            convertView.setTag(holder);
        } else {
            holder = (FolderHolder) convertView.getTag();
        }
        // Example: /storage/emulated/0/DCIM shows DCIM, and a path ending in / shows an empty
        // name. A path with no / shows the whole string, since lastIndexOf returns -1.
        holder.folderName.setText(paths.get(position).substring(paths.get(position).lastIndexOf("/")+1));

        return convertView;
    }
}
