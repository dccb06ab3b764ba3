/*
 * Shows a start screen with a native ad, a horizontal list of other apps fetched over the network,
 * and a start button that leads to MainActivity. onCreate builds the list's layout manager and
 * hands the ad containers to NativeAdHolder. It then sends an AppIdRequest whose success and error
 * listeners both receive the activity, and attaches a touch listener that reports row taps back
 * through StartActivityItemListener. Tapping start shows an interstitial chosen by the first
 * server ad entry's status, and the callback given to that interstitial opens MainActivity and
 * finishes this screen.
 */
package com.tl.addface;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.e_2;

import c.a.b.f_2;
import c.a.b.n;
import app.listing.AppIdRequest;
import app.listing.GoogleInterstitialManager;
import app.listing.InterstitialManager;
import app.listing.AppItem;
import app.listing.NativeAdHolder;
import app.listing.RecyclerTouchListener;
import app.listing.StartConfigListener;
import app.listing.StartErrorListener;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends e_2 {

    /**
     * The item listener RecyclerTouchListener casts to; it hands over the activity whose moreApps
     * the tapped row indexes.
     */
    public static class StartActivityItemListener implements RecyclerTouchListener.OnItemClickListener {
        public final StartActivity activity;

        public StartActivityItemListener(StartActivity activity) {
            this.activity = activity;
        }
    }

    public int position = 0;
    /**
     * Created empty in onCreate before the request is sent, so it is already non-null when any
     * listener built around this activity reads it.
     */
    public List<AppItem> moreApps;

    public LinearLayout adsContainer;
    public NativeAdLayout nativeAdContainer;
    public LinearLayoutManager layoutManager;
    public RecyclerView adRecyclerView;
    public ImageView startButton;
    public RecyclerView.d_2 appListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        adsContainer = (LinearLayout) findViewById(R.id.rel_ads_container);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        moreApps = new ArrayList<>();

        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false) {
            @Override
            public void V0(RecyclerView recyclerView, RecyclerView.w state, int position) {
                // Smooth scroller with a slowed-down speed per pixel
                RecyclerView.v smoothScroller = new b.q.b.o(StartActivity.this) {
                    @Override
                    public float f(DisplayMetrics displayMetrics) {
                        // Divides a fixed 4000 by the screen density, so denser screens get a
                        // smaller value: 4000 / 480 is about 8.33, while 4000 / 160 is 25.
                        return 4000f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.a = position;
                W0(smoothScroller);
            }
        };

        // No reference to the holder is kept here; it receives the activity and both ad
        // containers.
        new NativeAdHolder(StartActivity.this, nativeAdContainer, adsContainer);

        adRecyclerView = (RecyclerView) findViewById(R.id.recycle_ad);
        layoutManager.B1(LinearLayoutManager.HORIZONTAL);
        adRecyclerView.setHasFixedSize(true);
        adRecyclerView.setLayoutManager(layoutManager);

        // Both the success listener and the error listener are built around this activity.
        n request = new AppIdRequest(StartActivity.this, n.POST, "http://203.0.113.10/static_store/service/more_app_by_id",
                new StartConfigListener(StartActivity.this), new StartErrorListener(StartActivity.this));
        request.l = new f_2(
                5000,
                1,
                1.0f);

        b.i.b.b_2.D(StartActivity.this).a(request
        );
        adRecyclerView.p_2.add(new RecyclerTouchListener(this, adRecyclerView, new StartActivityItemListener(this)));

        startButton = (ImageView) findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the first server ad entry, so Splash.serverAds must hold at least one item
                // with a non-null adsStatus before the button is tapped; status "0" in any letter
                // case picks GoogleInterstitialManager, and any other value picks
                // InterstitialManager.
                if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().showAd(new GoogleInterstitialManager.GoogleDismissCallback() {
                        @Override
                        public void onAdClosed() {
                            // Both branches end the same way: MainActivity is opened and finish()
                            // removes this screen from the back stack.
                            Intent intent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    InterstitialManager.getInstance().showAd(new InterstitialManager.FbDismissCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });


    }
}
