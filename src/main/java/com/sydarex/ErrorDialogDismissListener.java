/*
 * Finishes the activity behind the web client once its error dialog is dismissed, however that
 * happens.
 */
package com.sydarex;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
	final PurchaseWebViewClient webClient;

	ErrorDialogDismissListener(PurchaseWebViewClient webClient) {
		this.webClient = webClient;
	}

	public void onDismiss(DialogInterface dialog) {
		webClient.activity.finish();
	}
}
