/*
 * Stand-in for the ad network's listener: the callbacks the app's interstitial listener may
 * override. Not the ad SDK.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
