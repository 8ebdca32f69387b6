/*
 * Reaches the activity through the holder's view and calls fetchLevelList.
 */
package com.sydarex;

class FetchLevelListTask implements Runnable {
    final GameViewHolder holder;

    FetchLevelListTask(GameViewHolder holder) { this.holder = holder; }

    public void run() { holder.view.activity.fetchLevelList(); }
}
