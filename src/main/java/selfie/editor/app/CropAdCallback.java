/*
 * After the interstitial is closed, opens the screen held in the given intent with a slide
 * transition and starts loading the next interstitial.
 */
package selfie.editor.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import main.javafile.classes.SelectImageActivity;
import selfie.editor.app.util.AdsManager;
import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

/**
 * When the interstitial closes: starts the given screen and queues the next interstitial.
 */
public class CropAdCallback extends AdListener {

    private final SelectImageActivity activity;
    private final Intent intent;

    public CropAdCallback(SelectImageActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Uses the application context, which outlives this screen once it hands over to the next.
        AdsManager.loadInterstitial(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.admob_interstitial1));
    }
}
