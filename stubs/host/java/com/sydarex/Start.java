/*
 * The start: plays the Android host's part for one run of the app under Robolectric, and no
 * more. It serves the folder named on the command line through the level-server stand-in,
 * offers the billing stand-in as the Play billing service, launches SydaRexActivity from the
 * manifest, plays the GL thread (surface created, changed, frames until the engine stops asking
 * for them) and prints what the app then holds.
 */
package com.sydarex;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

import standin.BillingService;
import standin.HostRunner;
import standin.LevelServer;

import static org.robolectric.Shadows.shadowOf;

public class Start {
    public static void main(String[] args) throws Exception {
        LevelServer.start(new File(args.length > 0 ? args[0] : "levels"));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(HostRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            BillingService.register(RuntimeEnvironment.getApplication());
            SydaRexActivity activity = Robolectric.buildActivity(SydaRexActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            LevelDownloader.getInstance((SydaRexFreeApplication) activity.getApplication()).downloadThread.join();
            shadowOf(Looper.getMainLooper()).idle();

            GameView view = activity.gameView;
            view.renderer.onSurfaceCreated(null, null);
            view.renderer.onSurfaceChanged(null, 480, 800);
            int frames = 0;
            // Unlike GLSurfaceView, which calls onDrawFrame on its own GL thread with a live GL10
            // for as long as rendering is continuous, this loop draws on the test thread with null
            // and stops after 100 frames.
            while (view.getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY && frames < 100) {
                view.renderer.onDrawFrame(null);
                frames++;
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Frames drawn until the engine had nothing to draw: " + frames);
            System.out.println("Engine state:\n" + new String(view.renderer.getStateData()));
            System.out.println("Installed packs: " + activity.getSharedPreferences("levels",
                    Context.MODE_PRIVATE).getString("levelpacks", ""));
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            activity.onPrepareOptionsMenu(menu);
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) items.append(items.length() > 0 ? ", " : "").append(item.getTitle());
            }
            System.out.println("Options menu: " + items);
        }
    }
}
