/*
 * Gives the tests one way to set up and run the game under Robolectric. Served files go to a
 * temporary folder that the first serve in the JVM creates and hands to LevelServer; installed
 * packs and pack lists are written straight into the files folder and the "levels" preferences, in
 * the form the downloader keeps. launch resets the downloader before building the activity, and
 * settle or await then wait for queued and background work.
 */
package com.sydarex;

import android.content.Context;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import standin.LevelServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: packs, the level-server stand-in's folder, launching and settling the game. */
final class TestSupport {
    private static File serverRoot;

    /** A datapack in the engine stand-in's format, from name and content pairs. */
    static byte[] pack(String... namesAndContents) throws IOException {
        // Each entry is the name with a NUL terminator, a four-byte big-endian length and the
        // content as ISO-8859-1, one byte per character; "level one" gets length bytes 0 0 0 9. An
        // odd argument count throws at namesAndContents[i + 1].
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < namesAndContents.length; i += 2) {
            byte[] data = namesAndContents[i + 1].getBytes("ISO-8859-1");
            out.write((namesAndContents[i] + "\0").getBytes());
            out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
            out.write(data);
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        // Signum 1 keeps the digest positive and %032x restores the leading zeros BigInteger
        // drops, so a digest starting with byte 0x0f still prints 32 digits beginning 0f.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /** Puts a file where the level-server stand-in serves it as /iap/path. */
    static void serve(String path, byte[] data) throws Exception {
        if (serverRoot == null) {
            serverRoot = Files.createTempDirectory("iap").toFile();
            LevelServer.start(serverRoot);
        }
        File file = new File(serverRoot, path);
        // Paths such as previews/free_preview need their folder made first; serving a path again
        // overwrites it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /** Installs a pack as the level downloader would have. */
    static void install(String name, byte[] data) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE);
        out.write(data);
        out.close();
        String packs = prefs().getString("levelpacks", "");
        // Names are appended colon-separated, old then expired giving old:expired; installing a
        // name twice records it twice.
        prefs().edit().putString("levelpacks", packs.isEmpty() ? name : packs + ":" + name).commit();
    }

    /** A pack list fetched just now naming these packs, so that the downloader neither fetches nor removes them. */
    static void keepListed(String... names) {
        StringBuilder packs = new StringBuilder();
        for (String name : names) {
            packs.append(packs.length() > 0 ? "," : "").append("{\"name\":\"").append(name)
                .append("\",\"title\":{\"en\":\"").append(name).append("\"},\"md5\":\"x\",\"preview_md5\":\"y\"}");
        }
        prefs().edit().putString("levelpacks_json", "{\"packs\":[" + packs + "]}")
            .putLong("levelpacks_json_timestamp", System.currentTimeMillis()).commit();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("levels", Context.MODE_PRIVATE);
    }

    static ActivityController<SydaRexActivity> launch() throws Exception {
        java.lang.reflect.Field instance = LevelDownloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears LevelDownloader's static instance field so a launch does not reuse the downloader
        // of an earlier launch or test in the same JVM.
        instance.set(null, null);
        ActivityController<SydaRexActivity> controller = Robolectric.buildActivity(SydaRexActivity.class).setup();
        settle();
        return controller;
    }

    static LevelDownloader downloader() {
        // Throws ClassCastException unless the test application is a SydaRexFreeApplication.
        return LevelDownloader.getInstance((SydaRexFreeApplication) RuntimeEnvironment.getApplication());
    }

    /** Runs the UI thread's queue and waits for the app's worker threads until all is done. */
    static void settle() throws InterruptedException {
        boolean waited;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            waited = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // Only threads whose class is declared under com.sydarex count, so a plain Thread
                // running a Runnable is never joined, and ConnectThread and AcceptThread are
                // skipped. A joined worker may have posted to the main looper, so the loop repeats
                // until a pass joins nothing and the looper is idle; a worker that never ends
                // keeps settle waiting.
                String name = t.getClass().getName();
                if (name.startsWith("com.sydarex.") && !name.endsWith("ConnectThread") && !name.endsWith("AcceptThread")) {
                    t.join();
                    waited = true;
                }
            }
        } while (waited || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits for work queued on the GL thread, running the UI thread's queue meanwhile. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 300 polls of 10 ms, about three seconds, so the caller's
        // assertion afterwards is what reports a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String state(SydaRexActivity activity) {
        return new String(activity.gameView.renderer.getStateData());
    }
}
