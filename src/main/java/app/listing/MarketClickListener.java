/*
 * Opens the link of the AppItem given at construction, using an ACTION_VIEW intent started from
 * the adapter's context. When no activity can handle that URI, it shows a long toast instead.
 */
package app.listing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class MarketClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppItem app;

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(app.link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            // The flag is required because the adapter's context can be a non-activity context;
            // StartConfigListener builds the adapter with the application context.
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity( goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }


    public MarketClickListener(AppListAdapter appListAdapter, AppItem item) {

        adapter = appListAdapter;
        app = item;
    }
}
