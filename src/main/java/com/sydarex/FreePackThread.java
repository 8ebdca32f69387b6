/*
 * Downloads a free level pack on a background thread and reports success or failure to the
 * purchase activity.
 */
package com.sydarex;

import org.apache.http.client.methods.HttpGet;

class FreePackThread extends Thread {
	final LevelDownloader manager;
	final String packName;
	final PurchaseActivity activity;
	
	FreePackThread(LevelDownloader manager, String packName, PurchaseActivity activity) {
		this.manager = manager;
		this.packName = packName;
		this.activity = activity;
	}
	
	public void run() {
		HttpGet getRequest = new HttpGet("https://www.gamehost.example/iap/freepacks/" + packName);
		PackInfo info = manager.packsByName.get(packName);
		// Passes the pack's checksum from the loaded pack list along with the request.
		boolean result = manager.downloadPack(packName, info.md5, getRequest, false);
		activity.onResult(result);
	}
}
