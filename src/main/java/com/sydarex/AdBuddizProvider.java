/*
 * Shows an AdBuddiz ad on each invoke, at most once per 30 seconds, after asking the SDK to cache
 * ads when built.
 */
package com.sydarex;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

class AdBuddizProvider implements Callback {
	final SydaRexFreeApplication application;
	final private SydaRexActivity activity;
	private long lastShownTime;
	
	public AdBuddizProvider(SydaRexFreeApplication application,
			SydaRexActivity activity) {
		this.application = application;
		this.lastShownTime = 0;
		this.activity = activity;
		AdBuddiz.cacheAds(activity);
	}

	@Override
	public void invoke() {
		long currentTime = System.currentTimeMillis();
		// lastShownTime starts at 0, so the first invoke always shows an ad.
		if (currentTime - lastShownTime < 30000)
			return;
		lastShownTime = currentTime;
		AdBuddiz.showAd(activity);
	}

}
