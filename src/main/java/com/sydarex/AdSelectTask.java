/*
 * Picks the ad provider the activity gets. With the given probability it looks in the app's
 * manifest metadata for an ADBUDDIZ_PUBLISHER_KEY entry and installs an AdBuddiz provider if one
 * is present. Otherwise, including when the package lookup fails, it installs the interstitial
 * provider.
 */
package com.sydarex;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class AdSelectTask implements Runnable {
	final SydaRexFreeApplication application;
	final float probability;
	final SydaRexActivity activity;
	
	AdSelectTask(SydaRexFreeApplication application, float probability,
			SydaRexActivity activity) {
		this.application = application;
		this.probability = probability;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		boolean useAdBuddiz = false;
		
		// Math.random returns a value in [0,1), so a probability of 0 never checks for AdBuddiz
		// and 1 always does.
		if (Math.random() < probability) {
			try {
				ApplicationInfo applicationInfo =
						application.getPackageManager().getApplicationInfo(
								application.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo.metaData != null) {
					if (applicationInfo.metaData.get("ADBUDDIZ_PUBLISHER_KEY") != null) {
						useAdBuddiz = true;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {}
		}
		
		if (useAdBuddiz) {
			activity.setAdProvider(new AdBuddizProvider(application, activity));
		} else {
			activity.setAdProvider(new InterstitialAdProvider(application, activity));
		}
	}
}
