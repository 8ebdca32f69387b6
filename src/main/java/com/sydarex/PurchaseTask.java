package com.sydarex;

class PurchaseTask implements Runnable {
    final GameViewHolder holder;
    final String packName, packHash;

    PurchaseTask(GameViewHolder holder, String packName, String packHash) {
        this.holder = holder;
        this.packName = packName;
        this.packHash = packHash;
    }

    public void run() { holder.view.activity.purchase(packName, packHash); }
}
