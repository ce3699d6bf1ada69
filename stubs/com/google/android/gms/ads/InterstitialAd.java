// Stand-in for the ads SDK's interstitial, with no network: a load request is answered on the main
// looper as loaded; showing it shows nothing and reports it closed at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** Loads an interstitial for the request and reports it loaded to the listener. */
    public void load(AdRequest request, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    /** Registers the listener and shows the ad. */
    public void show(AdListener listener) {
        listener.onAdClosed();
    }
}
