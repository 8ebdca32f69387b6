/*
 * Finishes the activity reached through the back task's view when run.
 */
package com.sydarex;

class BackButtonFinishTask implements Runnable {
    final BackButtonTask backTask;

    BackButtonFinishTask(BackButtonTask backTask_) { backTask = backTask_; }

    public void run() { backTask.view.activity.finish(); }
}
