// Stand-in for the ads SDK's entry point: it starts nothing, as the stand-in loads no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
