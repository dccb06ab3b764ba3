package com.tl.addface;

import android.os.Environment;

import app.listing.AdConfig;
import app.listing.GoogleInterstitialManager;
import app.listing.InterstitialManager;

import host.HostMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the tests share: ad settings as the server gives them, the app's folders, and videos made
 * with ffmpeg.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * One ad settings entry, as SplashConfigListener stores it: "0" picks Google, anything else
     * Facebook. No interstitial is loaded yet.
     */
    public static void useAds(String adsStatus) {
        AdConfig config = new AdConfig();
        config.adsStatus = adsStatus;
        config.banner = "banner";
        config.fbBanner = "fb_banner";
        config.interstitial = "interstitial";
        config.fbInterstitial = "fb_interstitial";
        config.nativeAd = "fb_native";
        config.glNativeKey = "native";
        config.gAppId = "app";
        config.moreAppId = "7";
        Splash.serverAds = new ArrayList<>(Arrays.asList(config));
        GoogleInterstitialManager.instance = null;
        InterstitialManager.instance = null;
    }

    public static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "AddFace");
    }

    public static File tempFolder() {
        return new File(appFolder(), ".temp");
    }

    /**
     * A 160x120, 10 fps blue video with a 440 Hz tone.
     */
    public static File makeVideo(File file, double seconds) throws IOException {
        file.getParentFile().mkdirs();
        HostMedia.run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=0x2040C0:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p",
                "-c:v", "libx264", "-c:a", "aac", file.getPath()));
        return file;
    }
}
