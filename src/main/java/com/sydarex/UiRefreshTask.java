/*
 * Calls refresh on the activity reached through the posting task's view.
 */
package com.sydarex;

class UiRefreshTask implements Runnable {
    final PostToUiTask postTask;

    UiRefreshTask(PostToUiTask postTask_) { postTask = postTask_; }

    public void run() { postTask.view.activity.refresh(); }
}
