/*
 * A RecyclerView adapter with one row per folder Entry, showing the folder's name, its stored
 * count and a thumbnail from the first video a VideoScanner finds in that folder. Taps go to
 * FolderClickListener, which reads the static context that this constructor sets.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.ScreenUtil;
import app.model.Entry;
import app.model.Snapshot;
import app.scanner.VideoScanner;

import com.tl.addface.R;

import java.util.ArrayList;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static so that the static VideoFolderHolder and FolderClickListener can reach it; each new
     * adapter overwrites it.
     */
    public static Context context;
    public ArrayList<Entry> folders;
    /**
     * Replaced on every bind, so it holds only the scan of the folder bound last.
     */
    public ArrayList<Snapshot> videos = new ArrayList<>();

    public VideoFolderAdapter(Context context, ArrayList<Entry> folders) {
        VideoFolderAdapter.context = context;
        this.folders = folders;
    }

    public static class VideoFolderHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public ImageView thumb;
        public VideoFolderHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_folder_name);
            this.countView = itemView.findViewById(R.id.tv_total_videos);
            this.thumb = itemView.findViewById(R.id.iv_folder_thumb);
            ScreenUtil.initScreenSize(context);
            // The thumbnail is scaled to 436 x 300 once per created holder.
            ScreenUtil.scaleView(thumb,436,300);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoFolderHolder(LayoutInflater.from(context).inflate(R.layout.folder_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoFolderHolder holder = (VideoFolderHolder) viewHolder;
        Entry folder = folders.get(position);
            // The count shown is Entry.count.
            holder.countView.setText(folders.get(position).count+"");



        // the first video of the folder serves as its thumbnail
        VideoScanner scanner = new VideoScanner(context);
       // The folder is rescanned on every bind. A scan that finds no videos makes videos.get(0)
       // below throw.
       videos = scanner.scan(folders.get(position).path);


        c.c.a.e_2.f(context)
                .a(videos.get(0).path)

                .k(holder.thumb);
        holder.nameView.setText(folder.name);


        holder.itemView.setOnClickListener(new FolderClickListener(this, folder));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
