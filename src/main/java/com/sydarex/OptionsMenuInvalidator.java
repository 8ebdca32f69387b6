package com.sydarex;

import android.annotation.TargetApi;

class OptionsMenuInvalidator {
	final SydaRexActivity activity;
	
	OptionsMenuInvalidator(SydaRexActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * invalidateOptionsMenu exists only from API 11, so call this only on such devices.
	 */
	@TargetApi(11)
	public void invalidateMenu() {
		activity.invalidateOptionsMenu();
	}
}
