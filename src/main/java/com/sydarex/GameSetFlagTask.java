/*
 * Carries a boolean captured at construction and passes it to the activity's setGameFlag.
 */
package com.sydarex;

class GameSetFlagTask implements Runnable {
    final GameViewHolder holder;
    final boolean flag;

    GameSetFlagTask(GameViewHolder holder, boolean flag) {
        this.holder = holder;
        this.flag = flag;
    }

    public void run() { holder.view.activity.setGameFlag(flag); }
}
