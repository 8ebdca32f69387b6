/*
 * Moves to the UI thread, where a UiRefreshTask calls the activity's refresh.
 */
package com.sydarex;

class PostToUiTask implements Runnable {
    final GameView view;
    PostToUiTask(GameView view_) { view = view_; }

    public void run() { view.activity.runOnUiThread(new UiRefreshTask(this)); }
}
