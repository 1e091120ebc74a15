// Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad network, so no ad
// ever loads. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
