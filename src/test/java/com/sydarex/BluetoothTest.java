/*
 * Robolectric tests of the Bluetooth multiplayer path. They drive the net backend through its
 * engine-facing calls and check the engine's state text through TestSupport.state. The shadows
 * hand out one socket per device until reset, so a test can take that socket before the app
 * connects, then read what the app wrote and feed it bytes. Link messages carry a two-byte
 * big-endian length before their bytes; frame builds this form and readFrame parses it. The app's
 * threads act asynchronously, so checks wait with await before they assert.
 */
package com.sydarex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.ListView;

import com.sydarex.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.UUID;

import standin.HostRunner;

import static com.sydarex.TestSupport.await;
import static com.sydarex.TestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class BluetoothTest {
    private SydaRexActivity activity;
    private BluetoothAdapter adapter;
    private BluetoothDevice peer;

    @Before
    public void bondedPeer() throws Exception {
        // Every test starts with Bluetooth on and two bonded devices: the peer and one other.
        activity = TestSupport.launch().get();
        adapter = BluetoothAdapter.getDefaultAdapter();
        peer = device("00:11:22:33:44:55", "Peer");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Set.of(peer, device("66:77:88:99:AA:BB", "Other")));
    }

    @Test
    public void chosenDeviceConnectsWithProgressAndLinkCarriesFramedMessages() throws Exception {
        activity.netBackend.Connect();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        BluetoothChooser chooser = Robolectric.buildActivity(BluetoothChooser.class, request).setup().get();
        ListView list = chooser.findViewById(R.id.devices);
        // Bonded devices come from a set in no fixed order, so the peer's row is found by its
        // name.
        int peerAt = "Peer".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("Other", list.getAdapter().getItem(1 - peerAt));
        chooser.findViewById(R.id.settings).performClick();
        // The settings button opens the system Bluetooth settings without closing the chooser.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(chooser).getNextStartedActivity().getAction());
        // Clicking the peer's row sets result 1 with the device as the "device" extra, the form
        // that SydaRexActivity accepts as a choice.
        list.performItemClick(null, peerAt, peerAt);
        assertEquals(1, shadowOf(chooser).getResultCode());
        assertEquals(peer, shadowOf(chooser).getResultIntent().getParcelableExtra("device"));

        // Taken before the result is delivered, so the test holds the same socket the app connects
        // on.
        BluetoothSocket socket = socket();
        shadowOf(activity).receiveResult(request, 1, shadowOf(chooser).getResultIntent());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The app writes one framed message as soon as the link is up, and its text is checked
        // exactly.
        assertEquals("SydaRex engine stand-in", readFrame(shadowOf(socket).getOutputStreamSink()));
        assertState("net=connected\n");
        // A message from the peer reaches the engine and also closes the progress dialog.
        send(socket, frame("move 1"));
        await(() -> !dialog.isShowing());
        assertState("received=1\nlast=move 1\n");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledConnectFailsWithToastAndReConnectUsesLastDevice() throws Exception {
        // blockConnect keeps the connect from finishing, so the progress dialog stays up long
        // enough to be cancelled.
        shadowOf(socket()).blockConnect();
        join();
        // Cancelling the dialog aborts the connect, which must show the connect_failed toast and
        // report failure.
        ShadowDialog.getLatestDialog().cancel();
        await(() -> text(R.string.connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text(R.string.connect_failed), ShadowToast.getTextOfLatestToast());
        assertState("net=failed\n");

        ShadowBluetoothDevice.reset(); // a fresh socket, not the closed one
        activity.netBackend.ReConnect();
        // No chooser is opened: ReConnect goes straight to the last chosen device, and the
        // progress dialog shows that device's name.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Peer", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertState("net=connected\n");
    }

    @Test
    public void reConnectWithoutLastDeviceOpensChooserAndNoChoiceFails() throws Exception {
        // With no earlier device, ReConnect falls back to the chooser.
        activity.netBackend.ReConnect();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothChooser.class.getName(), request.getComponent().getClassName());
        // A cancelled chooser returns no data, which the activity reports to the backend as no
        // connection.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertState("net=failed\n");
    }

    @Test
    public void disabledAdapterAsksToEnableAndRefusalFails() throws Exception {
        // With Bluetooth off, Connect asks the system to enable it, and refusing the request
        // reports failure.
        shadowOf(adapter).setEnabled(false);
        activity.netBackend.Connect();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertState("net=failed\n");
    }

    @Test
    public void hostReportsBluetoothStateAcceptsPeerAsLinkAndStops() throws Exception {
        adapter.setName("Host");
        // Each listening line reads status|button|explanation; for example, with the adapter off
        // it is the bluetooth_disabled text, a bar, the enable_bluetooth text, and then this
        // explanation.
        String explanation = "|" + activity.getString(R.string.multiplayer_explanation, "Host") + "\n";
        String off = "listening=" + text(R.string.bluetooth_disabled) + "|" + text(R.string.enable_bluetooth);
        shadowOf(adapter).setEnabled(false);
        activity.netBackend.StartListening();
        assertState(off + explanation);
        shadowOf(adapter).setEnabled(true);
        // Connectable but not discoverable gives an empty status with the enable_discovery button;
        // only discoverable mode reaches net=listening with both fields empty.
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE);
        activity.netBackend.StartListening();
        assertState("listening=|" + text(R.string.enable_discovery) + explanation);
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        activity.netBackend.StartListening();
        assertState("net=listening\n");
        assertState("listening=|" + explanation);

        // In this state, the server button asks the system to make the device discoverable.
        activity.netBackend.ServerButtonPressed();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, shadowOf(activity).getNextStartedActivity().getAction());

        // serverSocket is private, so it is read by reflection to inject an incoming connection.
        Field field = BluetoothNetBackend.class.getDeclaredField("serverSocket");
        field.setAccessible(true);
        BluetoothServerSocket server = (BluetoothServerSocket) field.get(activity.netBackend);
        // An incoming peer receives the same first framed message as an outgoing link and is
        // reported as accepted.
        BluetoothSocket guest = shadowOf(server).deviceConnected(peer);
        assertEquals("SydaRex engine stand-in", readFrame(shadowOf(guest).getOutputStreamSink()));
        assertState("net=accepted\n");
        activity.netBackend.StopListening();
        // StopListening closes the server socket, so a later accept fails with this message.
        assertEquals("Socket closed", assertThrows(IOException.class, () -> server.accept(1)).getMessage());
    }

    @Test
    public void linkTakesEmptyAndSplitMessagesAndClosesAtEndOfStream() throws Exception {
        BluetoothSocket socket = socket();
        join();
        // A length of zero is a complete, empty message.
        send(socket, new byte[] {0, 0});
        assertState("received=1\nlast=\n");
        // The frame declares length 5 but brings only two bytes, so the app must wait for the rest
        // instead of delivering "ab".
        send(socket, new byte[] {0, 5, 'a', 'b'});
        InputStream appSide = socket.getInputStream();
        await(() -> available(appSide) == 0); // the app has taken the first piece
        send(socket, new byte[] {'c', 'd', 'e'});
        // The three further bytes complete the frame, so exactly one more message arrives: abcde.
        assertState("received=2\nlast=abcde\n");
        // Closing the peer's side ends the stream, which the app reports as a closed link.
        shadowOf(socket).getInputStreamFeeder().close();
        assertState("net=closed\n");
    }

    /** The engine's state contains the text, once the app's threads have had time to act. */
    private void assertState(String text) throws InterruptedException {
        await(() -> state(activity).contains(text));
        // The whole state text becomes the failure message, so a mismatch shows what the engine
        // actually held.
        assertTrue(state(activity), state(activity).contains(text));
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The one socket the shadows hand out for every device, until reset. */
    private BluetoothSocket socket() throws IOException {
        // Any UUID yields that socket, so a random one is used.
        return peer.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    /** The engine asks to connect, and the chooser answers with the peer. */
    private void join() {
        activity.netBackend.Connect();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Result 1 with the device extra is the answer BluetoothChooser gives when a device is
        // chosen.
        shadowOf(activity).receiveResult(request, 1, new Intent().putExtra("device", peer));
    }

    private static byte[] frame(String text) {
        byte[] data = text.getBytes();
        // putShort writes big-endian: "move 1" is 6 bytes, so the frame is 0, 6 and the text, 8
        // bytes in all.
        return ByteBuffer.allocate(2 + data.length).putShort((short) data.length).put(data).array();
    }

    /** One message the app framed; waits first, so that a missing one fails rather than blocks. */
    private static String readFrame(InputStream sink) throws Exception {
        await(() -> available(sink) >= 2);
        assertTrue("no message", available(sink) >= 2);
        DataInputStream in = new DataInputStream(sink);
        // readUnsignedShort reads the same big-endian length, in the range 0 to 65535.
        byte[] data = new byte[in.readUnsignedShort()];
        await(() -> available(sink) >= data.length);
        // The sink must hold exactly this one message, so an extra stray write also fails the
        // test.
        assertEquals(data.length, available(sink));
        in.readFully(data);
        return new String(data);
    }

    private static void send(BluetoothSocket socket, byte[] bytes) throws IOException {
        OutputStream peerOut = shadowOf(socket).getInputStreamFeeder();
        peerOut.write(bytes);
        peerOut.flush();
    }

    private static int available(InputStream in) {
        try {
            return in.available();
        } catch (IOException e) {
            // -1 stands for a closed or failed stream and never satisfies the conditions the waits
            // use (== 0, >= 2, >= length).
            return -1;
        }
    }
}
