/*
 * Runs on the UI thread and shows an indeterminate, cancelable progress dialog naming the target
 * device. The dialog is stored on the backend.
 */
package com.sydarex;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.sydarex.free.R;

class ConnectProgressTask implements Runnable {
	final BluetoothNetBackend backend;
	final BluetoothDevice device;
	final BluetoothSocket socket;
	
	ConnectProgressTask(BluetoothNetBackend backend, BluetoothDevice device, BluetoothSocket socket) {
		this.backend = backend;
		this.device = device;
		this.socket = socket;
	}
	
	public void run() {
		// Cancelling the dialog closes this task's socket through CancelConnectListener.
		backend.progressDialog = ProgressDialog.show(backend.activity, backend.resources.getString(R.string.connecting), device.getName(), true, true, new CancelConnectListener(this));
		
	}
}
