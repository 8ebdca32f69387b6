/*
 * Carries byte messages over a Bluetooth socket for the engine's MessageLink. Each frame is a
 * two-byte big-endian length followed by the payload. listenLoop reads frames until the stream
 * ends or a read fails, passing each payload to MessageReceived. It then reports LinkClosed. Both
 * delivery and close hold a lock and turn on continuous rendering, so the view redraws the new
 * state.
 */
package com.sydarex;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.sydarex.cpp.MessageLink;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BluetoothMessageLink extends MessageLink {
    final BluetoothSocket socket;
    final EngineRenderer renderer;
    final BufferedInputStream input;
    final OutputStream output;

    public BluetoothMessageLink(BluetoothSocket socket, EngineRenderer renderer) throws IOException {
        this.socket = socket;
        this.renderer = renderer;
        input = new BufferedInputStream(socket.getInputStream());
        output = socket.getOutputStream();
    }

    /**
     * Calls AboutToClose before closing the socket; an IOException from close is only printed.
     */
    public void Close() {
        Log.d("de3d", "Closing bluetooth socket.");
        AboutToClose();
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a 300-byte message gets prefix bytes 1 and 44, since 1*256+44 = 300. Write errors
     * are printed and not passed to the caller.
     */
    public void SendMessage(byte[] data) {
        try {
            Log.d("de3d", "Sending " + data.length + " bytes: " + new String(data));
            int msgLength = data.length;
            // two-byte big-endian length prefix, then the payload
            output.write((msgLength / 256) % 256);
            output.write(msgLength % 256);
            output.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    boolean receiveMessage() {
        int bytesRead = 0;
        try {
            int highByte = input.read();
            int lowByte = input.read();
            // read returns -1 at end of stream, so a missing prefix byte ends the link.
            if (highByte < 0 || lowByte < 0) {
                return false;
            }
            int msgLength = (highByte * 256) + lowByte;
            byte[] data = new byte[msgLength];
            // read may return fewer bytes than asked, so this loops until the whole payload is in.
            // A -1 part-way through ends the link.
            while (bytesRead < msgLength) {
                int count = input.read(data, bytesRead, msgLength - bytesRead);
                if (count < 0) {
                    return false;
                }
                bytesRead += count;
            }
            Log.d("de3d", "Received: " + new String(data));
            // Delivery locks the renderer object, not the GameApplication instance that listenLoop
            // and EngineRenderer use.
            synchronized (renderer) {
                MessageReceived(data);
                renderer.owner.setContinuousRendering(true);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Blocks the calling thread until receiveMessage returns false, then notifies the base class
     * that the link is closed.
     */
    void listenLoop() {
        while (receiveMessage()) {
        }
        synchronized (GameApplication.getInstance()) {
            LinkClosed();
            renderer.owner.setContinuousRendering(true);
        }
    }
}
