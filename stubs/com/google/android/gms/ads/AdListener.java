// Stand-in for the ads SDK's ad listener (no network, no real ads): every callback does nothing
// until a subclass overrides it.
package com.google.android.gms.ads;

public class AdListener {

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }

    /** Called when an ad has closed. */
    public void onAdClosed() {
    }
}
