package selfie.editor.app.util;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner in its container once it has loaded.
 */
public class BannerAdListener extends AdListener {

    private final ViewGroup container;

    public BannerAdListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        // addView throws if the banner still has a parent, so it is taken out of any earlier
        // container first.
        AdsManager.prepareBanner();
        container.addView(AdsManager.bannerView);
    }
}
