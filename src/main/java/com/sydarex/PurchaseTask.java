/*
 * Holds a pack name and SKU from construction and passes both to the activity's purchase call when
 * run.
 */
package com.sydarex;

class PurchaseTask implements Runnable {
    final GameViewHolder holder;
    final String packName, sku;

    PurchaseTask(GameViewHolder holder, String packName, String sku) {
        this.holder = holder;
        this.packName = packName;
        this.sku = sku;
    }

    public void run() { holder.view.activity.purchase(packName, sku); }
}
