// Stand-in for the ads SDK's ad request and its builder: the stand-in needs nothing from it.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
