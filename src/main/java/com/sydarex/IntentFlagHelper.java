/*
 * Adds FLAG_INCLUDE_STOPPED_PACKAGES, an API 12 flag, to a given intent so that it can also reach
 * packages in the stopped state.
 */
package com.sydarex;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

class IntentFlagHelper {
	final SydaRexActivity activity;
	
	IntentFlagHelper(SydaRexActivity activity) {
		this.activity = activity;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void setIntentFlags(Intent intent) {
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
	}
}
