/*
 * Offers the back key to the renderer; if it declines, the activity is finished via the UI thread,
 * otherwise continuous rendering is turned on.
 */
package com.sydarex;

import android.util.Log;

class BackButtonTask implements Runnable {
    final GameView view;

    BackButtonTask(GameView view_) { view = view_; }

    public void run() {
        if (!view.renderer.handleBackKey()) {
            Log.d("DE3D", "back button unhandled.");
            view.activity.runOnUiThread(new BackButtonFinishTask(this));
        } else
            view.setContinuousRendering(true);
    }
}
