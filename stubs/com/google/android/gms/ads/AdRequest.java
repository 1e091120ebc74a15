// Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad network, so no ad
// ever loads. Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
