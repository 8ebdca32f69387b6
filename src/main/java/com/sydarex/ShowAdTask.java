/*
 * Shows an ad through the activity's current provider when the engine offers the chance; until
 * setAdProvider has run there is no provider, and nothing happens.
 */
package com.sydarex;

class ShowAdTask implements Runnable {
    final SydaRexActivity activity;

    ShowAdTask(SydaRexActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.adProvider != null) activity.adProvider.invoke();
    }
}
