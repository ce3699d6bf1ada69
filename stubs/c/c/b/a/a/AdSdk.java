// Stand-in for the ads SDK's entry point: it starts nothing, as the stand-in loads no real ads.
package c.c.b.a.a;

import android.content.Context;

public class AdSdk {

    public static String appId;

    public static void initialize(Context context, String appId) {
        AdSdk.appId = appId;
    }
}
