/*
 * Stand-in for the AdBuddiz ad network: the two calls the app makes. Not the ad SDK; it reaches
 * no network and shows nothing.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {
    public static void cacheAds(Activity activity) {
        Log.d("AdBuddiz", "caching ads");
    }

    public static void showAd(Activity activity) {
        Log.d("AdBuddiz", "ad shown");
    }
}
