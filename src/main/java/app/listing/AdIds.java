/*
 * Holds three ad unit ID strings in public fields and has no behavior.
 */
package app.listing;

public class AdIds {

    public String interstitialId;
    public String bannerId;
    public String nativeId;


}
