/*
 * Passes a touch event to the renderer, deletes the event, then switches to continuous rendering
 * if the renderer asks for a redraw.
 */
package com.sydarex;

import android.opengl.GLSurfaceView;

import com.sydarex.cpp.TouchEvent;

class TouchTask implements Runnable {
    final GameView view;
    final TouchEvent event;

    TouchTask(GameView view, TouchEvent event) {
        this.view = view;
        this.event = event;
    }

    public void run() {
        view.renderer.handleTouch(event);
        // delete is called as soon as handleTouch returns, so the event is not used after this
        // task.
        event.delete();

        // Only switches to continuous mode; nothing here switches back.
        if (view.renderer.needsRedisplay()) {
            view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
    }
}
