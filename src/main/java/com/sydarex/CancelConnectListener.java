/*
 * Closes the pending client socket when the user cancels the connect progress dialog, so the
 * blocked connect attempt fails instead of waiting.
 */
package com.sydarex;

import android.content.DialogInterface;

import java.io.IOException;

class CancelConnectListener implements DialogInterface.OnCancelListener {
	final ConnectProgressTask task;
	
	CancelConnectListener(ConnectProgressTask task) {
		this.task = task;
	}
	
	public void onCancel(DialogInterface dialog) {
		try {
			task.socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
