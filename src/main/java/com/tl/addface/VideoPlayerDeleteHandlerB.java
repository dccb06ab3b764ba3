package com.tl.addface;

import app.listing.InterstitialManager;

/**
 * Video_Player's delete callback on the Facebook path: once the interstitial is dismissed it asks
 * to confirm, and DeleteFileAltClickListener reaches the player through getOuter().
 */
public abstract class VideoPlayerDeleteHandlerB implements InterstitialManager.FbDismissCallback {
    public final Video_Player player;

    public VideoPlayerDeleteHandlerB(Video_Player player) {
        this.player = player;
    }

    public VideoPlayerDeleteHandlerB getOuter() {
        return this;
    }
}
