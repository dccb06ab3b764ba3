/** Stand-in for Facebook Audience Network's ad type: a marker for the ads handed to listeners. */
package com.facebook.ads;

public interface Ad {
}
