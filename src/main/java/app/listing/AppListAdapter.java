/*
 * Binds a list of AppItem records to RecyclerView cards. Each card shows the item's name and its
 * icon, loaded from item.icon. A tap on the card goes to a MarketClickListener, which opens the
 * item's link. The list is stored as given, not copied, so StartConfigListener hands over the
 * activity's moreApps list and getItemCount always reflects that list's current size.
 */
package app.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.addface.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppItem> items;

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int n) {
        return n;
    }

    /**
     * Each position reports its own view type, so recycled holders are pooled per position.
     * onCreateViewHolder ignores the type and always inflates the same layout.
     */
    public int getItemViewType(int n) {
        return n;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int n) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final AppItem item = this.items.get(n);
        holder.nameView.setText(item.name);
        c.c.a.a_2 request = c.c.a.e_2.f(this.context).a(item.icon);
        request.j();
        request.k(holder.iconView);
        // A new listener is created on every bind and holds the item, so a recycled card opens the
        // link of the item it currently shows.
        holder.cardView.setOnClickListener(new MarketClickListener(this,item));

    }



    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View inflated = LayoutInflater.from(this.context).inflate(R.layout.history_item,viewGroup,false);
        return new ViewHolder(inflated);
    }


    public AppListAdapter(Context context,List<AppItem> list) {
        this.context = context;
        this.items = list;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView iconView;
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name);
            // The TextView must be selected for a marquee to scroll, if the layout sets its
            // ellipsize to marquee.
            this.nameView.setSelected(true);
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.cardView = (CardView) view.findViewById(R.id.cardview);
        }
    }

}
