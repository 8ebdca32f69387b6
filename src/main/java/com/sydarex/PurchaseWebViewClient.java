/*
 * Drives the purchase web view. It dismisses the progress dialog when a page loads and shows an
 * error dialog that closes the activity on load errors. It serves preview images from local
 * storage and sends clicked links to other apps.
 */
package com.sydarex;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydarex.free.R;

import java.io.ByteArrayInputStream;

class PurchaseWebViewClient extends WebViewClient {
	final PurchaseActivity activity;

	PurchaseWebViewClient(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressDialog.dismiss();
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
								String description, String failingUrl) {
		// Loading empty content hides the web view's own error page behind the dialog.
		activity.webView.loadData("", "text/plain", "UTF-8");
		AlertDialog err = new AlertDialog.Builder(activity)
			.setTitle(R.string.purchase_info_error_title)
			.setMessage(R.string.purchase_info_error_message)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton(android.R.string.ok, new ErrorDialogOkListener(this))
			.create();
		err.setOnDismissListener(new ErrorDialogDismissListener(this));
		err.show();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse result = super.shouldInterceptRequest(view, url);
		// Only preview-image URLs ending in .d3l.jpg are served locally, and only when the default
		// handling supplies no response.
		if (result == null && url.startsWith("http://www.gamehost.example/iap/descriptions/images/") && url.endsWith(".d3l.jpg")) {
			// The last path segment names a file under previews/; a URL ending in x.d3l.jpg loads
			// previews/x.d3l.jpg.
			String imgName = "previews/" + Uri.parse(url).getLastPathSegment();
			GameApplication app = GameApplication.getInstance();
			byte[] data;
			// Storage is shared with the game, so the read takes the application lock.
			synchronized (app) {
				data = app.getStorage().LoadBinaryFile(imgName);
			}
			if (data == null || data.length == 0) {
				Log.e("de3d", "PurchaseActivity intercepted request: error reading "+imgName);
				// Returning null lets the web view fetch the image over the network.
				return null;
			}
			Log.d("de3d", "using local resource: " + imgName);
			return new WebResourceResponse("image/jpeg", "", new ByteArrayInputStream(data));
		}
		return result;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The special share link opens a share chooser instead of leaving the view.
		if (url.equals("de3d://share")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "DeadEnd 3D");
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sydarex.free");
			activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_via)));
		} else {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		// Returning true keeps every link out of this web view.
		return true;
	}
}
