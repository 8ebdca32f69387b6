/*
 * Opens the market page for the fixed package com.sydarex.full through the holder's activity.
 */
package com.sydarex;

class OpenFullVersionTask implements Runnable {
    final GameViewHolder holder;

    OpenFullVersionTask(GameViewHolder holder) { this.holder = holder; }

    public void run() { holder.view.activity.openMarketPage("com.sydarex.full"); }
}
