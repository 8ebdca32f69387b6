/*
 * Calls invalidateOptionsMenu, an API 11 method, on the activity so that the system rebuilds its
 * options menu.
 */
package com.sydarex;

import android.annotation.TargetApi;
import android.os.Build;

class OptionsMenuInvalidator {
	final SydaRexActivity activity;
	
	OptionsMenuInvalidator(SydaRexActivity activity) {
		this.activity = activity;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void invalidateMenu() {
		activity.invalidateOptionsMenu();
	}
}
