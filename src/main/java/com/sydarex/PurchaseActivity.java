/*
 * The screen for one level pack. It loads the pack's description page into a WebView with a
 * progress dialog up, and the buy button runs buy. Free packs go to the downloader's purchase
 * check, and other packs start a paid flow with REQUEST_BUY; that flow's result is passed through
 * onActivityResult to the downloader. The downloader answers through onResult from worker threads,
 * which hands the answer to the UI thread as a PurchaseResultTask. If the paid flow cannot start,
 * an error dialog ends the activity.
 */
package com.sydarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sydarex.free.R;

public class PurchaseActivity extends Activity {
    /**
     * Extra key for the pack name, used both in the request from PurchaseUi and in the data that
     * PurchaseUi reads back.
     */
    static final String LEVEL_NAME = "com.sydarex.levelName";
    static final int REQUEST_BUY = 1;

    ProgressDialog progressDialog;
    String levelName;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        levelName = getIntent().getStringExtra(LEVEL_NAME);
        setContentView(R.layout.purchase);
        webView = findViewById(R.id.description);
        webView.setWebViewClient(new PurchaseWebViewClient(this));
        findViewById(R.id.buy).setOnClickListener(new BuyClickListener(this));
        // The page's onPageFinished closes the progress dialog.
        showProgress();
        webView.loadUrl("http://www.gamehost.example/iap/descriptions/" + levelName + ".html");
    }

    void buy() {
        LevelDownloader downloader = LevelDownloader.getInstance((SydaRexFreeApplication) getApplication());
        PackInfo pack = downloader.packByName(levelName);
        // A pack the downloader does not know (null) takes the paid path.
        if (pack != null && pack.free) {
            downloader.startPurchaseCheck(levelName, this);
        } else if (!downloader.startBuy(levelName, this, REQUEST_BUY)) {
            AlertDialog err = new AlertDialog.Builder(this)
                .setTitle(R.string.purchase_download_error_title)
                .setMessage(R.string.purchase_download_error_message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, new ActivityFinishOkListener(this))
                .create();
            // Both the OK button and any other dismissal, such as the back key, finish the
            // activity.
            err.setOnDismissListener(new ActivityFinishDismissListener(this));
            err.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_BUY) return;
        // No data means the flow returned nothing, so the screen closes; PurchaseUi then finds no
        // level name and only restarts the game view.
        if (data == null) {
            finish();
        } else {
            LevelDownloader.getInstance((SydaRexFreeApplication) getApplication()).onPurchaseResult(levelName, data, this);
        }
    }

    void showProgress() {
        // With this overload the dialog is indeterminate and not cancelable; it is kept in a field
        // so that it can be closed later.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true);
    }

    /** Called from worker threads. */
    void onResult(boolean success) {
        // Posting to the UI thread keeps the dialog and finish calls off the worker threads.
        runOnUiThread(new PurchaseResultTask(this, success));
    }
}
