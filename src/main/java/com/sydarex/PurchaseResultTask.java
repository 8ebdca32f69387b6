/*
 * Runs on the UI thread after a purchase or download finishes. It dismisses the progress dialog,
 * then either returns RESULT_OK with the level name or shows an error dialog whose button or
 * dismissal finishes the activity.
 */
package com.sydarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.sydarex.free.R;

class PurchaseResultTask implements Runnable {
	final PurchaseActivity activity;
	final boolean success;
	
	PurchaseResultTask(PurchaseActivity activity, boolean success) {
		this.activity = activity;
		this.success = success;
	}
	
	public void run() {
		activity.progressDialog.dismiss();
		if (success) {
			Intent intent = new Intent();
			// The caller reads the level name under the LEVEL_NAME extra key.
			intent.putExtra(PurchaseActivity.LEVEL_NAME, activity.levelName);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			AlertDialog err = new AlertDialog.Builder(activity)
				.setTitle(R.string.purchase_download_error_title)
				.setMessage(R.string.purchase_download_error_message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.ok,
					new ResultErrorOkListener(this))
				.create();
			err.setOnDismissListener(new ResultErrorDismissListener(this));
			err.show();
		}
	}
}
