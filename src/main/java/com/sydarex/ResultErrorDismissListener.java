/*
 * Finishes the purchase activity once the result error dialog is dismissed, by any means.
 */
package com.sydarex;

import android.content.DialogInterface;

class ResultErrorDismissListener implements DialogInterface.OnDismissListener {
	final PurchaseResultTask task;
	
	ResultErrorDismissListener(PurchaseResultTask task) {
		this.task = task;
	}
	
	public void onDismiss(DialogInterface dialog) {
		task.activity.finish();
	}
}
