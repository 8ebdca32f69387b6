/*
 * Connects a Bluetooth socket on its own thread and wraps it in a BluetoothMessageLink. It hands
 * the link to the listener through ConnectSucceeded while holding the application lock. It then
 * reads one message, dismisses the progress dialog on the UI thread and stays in listenLoop until
 * the link closes. A connect IOException goes to reportConnectFailure instead, and the thread
 * ends.
 */
package com.sydarex;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

class ConnectThread extends Thread {
    final BluetoothNetBackend owner;
    final BluetoothSocket socket;

    ConnectThread(BluetoothNetBackend owner, BluetoothSocket socket) {
        super();
        this.owner = owner;
        this.socket = socket;
    }

    public void run() {
        BluetoothMessageLink linkImpl = null;
        Log.i("DE3D", "socket created.");
        try {
            socket.connect();
            Log.i("DE3D", "connected");
            linkImpl = new BluetoothMessageLink(socket, owner.activity.gameView.renderer);
        } catch (IOException e) {
            Log.i("DE3D", "problem connecting");
            e.printStackTrace();
            owner.reportConnectFailure();
        }
        if (linkImpl != null) {
            synchronized (GameApplication.getInstance()) {
                owner.GetListener().ConnectSucceeded(linkImpl);
            }
            linkImpl.receiveMessage();
            owner.activity.runOnUiThread(new DismissDialogTask(this));
            Log.i("DE3D", "connect notified");
            linkImpl.listenLoop();
        }
    }

}
