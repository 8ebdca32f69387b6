/*
 * Closes the purchase activity whenever the dialog it is attached to goes away, by any means.
 */
package com.sydarex;

import android.content.DialogInterface;

class ActivityFinishDismissListener implements DialogInterface.OnDismissListener {
	final PurchaseActivity activity;
	
	ActivityFinishDismissListener(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
