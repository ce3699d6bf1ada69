package selfie.editor.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Loads and hands out the app's ads: one interstitial at a time and one banner view.
 */
public class AdsManager {

    /** Set when an interstitial has loaded; cleared when it is taken to be shown. */
    public static boolean interstitialLoaded = false;
    public static AdView bannerView;
    /**
     * Only the latest loaded interstitial is kept, and a failed load leaves the previous one here.
     */
    private static InterstitialAd interstitial;

    public static void initialize(Context context, String appId) {
        MobileAds.initialize(context, appId);
    }

    public static void loadInterstitial(Context context, String adUnitId) {
        final InterstitialAd ad = new InterstitialAd();
        ad.load(new AdRequest(new AdRequest.Builder()), new AdListener() {
            @Override
            public void onAdLoaded() {
                // Stored only once loaded, so getInterstitial never hands out one that is still
                // loading.
                interstitial = ad;
                interstitialLoaded = true;
            }
        });
    }

    /** The loaded interstitial, to be shown; the next one must be loaded anew. */
    public static InterstitialAd getInterstitial() {
        // The flag is cleared even when nothing has loaded yet, and the result is then null.
        interstitialLoaded = false;
        return interstitial;
    }

    /** Ads may load only while a network is connected. */
    public static boolean canLoadAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null. No manager or no active network counts as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Takes the previous banner out of the container that shows it. */
    public static void prepareBanner() {
        // A view can have only one parent; removing it lets the banner be added to a container
        // again.
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }

    /** Loads a standard banner that is shown in the container once it has loaded. */
    public static void loadBanner(Context context, String adUnitId, ViewGroup container) {
        // Offline, nothing changes, and any previous banner stays where it is.
        if (canLoadAds(context)) {
            prepareBanner();
            bannerView = new AdView(context);
            bannerView.setAdSize(AdSize.BANNER);
            bannerView.setAdUnitId(adUnitId);
            bannerView.loadAd(new AdRequest(new AdRequest.Builder()));
            bannerView.setAdListener(new BannerAdListener(container));
        }
    }
}
