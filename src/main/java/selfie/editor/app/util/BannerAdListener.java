package selfie.editor.app.util;

import android.view.ViewGroup;

import c.c.b.a.a.c_2;

/**
 * Shows the banner in its container once it has loaded.
 */
public class BannerAdListener extends c_2 {

    private final ViewGroup container;

    public BannerAdListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        AdsManager.prepareBanner();
        container.addView(AdsManager.bannerView);
    }
}
