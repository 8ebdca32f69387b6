/*
 * Network backend over Bluetooth RFCOMM. As host, StartListening opens a server socket and hands
 * it to an AcceptThread. As client, connectTo creates a socket and hands it to a ConnectThread
 * while a progress dialog appears on the UI thread. Listener calls are made while holding the
 * GameApplication lock, which the threads also take.
 */
package com.sydarex;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import com.sydarex.cpp.NetBackend;

import java.io.IOException;
import java.util.UUID;

public class BluetoothNetBackend extends NetBackend {
	/**
	 * Used by both the server record and the client socket, so peers find each other only when
	 * both use the same value.
	 */
	private final static UUID APP_UUID = UUID.fromString("e55cff6a-a727-49c8-86a1-1b8fcd5f107a");
	final SydaRexActivity activity;
	final EngineRenderer renderer;
	private BluetoothServerSocket serverSocket;
	ProgressDialog progressDialog;
	final Resources resources;
	/**
	 * Set while hosting is wanted; AcceptThread clears it once a peer connects, and
	 * restartListening acts only while it is set.
	 */
	boolean listening = false;
	/**
	 * Saved by connectTo so ReConnect can dial the same device again.
	 */
	private BluetoothDevice lastDevice = null;
	
	public BluetoothNetBackend(final SydaRexActivity activity) {
		this.activity = activity;
		this.renderer = activity.gameView.renderer;
		this.resources = activity.getResources();
	}
	
	final Handler handler = new Handler();
	final Runnable listenStatusTask = new ListenStartTask(this);
	/**
	 * Notifies the listener, then queues the UI-side failure task; used when no client socket
	 * could be created.
	 */
	final void reportConnectFailure() {
		synchronized (GameApplication.getInstance()) {
			GetListener().ConnectFailed();
		}
		activity.runOnUiThread(new ConnectFailedTask(this));
	}
	
	/**
	 * Cancels any queued run of the status task and runs it right away on the caller's thread.
	 */
	private void updateListenStatus() {
		handler.removeCallbacks(listenStatusTask);
		listenStatusTask.run();
	}
	
	@Override
	public void Connect() {
		activity.showDeviceList();
	}
	
	@Override
	public void ReConnect() {
		if (lastDevice != null) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null) {
				if (adapter.isEnabled()) {
					connectTo(lastDevice);
				} else {
					activity.requestEnableBluetooth();
				}
			}
		} else {
			Log.e("de3d", "ReConnect: No previous connection.");
			Connect();
		}
	}
	
	@Override
	public void ServerButtonPressed() {
		Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		activity.startActivity(discoverableIntent);
	}

	@Override
	public void StartListening() {
		// Closing the earlier server socket first makes any old AcceptThread's accept fail and
		// exit.
		StopListening();
		listening = true;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			updateListenStatus();
			// With Bluetooth off no socket is opened, but listening stays true, so a later
			// restartListening can still open one.
			if (adapter.isEnabled()) {
				try {
					serverSocket = adapter.listenUsingRfcommWithServiceRecord("DeadEnd 3D", APP_UUID);
					if (serverSocket != null) {
						AcceptThread t = new AcceptThread(this, serverSocket);
						t.start();
					}
				} catch (IOException e) {
					Log.e("DE3D", "error in accept");
					e.printStackTrace();
				} catch (SecurityException e) {
					Log.e("DE3D", "security error in accept");
					e.printStackTrace();
				}
				
			}
		}
	}

	@Override
	public void StopListening() {
		listening = false;
		if (serverSocket != null) {
			try {
				serverSocket.close();
				serverSocket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void notifyConnectFailed() {
		synchronized (GameApplication.getInstance()) {
			GetListener().ConnectFailed();
		}
	}

	public void connectTo(BluetoothDevice device) {
		lastDevice = device;
		Log.i("DE3D", "about to connect to " + device.getName());
		BluetoothSocket s;
		try {
			s = device.createRfcommSocketToServiceRecord(APP_UUID);
		} catch (IOException e1) {
			e1.printStackTrace();
			reportConnectFailure();
			return;
		} catch (SecurityException e1) {
			e1.printStackTrace();
			reportConnectFailure();
			return;
		}
		
		activity.runOnUiThread(new ConnectProgressTask(this, device, s));
		final ConnectThread t = new ConnectThread(this, s);
		t.start();
	}

	public void reportNoConnection() {
		synchronized (GameApplication.getInstance()) {
			GetListener().ConnectFailed();
		}		
	}

	public void restartListening() {
		if (listening) {
			StopListening();
			StartListening();
			updateListenStatus();
		}
	}

	public void stopListenStatus() {
		handler.removeCallbacks(listenStatusTask);
	}
}
