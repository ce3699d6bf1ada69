// Stand-in for the ads SDK's interstitial, with no network: a load request is answered on the main
// looper as loaded; showing it shows nothing and reports it closed at once.
package c.c.b.a.a;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {

    /** Loads an interstitial for the request and reports it loaded to the listener. */
    public void a(e request, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    /** Registers the listener and shows the ad. */
    public void b(c_2 listener) {
        listener.f();
    }
}
