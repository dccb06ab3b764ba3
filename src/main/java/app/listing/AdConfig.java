/*
 * Holds one set of ad settings as public strings with no logic; toString prints every field under
 * its own label and shows moreAppId under the label "version".
 */
package app.listing;

public class AdConfig {
    public String fbBanner;
    public String glNativeKey;
    public String adsStatus;
    public String moreAppId;
    public String nativeAd;
    public String banner;
    public String gAppId;
    public String interstitial;
    public String fbInterstitial;

    @Override
    public String toString() {
        return "ClassPojo [fb_banner = " + fbBanner + ", gl_native_key = " + glNativeKey + ", ads_status = " + adsStatus + ", native = " + nativeAd + ", banner = " + banner + ", g_app_id = " + gAppId + ", version = " + moreAppId + ", interstrial = " + interstitial + ", fb_interstrial = " + fbInterstitial + "]";
    }
}
