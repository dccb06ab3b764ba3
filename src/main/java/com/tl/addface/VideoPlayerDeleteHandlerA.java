package com.tl.addface;

import app.listing.GoogleInterstitialManager;

/**
 * Video_Player's delete callback on the Google path: once the interstitial closes it asks to
 * confirm, and DeleteFileClickListener reaches the player through getOuter().
 */
public abstract class VideoPlayerDeleteHandlerA implements GoogleInterstitialManager.GoogleDismissCallback {
    public final Video_Player player;

    public VideoPlayerDeleteHandlerA(Video_Player player) {
        this.player = player;
    }

    public VideoPlayerDeleteHandlerA getOuter() {
        return this;
    }
}
