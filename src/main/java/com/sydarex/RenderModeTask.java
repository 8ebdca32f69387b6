/*
 * Maps the boolean to continuous or when-dirty render mode and applies it to the view.
 */
package com.sydarex;

import android.opengl.GLSurfaceView;

class RenderModeTask implements Runnable {
    final GameView view;
    final boolean continuous;

    RenderModeTask(GameView view_, boolean continuous_) {
        view = view_;
        continuous = continuous_;
    }

    public void run() {
        // false selects RENDERMODE_WHEN_DIRTY, so frames are drawn only on request.
        view.setRenderMode(continuous ? GLSurfaceView.RENDERMODE_CONTINUOUSLY : GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }
}
