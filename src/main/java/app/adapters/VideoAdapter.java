/*
 * A RecyclerView adapter that shows one square thumbnail per Snapshot in items, passing each
 * item's path to the image request unchanged. Taps go to an EmojiClickListener, which reads items
 * and context back from this adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.ScreenUtil;
import app.model.Snapshot;

import com.tl.addface.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Snapshot> items;



    public VideoAdapter(Context context, ArrayList<Snapshot> items) {
        this.context = context;
        this.items = items;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        /**
         * Scales the thumbnail to 436 x 436 once per created holder, running
         * ScreenUtil.initScreenSize on the adapter's context first.
         */
        public VideoHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.iv_video_thumb);
            ScreenUtil.initScreenSize(context);
            ScreenUtil.scaleView(thumb,436,436);


        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.video_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoHolder holder = (VideoHolder) viewHolder;
        final Snapshot item = items.get(position);


        // item.path is passed on as is.
        c.c.a.e_2.f(context)
                .a(item.path)
                .k(holder.thumb);


        // A new listener holding this position replaces the old one on every bind, so a recycled
        // view always opens its current item.
        holder.itemView.setOnClickListener(new EmojiClickListener(this , position));



    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
