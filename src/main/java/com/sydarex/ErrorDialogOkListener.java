/*
 * Finishes the activity behind the web client when the error dialog's button is pressed.
 */
package com.sydarex;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {
	final PurchaseWebViewClient webClient;

	ErrorDialogOkListener(PurchaseWebViewClient webClient) {
		this.webClient = webClient;
	}

	public void onClick(DialogInterface dialog, int which) {
		webClient.activity.finish();
	}
}
