/*
 * Waits on a background thread for one incoming Bluetooth connection and wraps it in a message
 * link. It then tells the game listener while holding the application-wide lock, and runs the
 * link's receive loop on this same thread.
 */
package com.sydarex;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

class AcceptThread extends Thread {
	final BluetoothNetBackend backend;
	final BluetoothServerSocket serverSocket;
	
	AcceptThread(BluetoothNetBackend backend, BluetoothServerSocket serverSocket) {
		this.backend = backend;
		this.serverSocket = serverSocket;
	}
	
	public void run() {
		try {
			Log.i("DE3D", "about to listen");
			BluetoothSocket sock;
			Log.i("DE3D", "accepting");
			// Returns only when a peer connects or the server socket is closed, for example by
			// StopListening; a close arrives as the IOException below.
			sock = serverSocket.accept(); // blocking call
			Log.i("DE3D", "accepted");
			BluetoothMessageLink link = new BluetoothMessageLink(sock, backend.activity.gameView.renderer);
			synchronized (GameApplication.getInstance()) {
				backend.GetListener().ConnectionAccepted(link);
				backend.listening = false;
				backend.renderer.owner.setConnected(true);
			}
			Log.i("DE3D", "accept notified");
			link.listenLoop();
		} catch (IOException e) {
			Log.e("DE3D", "error in accept");
			e.printStackTrace();
		}
	}
}
