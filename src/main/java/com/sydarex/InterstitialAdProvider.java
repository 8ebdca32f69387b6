/*
 * Starts loading a Google Mobile Ads interstitial when built, and shows it on invoke at most once
 * per 30 seconds.
 */
package com.sydarex;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdProvider implements Callback {
	final SydaRexFreeApplication application;
	final AdRequest adRequest;
	private long lastShownTime;
	InterstitialAd interstitial;

	public InterstitialAdProvider(SydaRexFreeApplication application,
			SydaRexActivity activity) {
		this.application = application;
		this.lastShownTime = 0;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		// The emulator and the listed devices receive test ads.
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID_1")
				.addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
		interstitial.setAdListener(new InterstitialAdListener(this, application));
		interstitial.loadAd(adRequest);
	}

	@Override
	public void invoke() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastShownTime < 30000)
			return;
		// The 30-second window restarts only when an ad is actually shown. If none is loaded the
		// call just logs, so the next invoke can try again at once.
		if (interstitial.isLoaded()) {
			lastShownTime = currentTime;
			interstitial.show();
		} else {
			Log.e("de3d", "ad not loaded!");
		}
	}
}
