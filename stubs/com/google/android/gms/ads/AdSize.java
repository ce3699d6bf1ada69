// Stand-in for the ads SDK's ad sizes, in dp.
package com.google.android.gms.ads;

public class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The medium rectangle. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
