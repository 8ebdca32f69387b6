/*
 * Closes the purchase activity when the dialog button it is attached to is pressed.
 */
package com.sydarex;

import android.content.DialogInterface;

class ActivityFinishOkListener implements DialogInterface.OnClickListener {
	final PurchaseActivity activity;
	
	ActivityFinishOkListener(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
