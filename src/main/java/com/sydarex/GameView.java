/*
 * A GL surface that builds the native game engine and feeds it touches. The constructor holds the
 * application lock while it gathers the shared storage, two GL backends, three fonts scaled to
 * screen density, and sound and vibration managers, and while it connects the graphics-settings
 * signal. It then installs an EngineRenderer to draw on the GL thread. Touches are copied into an
 * engine TouchEvent on the UI thread and queued to the GL thread. The holder field carries the
 * engine's callbacks back to the activity.
 */
package com.sydarex;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.sydarex.cpp.DE3DMobileView;
import com.sydarex.cpp.DE3DStorageManager;
import com.sydarex.cpp.GLES1BackendFactory;
import com.sydarex.cpp.GLES2BackendFactory;
import com.sydarex.cpp.MultipleChoiceBackendFactory;
import com.sydarex.cpp.TouchEvent;
import com.sydarex.cpp.TouchEventType;
import com.sydarex.free.R;

class GameView extends GLSurfaceView {
    final SydaRexActivity activity;
    /** The engine keeps only a weak reference to its delegate. */
    final GameViewHolder holder;
    final DE3DMobileView engine;
    final EngineRenderer renderer;

    GameView(SydaRexActivity activity) {
        super(activity);
        this.activity = activity;
        holder = new GameViewHolder(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        GameApplication app = GameApplication.getInstance();
        // Other threads use the engine and storage while locking the application instance, so
        // construction takes that same lock.
        synchronized (app) {
            DE3DStorageManager storage = app.getStorage();
            MultipleChoiceBackendFactory backends = new MultipleChoiceBackendFactory();
            // Both backend factories are offered to the engine, GLES2 first.
            backends.AddBackend(new GLES2BackendFactory());
            backends.AddBackend(new GLES1BackendFactory());
            // Sizes scale with screen density: at density 3.0 the three fonts get 60, 48 and 36
            // pixels.
            float density = metrics.density;
            engine = new DE3DMobileView(holder, metrics.widthPixels, metrics.heightPixels,
                    activity.getString(R.string.language), backends, 1.0f,
                    new PaintCachedFont(20 * density, true, false),
                    new PaintCachedFont(16 * density, false, false),
                    new PaintCachedFont(12 * density, false, false),
                    activity.getFilesDir().getPath(), storage);
            engine.SetSoundManager(new AudioTrackSoundManager(activity, storage));
            engine.SetVibrateManager(new VibrationSoundManager(activity, storage));
            engine.getSigGraphicsSettingsChanged().connect(new PostToUiTask(this));
        }
        renderer = new EngineRenderer(this, engine, metrics);
        // GLSurfaceView requires setEGLContextClientVersion before setRenderer; an ES 2 context is
        // requested.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }

    void setContinuousRendering(boolean continuous) {
        // The mode change is posted to the UI thread, so callers on the GL thread or on worker
        // threads can use this method.
        activity.runOnUiThread(new RenderModeTask(this, continuous));
    }

    void setConnected(boolean connected) {
        setContinuousRendering(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        TouchEventType type;
        // getActionMasked strips the pointer index from POINTER_DOWN and POINTER_UP, so each
        // finger maps to one type; hover and other actions return false and are not consumed.
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: type = TouchEventType.kTouchDown; break;
        case MotionEvent.ACTION_POINTER_DOWN: type = TouchEventType.kTouchNonPrimaryDown; break;
        case MotionEvent.ACTION_MOVE: type = TouchEventType.kTouchMotion; break;
        case MotionEvent.ACTION_POINTER_UP: type = TouchEventType.kTouchNonPrimaryUp; break;
        case MotionEvent.ACTION_UP: type = TouchEventType.kTouchUp; break;
        case MotionEvent.ACTION_CANCEL: type = TouchEventType.kTouchCancel; break;
        default: return false;
        }
        TouchEvent event = new TouchEvent(type, e.getPointerCount());
        // Every current pointer is sent, indexed by its position in the event rather than by
        // pointer id; with two fingers down, a MOVE gives touches 0 and 1.
        for (int i = 0; i < e.getPointerCount(); i++) {
            event.addTouch(i, e.getX(i), e.getY(i));
        }
        // queueEvent runs TouchTask on the renderer's GL thread, not on this UI thread.
        queueEvent(new TouchTask(this, event));
        return true;
    }
}
