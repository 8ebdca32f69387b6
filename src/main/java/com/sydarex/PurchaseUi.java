/*
 * Starts the purchase screen for a pack with REQUEST_PURCHASE and hides the game view while that
 * screen is up; SydaRexActivity forwards the request's result here. Every result ends with
 * startGame, which shows the view again and resumes continuous rendering.
 */
package com.sydarex;

import android.app.Activity;
import android.content.Intent;

/** The main activity's side of a purchase: the game view is hidden while the purchase screen is up. */
class PurchaseUi {
    final SydaRexActivity activity;

    PurchaseUi(SydaRexActivity activity) {
        this.activity = activity;
    }

    void start(String packName) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra(PurchaseActivity.LEVEL_NAME, packName);
        activity.startActivityForResult(intent, SydaRexActivity.REQUEST_PURCHASE);
        activity.runOnUiThread(new HideViewTask(this));
    }

    /** A bought pack comes back as its level name, which the game then selects. */
    void onResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String levelName = data.getStringExtra(PurchaseActivity.LEVEL_NAME);
            // The GL thread shares the engine, so the engine is touched only while the application
            // lock is held.
            synchronized (GameApplication.getInstance()) {
                activity.gameView.engine.LevelSelected(levelName);
            }
        }
        // Runs on cancel and failure too, so the view is shown again whatever the outcome.
        activity.startGame();
    }
}
