/** Stand-in for Facebook Audience Network's banner size: a height in dp. */
package com.facebook.ads;

public final class AdSize {

    /** A banner 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
