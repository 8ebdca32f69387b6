/*
 * Refreshes purchase state in the background, then reports whether the named pack is now owned.
 */
package com.sydarex;

class PackCheckThread extends Thread {
	final LevelDownloader manager;
	final String packName;
	final PurchaseActivity activity;
	
	PackCheckThread(LevelDownloader manager, String packName, PurchaseActivity activity) {
		this.manager = manager;
		this.packName = packName;
		this.activity = activity;
	}
	
	public void run() {
		manager.restorePurchases();
		boolean owned;
		// Reads the pack map under the manager's lock; an unknown name counts as not owned.
		synchronized (manager) {
			PackInfo info = manager.packsByName.get(packName);
			owned = (info != null && info.owned);
		}
		
		activity.onResult(owned);
	}
}
