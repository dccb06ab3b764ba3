/*
 * Plays one video in a loop, with play/pause, share, delete and back controls and a running time
 * and progress display. The path comes from the intent extra "path", or else from
 * SharedState.currentPath. The first server ad entry's status picks the banner, and also the
 * interstitial shown before share or delete. Share sends the file through a FileProvider URI, and
 * delete asks for confirmation first. updateProgress reposts itself on the handler every 10 ms
 * until onDestroy removes it, and onPause lays a frame grabbed from the video over the view.
 */
package com.tl.addface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import c.d.b.b.a.e_2;
import c.d.b.b.a.f_2;
import c.d.b.b.a.h;
import app.listing.DeleteFileClickListener;
import app.listing.SharedState;
import app.listing.DeleteFileAltClickListener;
import app.listing.InterstitialManager;
import app.listing.GoogleInterstitialManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Video_Player extends Activity {
    public VideoView videoView;
    public ImageView shareButton, deleteButton, backButton, playPauseButton;
    public TextView startTimeText, endTimeText, titleText;
    public LinearLayout playLayout;
    public SeekBar seekBar;
    public Typeface typeface;
    public RelativeLayout adContainer;

    /**
     * Width in pixels, read in onCreate and used to scale the controls against a 1080 px
     * reference.
     */
    public int screenWidth;

    public String videoPath;
    /**
     * Frame taken in onCreate; it stays null if retrieval fails, and onPause then sets a drawable
     * with no bitmap.
     */
    public Bitmap thumbnail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        RelativeLayout adsContainer = (RelativeLayout) findViewById(R.id.GadView);
        if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
            h adView = new h(this);
            adView.setAdSize(f_2.f);
            adView.setAdUnitId(Splash.serverAds.get(0).banner);
            adView.a(new e_2.a_2().a());
            adsContainer.addView(adView);
        } else {
            AdView adView = new AdView(Video_Player.this, Splash.serverAds.get(0).fbBanner, AdSize.BANNER_HEIGHT_50);
            adsContainer.addView(adView);
            adView.loadAd();
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = (VideoView) findViewById(R.id.bg_video);
        shareButton = (ImageView) findViewById(R.id.share);
        deleteButton = (ImageView) findViewById(R.id.delete);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        adContainer = findViewById(R.id.unt);
        playLayout = (LinearLayout) findViewById(R.id.play_lay);
        startTimeText = (TextView) findViewById(R.id.start_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        seekBar = (SeekBar) findViewById(R.id.player_seek);

        videoPath = getIntent().getStringExtra("path");
        if (videoPath == null) {
            videoPath = SharedState.currentPath;
        }

        videoView.setVideoPath(videoPath);

        // Restarting on completion makes playback loop until the screen is left.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });

        videoView.start();

        // Called right after start, when VideoView may not have a duration yet, since it reports
        // -1 until prepared; the 10 ms repeat corrects the seek bar maximum and the labels once
        // playback is ready. handler is an instance field set at construction, so it already
        // exists here even though it is declared later.
        updateProgress();

        try {
            typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            titleText.setTypeface(typeface);
            startTimeText.setTypeface(typeface);
            endTimeText.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share waits for the interstitial: the send intent is built only in the dismissal
                // callback of whichever manager the status picks.
                if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().showAd(new GoogleInterstitialManager.GoogleDismissCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("video/*");
                            File file = new File(videoPath);
                            // The authority is the package name plus ".provider"; it has to match
                            // the app's declared provider, or building the URI for the file fails.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.a(getApplicationContext(),
                                    getPackageName() + ".provider").b(file));
                            startActivity(Intent.createChooser(intent, "Share bg_video"));
                        }
                    });
                } else {
                    InterstitialManager.getInstance().showAd(new InterstitialManager.FbDismissCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("video/*");
                            File file = new File(videoPath);
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.a(getApplicationContext(),
                                    getPackageName() + ".provider").b(file));
                            startActivity(Intent.createChooser(intent, "Share bg_video"));
                        }
                    });
                }
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the thumbnail that onPause placed over the view, so the moving video is
                // visible again.
                videoView.setBackgroundDrawable(null);

                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.play2);
                } else {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.pause2);
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().showAd(new VideoPlayerDeleteHandlerA(Video_Player.this) {
                        @Override
                        public void onAdClosed() {
                            // onPause is called directly so that playback stops and the thumbnail
                            // and play icon show while the dialog is up.
                            onPause();

                            AlertDialog.Builder builder = new AlertDialog.Builder(Video_Player.this);
                            builder.setTitle("Confirm Delete !");
                            builder.setMessage("Are you sure to delete Video??");
                            // Here this is the anonymous delete handler, not the activity, so the
                            // YES listener receives the handler.
                            builder.setPositiveButton("YES", new DeleteFileClickListener(this));

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });
                } else {
                    InterstitialManager.getInstance().showAd(new VideoPlayerDeleteHandlerB(Video_Player.this) {
                        @Override
                        public void onFinished() {
                            onPause();

                            AlertDialog.Builder builder = new AlertDialog.Builder(Video_Player.this);
                            builder.setTitle("Confirm Delete !");
                            builder.setMessage("Are you sure to delete Video??");
                            builder.setPositiveButton("YES", new DeleteFileAltClickListener(this));

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });
                }

            }
        });
        // Setting a listener, even an empty one, makes the view clickable, so taps on it are
        // consumed and do not reach views behind it.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, so 1000 asks for a frame about 1 ms into the
            // video.
            thumbnail = retriever.getFrameAtTime(1000);
            retriever.release();
        } catch (Exception e) {
            e.toString();
        }

        // Sizes are scaled relative to a 1080px wide reference screen
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 60 / 1080, screenWidth * 60 / 1080);
        // On a 720 px wide screen these buttons become 720 * 60 / 1080 = 40 px square, and integer
        // division drops any fraction. The same params object is shared by the back, delete and
        // share buttons.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
        deleteButton.setLayoutParams(layoutParams);
        shareButton.setLayoutParams(layoutParams);
        // A new object is needed because the play button is larger: 720 * 100 / 1080 = 66 px on a
        // 720 px screen.
        layoutParams = new RelativeLayout.LayoutParams(screenWidth * 100 / 1080, screenWidth * 100 / 1080);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playPauseButton.setLayoutParams(layoutParams);
        // The height is 160 * 720 / 1080 = 106 on a 720 px screen.
        RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenWidth * 160) / 1080);
        playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playLayout.setLayoutParams(playLayoutParams);

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
        // Scaled with MainActivity.screenWidth rather than this activity's field, so that static
        // must already hold a positive width. A 90 px thumb on a 720 px screen becomes 60 px,
        // while a width of 0 gives size 0, which createScaledBitmap rejects.
        int thumbSize = thumb.getHeight() * MainActivity.screenWidth / 1080;
        seekBar.setThumb(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(thumb, thumbSize, thumbSize, true)));
    }

    public void updateProgress() {
        // The maximum is the duration and the progress is the current position, so the bar runs in
        // milliseconds.
        seekBar.setMax(videoView.getDuration());

        // Minutes are whole minutes and seconds are the remainder: 125000 ms gives 2 and 125 - 120
        // = 5, shown as "02:05". Minutes do not wrap at 60, so 3725000 ms shows "62:05".
        startTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));
        endTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()), TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))));

        seekBar.setProgress(videoView.getCurrentPosition());

        // The loop has no end of its own; it keeps reposting every 10 ms until the callback is
        // removed.
        handler.postDelayed(updateTask, 10);
    }

    public Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Created on the thread that builds the activity, which is the main thread, so each update
     * runs where views may be changed.
     */
    public Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        videoView.stopPlayback();
        // When opened from My Work, this screen just closes and the flag is cleared, so the flag
        // applies only once. Otherwise MainActivity is started before finishing.
        if (SharedState.openedFromMyWork) {
            finish();
            SharedState.openedFromMyWork = false;
        } else {
            startActivity(new Intent(Video_Player.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onPause() {
        videoView.pause();
        // The grabbed frame covers the paused view until play/pause clears it.
        videoView.setBackgroundDrawable(new BitmapDrawable(thumbnail));
        playPauseButton.setImageResource(R.drawable.play2);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The progress loop reposts itself until it is removed here.
        handler.removeCallbacks(updateTask);
        super.onDestroy();
    }

}
