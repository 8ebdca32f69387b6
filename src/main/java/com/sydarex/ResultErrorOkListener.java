/*
 * Finishes the purchase activity when the result error dialog's button is pressed.
 */
package com.sydarex;

import android.content.DialogInterface;

class ResultErrorOkListener implements DialogInterface.OnClickListener {
	final PurchaseResultTask task;
	
	ResultErrorOkListener(PurchaseResultTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
