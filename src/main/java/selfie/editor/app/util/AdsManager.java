package selfie.editor.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import c.c.b.a.a.AdSdk;
import c.c.b.a.a.Interstitial;
import c.c.b.a.a.c_2;
import c.c.b.a.a.e;
import c.c.b.a.a.f;
import c.c.b.a.a.h;

/**
 * Loads and hands out the app's ads: one interstitial at a time and one banner view.
 */
public class AdsManager {

    /** Set when an interstitial has loaded; cleared when it is taken to be shown. */
    public static boolean interstitialLoaded = false;
    public static h bannerView;
    private static Interstitial interstitial;

    public static void initialize(Context context, String appId) {
        AdSdk.initialize(context, appId);
    }

    public static void loadInterstitial(Context context, String adUnitId) {
        final Interstitial ad = new Interstitial();
        ad.a(new e(new e.a_2()), new c_2() {
            @Override
            public void onAdLoaded() {
                interstitial = ad;
                interstitialLoaded = true;
            }
        });
    }

    /** The loaded interstitial, to be shown; the next one must be loaded anew. */
    public static Interstitial getInterstitial() {
        interstitialLoaded = false;
        return interstitial;
    }

    /** Ads may load only while a network is connected. */
    public static boolean canLoadAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Takes the previous banner out of the container that shows it. */
    public static void prepareBanner() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }

    /** Loads a standard banner that is shown in the container once it has loaded. */
    public static void loadBanner(Context context, String adUnitId, ViewGroup container) {
        if (canLoadAds(context)) {
            prepareBanner();
            bannerView = new h(context);
            bannerView.setAdSize(f.BANNER);
            bannerView.setAdUnitId(adUnitId);
            bannerView.b(new e(new e.a_2()));
            bannerView.setAdListener(new BannerAdListener(container));
        }
    }
}
