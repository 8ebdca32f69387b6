/*
 * Reaches the holder's activity and calls its startGame when run.
 */
package com.sydarex;

class GameStartTask implements Runnable {
    final GameViewHolder holder;

    GameStartTask(GameViewHolder holder) { this.holder = holder; }

    public void run() { holder.view.activity.startGame(); }
}
