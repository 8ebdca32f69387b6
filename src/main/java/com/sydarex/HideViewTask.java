/*
 * Runnable that makes the owner activity's game view invisible while it keeps its layout space.
 */
package com.sydarex;

import android.view.View;

class HideViewTask implements Runnable {
	final PurchaseUi owner;
	
	HideViewTask(PurchaseUi owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.activity.gameView.setVisibility(View.INVISIBLE);
	}
}
