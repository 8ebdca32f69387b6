/*
 * Keeps an interstitial ready. When the shown ad is closed, this listener requests the next one
 * with the provider's shared request, so a later ad opportunity has an ad to show. The first
 * AdsTest test checks this reload.
 */
package com.sydarex;

import com.google.android.gms.ads.AdListener;

/** Loads the next interstitial when one closes. */
class InterstitialAdListener extends AdListener {
    final InterstitialAdProvider provider;

    InterstitialAdListener(InterstitialAdProvider provider, SydaRexFreeApplication application) {
        this.provider = provider;
    }

    @Override
    public void onAdClosed() {
        provider.interstitial.loadAd(provider.adRequest);
    }
}
