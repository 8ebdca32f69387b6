/*
 * Turns each engine callback into a small task that carries what the UI needs, such as the pack
 * name and sku or the in-game flag, and posts that task to the activity. AdOpportunity reuses the
 * activity's single showAdTask instead of creating a new task each time.
 */
package com.sydarex;

import com.sydarex.cpp.DE3DMobileViewDelegate;

/**
 * The engine's callbacks come on the GL thread under the application lock; each posts its work to
 * the UI thread.
 */
class GameViewHolder extends DE3DMobileViewDelegate {
    final GameView view;

    GameViewHolder(GameView view) {
        this.view = view;
    }

    @Override
    public boolean AboutPage() {
        view.activity.runOnUiThread(new OpenFullVersionTask(this));
        return true;
    }

    @Override
    public void AdOpportunity() {
        view.activity.runOnUiThread(view.activity.showAdTask);
    }

    @Override
    public void GetMoreLevels() {
        view.activity.runOnUiThread(new FetchLevelListTask(this));
    }

    @Override
    public void LevelCompleted() {
        view.activity.runOnUiThread(new GameStartTask(this));
    }

    @Override
    public void LockedPackSelected(String sku, String name) {
        view.activity.runOnUiThread(new PurchaseTask(this, name, sku));
    }

    @Override
    public void PageSwitched() {
        // IsInGame is read here, while the engine's lock is held, rather than later on the UI
        // thread, where it is not held.
        view.activity.runOnUiThread(new GameSetFlagTask(this, view.engine.IsInGame()));
    }

    @Override
    public void PartnerNeedsToUpgrade() {
        view.activity.runOnUiThread(new PartnerUpgradeToast(this));
    }

    @Override
    public void PleaseUpgrade() {
        view.activity.runOnUiThread(new UpgradeDialogTask(this));
    }

    @Override
    public void SecretLevelFinished() {
        view.activity.runOnUiThread(new SecretBragDialogTask(this));
    }
}
