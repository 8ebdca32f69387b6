package com.sydarex;

class PurchaseThread extends Thread {
	final LevelDownloader manager;
	final String packName;
	final String sku;
	final String md5;
	final PurchaseActivity activity;
	
	PurchaseThread(LevelDownloader manager, String packName, String sku, String md5, PurchaseActivity activity) {
		this.manager = manager;
		this.packName = packName;
		this.sku = sku;
		this.md5 = md5;
		this.activity = activity;
	}
	
	public void run() {
		boolean success = manager.verifyPurchase(packName, sku, md5);
		activity.onResult(success);
	}
}
