/*
 * Forwards a click on the purchase screen's buy button to PurchaseActivity.buy, which chooses
 * between a free-pack check and a paid purchase.
 */
package com.sydarex;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    BuyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View button) {
        activity.buy();
    }
}
