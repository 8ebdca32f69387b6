/*
 * Exercises the game activity end to end under Robolectric: storage assembled from installed
 * packs, the renderer driven by hand, touch, the back key and options menu, saved state, sound and
 * vibration, and the dialogs, toasts and outside intents raised by the engine's callbacks. Calls
 * whose effect passes through the GL thread are followed by TestSupport.await, and those that post
 * to the main looper by settle, before anything is checked. Engine state is the text
 * TestSupport.state returns, matched by its lines.
 */
package com.sydarex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.sydarex.cpp.SoundID;
import com.sydarex.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.Map;

import standin.HostRunner;

import static com.sydarex.TestSupport.await;
import static com.sydarex.TestSupport.state;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class MainScreenTest {
    @Test
    public void startAssemblesStorageBuildsEngineAndDrawsUntilIdle() throws Exception {
        TestSupport.install("pack1", TestSupport.pack("pack1/level1.d3l", "level one"));
        // Without a fresh list naming pack1, launch would drop the installed pack as unlisted, as
        // LevelPacksTest expects, and storage would not hold it.
        TestSupport.keepListed("pack1");
        SydaRexActivity activity = TestSupport.launch().get();
        assertEquals("level one", new String(GameApplication.getInstance().getStorage().LoadBinaryFile("pack1/level1.d3l")));

        EngineRenderer renderer = activity.gameView.renderer;
        // The GL callbacks run on the test thread with null GL objects; the size given to
        // onSurfaceChanged reaches the engine, as size=480x800 in its state shows.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
        // settle runs what the frame posted to the main looper before the mode is read: after the
        // first frame drawing stays continuous, after the second the engine is idle and it drops
        // to when-dirty.
        TestSupport.settle();
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, activity.gameView.getRenderMode());
        renderer.onDrawFrame(null);
        TestSupport.settle();
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, activity.gameView.getRenderMode());
        assertTrue(state(activity).contains("size=480x800"));
    }

    @Test
    public void packStorageReadsWholeFileThatReportsLessAvailable() throws Exception {
        TestSupport.install("pack1", TestSupport.pack("pack1/level1.d3l", "level one"));
        File file = RuntimeEnvironment.getApplication().getFileStreamPath("pack1");
        // A GameApplication made with new and never started; loadStorage reads the pack through
        // this openFileInput, whose stream claims one byte available, so the assertion holds only
        // if reading goes on to the end of the stream rather than stopping at available().
        GameApplication app = new GameApplication() {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                // Like a compressed stream, it tells only that more is to come.
                return new FileInputStream(file) {
                    @Override
                    public int available() {
                        return 1;
                    }
                };
            }
        };
        assertEquals("level one", new String(app.loadStorage(false, "pack1").LoadBinaryFile("pack1/level1.d3l")));
    }

    @Test
    public void touchReachesEngineOnGlThreadAndTurnsDrawingOn() throws Exception {
        GameView view = TestSupport.launch().get().gameView;
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // onTouchEvent answers true at once, but the engine sees the touch only when the GL
        // thread's queue runs, so the mode change and touches=1 are awaited.
        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0)));
        await(() -> view.getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        assertTrue(state(view.activity).contains("touches=1"));
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
    }

    @Test
    public void backClosesOpenPageThenFinishesAtTop() throws Exception {
        SydaRexActivity activity = TestSupport.launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onOptionsItemSelected(new RoboMenuItem(R.string.level_choice));
        assertTrue(state(activity).contains("page=levels"));

        // With a page open, back returns to main and the activity stays; a second back on main
        // finishes it, each awaited since it passes through the GL thread.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        await(() -> state(activity).contains("page=main"));
        assertTrue(state(activity).contains("page=main"));
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsReachEngineAndFollowGameFlag() throws Exception {
        SydaRexActivity activity = TestSupport.launch().get();
        // Before a level is selected Undo and Restart level are hidden, and the other three show
        // in menu order.
        assertEquals("Choose level, Preferences, Tutorial", visibleItems(activity));
        String[] pages = {"tutorial", "preferences", "levels"};
        int[] items = {R.string.tutorial, R.string.preferences, R.string.level_choice};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertTrue(state(activity).contains("page=" + pages[i]));
        }
        // The engine counts undo and restart once each even with no level loaded, as the
        // consecutive state lines show.
        activity.onOptionsItemSelected(new RoboMenuItem(R.string.undo));
        activity.onOptionsItemSelected(new RoboMenuItem(R.string.restart_level));
        assertTrue(state(activity).contains("undo=1\nrestart=1\n"));

        // The engine's part: a level is selected and the page switch is reported.
        synchronized (GameApplication.getInstance()) {
            // Called from the test thread, so the application object's monitor is held around it;
            // PageSwitched then has the activity re-read the game flag, and settle runs the posted
            // update before the menu is rebuilt.
            activity.gameView.engine.LevelSelected("pack1/level1");
        }
        activity.gameView.holder.PageSwitched();
        TestSupport.settle();
        assertEquals("Undo, Restart level, Choose level, Preferences, Tutorial", visibleItems(activity));
    }

    /**
     * A fresh menu each call, put through create and then prepare as Android does before showing
     * it, so visibility follows the current state; visible titles are joined with ", ".
     */
    private static String visibleItems(SydaRexActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) items.append(items.length() > 0 ? ", " : "").append(menu.getItem(i).getTitle());
        }
        return items.toString();
    }

    @Test
    public void engineStateKeptAcrossRecreationAndSavedOnPause() throws Exception {
        ActivityController<SydaRexActivity> controller = TestSupport.launch();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.string.tutorial));
        Bundle saved = new Bundle();
        // The pause writes engine_state into the files folder; that file is deleted before
        // recreation, so the tutorial page can come back only through the Bundle.
        controller.saveInstanceState(saved).pause();
        File persistent = new File(RuntimeEnvironment.getApplication().getFilesDir(), "engine_state");
        assertTrue(new String(java.nio.file.Files.readAllBytes(persistent.toPath())).contains("page=tutorial"));

        persistent.delete();
        SydaRexActivity again = Robolectric.buildActivity(SydaRexActivity.class).setup(saved).get();
        assertTrue(state(again).contains("page=tutorial"));
    }

    @Test
    public void soundPlaysFromStorageAndPushVibrates() throws Exception {
        // "\1\2" repeated 512 times gives 1024 bytes, one per character.
        TestSupport.install("sounds", TestSupport.pack("step.pcm", "\1\2".repeat(512)));
        TestSupport.keepListed("sounds");
        SydaRexActivity activity = TestSupport.launch().get();
        AudioTrackSoundManager sounds = new AudioTrackSoundManager(activity, GameApplication.getInstance().getStorage());
        // The second Play of the same name reuses the cached AudioTrack, so the private tracks
        // map, read by reflection, holds one entry that is still playing.
        sounds.Play("step.pcm");
        sounds.Play("step.pcm");
        Field tracks = AudioTrackSoundManager.class.getDeclaredField("tracks");
        tracks.setAccessible(true);
        Map<?, ?> cached = (Map<?, ?>) tracks.get(sounds);
        assertEquals(1, cached.size());
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, ((AudioTrack) cached.get("step.pcm")).getPlayState());

        // Built with null storage, the vibration manager is expected to answer the push sound with
        // the pattern 100, 100.
        new VibrationSoundManager(activity, null).Play(SoundID.kSndPush);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[] {100, 100}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void engineCallbacksShowDialogsToastMailAndMarket() throws Exception {
        SydaRexActivity activity = TestSupport.launch().get();
        GameViewHolder holder = activity.gameView.holder;

        // Each callback's dialog or toast is posted to the main looper; the upgrade prompt leads
        // to the free app's market page, the secret level to a mailto intent and the about page,
        // which returns true, to the full app's page.
        holder.PleaseUpgrade();
        clickPositive();
        assertEquals("market://details?id=com.sydarex.free", shadowOf(activity).getNextStartedActivity().getDataString());

        holder.PartnerNeedsToUpgrade();
        TestSupport.settle();
        assertEquals(activity.getString(R.string.partner_needs_upgrade), ShadowToast.getTextOfLatestToast());

        holder.SecretLevelFinished();
        clickPositive();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mailto:"));

        assertTrue(holder.AboutPage());
        TestSupport.settle();
        assertEquals("market://details?id=com.sydarex.full", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Settles first so the dialog exists, then again so whatever its button posted has run.
     */
    private static void clickPositive() throws InterruptedException {
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void closingPreferencesRefreshesActivity() throws Exception {
        SydaRexActivity activity = TestSupport.launch().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.string.preferences));
        // Leaving preferences with back is expected to destroy the activity; await covers the GL
        // thread's part.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> activity.isDestroyed());
        assertTrue(activity.isDestroyed());
    }
}
