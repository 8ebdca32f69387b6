/*
 * Drives the native engine from a GLSurfaceView. Each engine call here holds the GameApplication
 * instance lock, which keeps the render thread and the input and menu callers from running engine
 * code at the same time. Actions that may change the picture switch the owner view to continuous
 * rendering. onDrawFrame switches it off once RenderAll returns false, so frames are drawn only
 * while something changes.
 */
package com.sydarex;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sydarex.cpp.DE3DMobileView;
import com.sydarex.cpp.TouchEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class EngineRenderer implements GLSurfaceView.Renderer {
    int surfaceWidth;
    int surfaceHeight;
    GameView owner;

    final DE3DMobileView engine;
    DisplayMetrics metrics;

    public EngineRenderer(GameView owner, DE3DMobileView engine, DisplayMetrics metrics) {
        // Starting size passed to SurfaceCreated. GLSurfaceView calls onSurfaceCreated before
        // onSurfaceChanged, so the first creation sees 3200 x 3200 and the real size arrives in
        // SurfaceResized. Later re-creations get the last recorded size.
        surfaceWidth = surfaceHeight = 3200;
        this.owner = owner;
        this.engine = engine;
        this.metrics = metrics;
    }

    /**
     * Filters and applies the touch and then runs DoIdle, both under one lock, so no frame is
     * drawn between the two.
     */
    public void handleTouch(TouchEvent event) {
        synchronized (GameApplication.getInstance()) {
            engine.FilterAndHandleTouch(event);
            engine.DoIdle();
        }
    }

    public boolean needsRedisplay() {
        synchronized (GameApplication.getInstance()) {
            return engine.NeedsRedisplay();
        }
    }

    /**
     * Returns true only when the engine consumed the back key, and only then runs DoIdle; false
     * leaves the key to the caller.
     */
    public boolean handleBackKey() {
        synchronized (GameApplication.getInstance()) {
            if (engine.HandleBackKey()) {
                engine.DoIdle();
                return true;
            }
            return false;
        }
    }

    public byte[] getStateData() {
        synchronized (GameApplication.getInstance()) {
            return engine.GetStateData();
        }
    }

    /**
     * Runs DoIdle before checking NeedsRedisplay. The menu actions below check straight after
     * their engine call.
     */
    public void undo() {
        synchronized (GameApplication.getInstance()) {
            engine.Undo();
            engine.DoIdle();
            if (engine.NeedsRedisplay()) {
                owner.setContinuousRendering(true);
            }
        }
    }

    public void restartLevel() {
        synchronized (GameApplication.getInstance()) {
            engine.RestartLevel();
            if (engine.NeedsRedisplay()) {
                owner.setContinuousRendering(true);
            }
        }
    }

    public void presentLevelChoice() {
        synchronized (GameApplication.getInstance()) {
            engine.PresentLevelChoice(false);
            if (engine.NeedsRedisplay()) {
                owner.setContinuousRendering(true);
            }
        }
    }

    public void showPreferences() {
        synchronized (GameApplication.getInstance()) {
            engine.ShowPreferences();
            if (engine.NeedsRedisplay()) {
                owner.setContinuousRendering(true);
            }
        }
    }

    public void showTutorial() {
        synchronized (GameApplication.getInstance()) {
            engine.ShowTutorial();
            if (engine.NeedsRedisplay()) {
                owner.setContinuousRendering(true);
            }
        }
    }

    /**
     * Runs on the GLSurfaceView render thread. When RenderAll returns false the view leaves
     * continuous mode, and drawing stops until some action turns it back on.
     */
    public void onDrawFrame(GL10 gl) {
        synchronized (GameApplication.getInstance()) {
            engine.DoIdle();
            if (!engine.RenderAll()) {
                owner.setContinuousRendering(false);
            }
        }
    }

    /**
     * Records the size so that a later onSurfaceCreated reuses it.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        synchronized (GameApplication.getInstance()) {
            Log.d("DE3D", "surface changed: " + width + " " + height + " ");
            surfaceWidth = width;
            surfaceHeight = height;
            engine.SurfaceResized(width, height);
        }
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (GameApplication.getInstance()) {
            Log.d("DE3D", "surface created: " + surfaceWidth + " " + surfaceHeight);
            engine.SurfaceCreated(surfaceWidth, surfaceHeight);
            Log.d("DE3D", "font created.");
        }
    }
}
