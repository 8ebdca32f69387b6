/*
 * Verifies a purchase's data and signature through the level downloader on a background thread,
 * then passes the boolean result to the purchase activity.
 */
package com.sydarex;

class PurchaseThread extends Thread {
	final LevelDownloader manager;
	final String packName;
	final String purchaseData;
	final String signature;
	final PurchaseActivity activity;
	
	PurchaseThread(LevelDownloader manager, String packName, String purchaseData, String signature, PurchaseActivity activity) {
		this.manager = manager;
		this.packName = packName;
		this.purchaseData = purchaseData;
		this.signature = signature;
		this.activity = activity;
	}
	
	public void run() {
		boolean success = manager.verifyPurchase(packName, purchaseData, signature);
		activity.onResult(success);
	}
}
