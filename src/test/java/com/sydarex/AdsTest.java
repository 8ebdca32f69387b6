/*
 * Robolectric tests of ad handling. The first test builds an interstitial provider with ratio 0.
 * It checks that an opportunity before loading shows nothing, that a loaded ad is shown and
 * consumed, and that the reloaded ad is not shown again at an immediate second opportunity. The
 * second test puts a publisher key into the app's metadata, sets ratio 1, and checks that the
 * other provider is chosen and shows only one ad for two opportunities.
 */
package com.sydarex;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import standin.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class AdsTest {
    @Test
    public void interstitialShownWhenLoadedAtMostEveryThirtySecondsAndLoadedAgain() throws Exception {
        SydaRexActivity activity = TestSupport.launch().get();
        // Runs the selection on the test thread, so adProvider is already set when the next line
        // reads it.
        new AdSelectTask((SydaRexFreeApplication) activity.getApplication(), 0f, activity).run();
        InterstitialAdProvider provider = (InterstitialAdProvider) activity.adProvider;
        // Not loaded yet: nothing is shown, and the 30 seconds do not start.
        activity.gameView.holder.AdOpportunity();
        assertFalse(provider.interstitial.isLoaded());
        TestSupport.settle();
        assertTrue(provider.interstitial.isLoaded());
        activity.gameView.holder.AdOpportunity();
        // Showing the ad consumes it, so isLoaded turns false.
        assertFalse(provider.interstitial.isLoaded());
        // Closing the shown ad loads the next one, which the next 30 seconds do not show.
        TestSupport.settle();
        assertTrue(provider.interstitial.isLoaded());
        activity.gameView.holder.AdOpportunity();
        // The ad stays loaded because this opportunity comes within 30 seconds of the last ad
        // shown.
        assertTrue(provider.interstitial.isLoaded());
    }

    @Test
    public void publisherKeyAndRatioOneGiveAdBuddizShownOnceInThirtySeconds() throws Exception {
        SydaRexActivity activity = TestSupport.launch().get();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // The metadata is in place before setAdRatio, so it is there when the posted selection
        // task runs.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("ADBUDDIZ_PUBLISHER_KEY", "key");
        ((SydaRexFreeApplication) activity.getApplication()).setAdRatio(1f);
        TestSupport.settle();
        assertTrue(activity.adProvider instanceof AdBuddizProvider);
        activity.gameView.holder.AdOpportunity();
        activity.gameView.holder.AdOpportunity();
        TestSupport.settle();
        // Two opportunities in a row produce only one logged showing.
        assertEquals(1, ShadowLog.getLogsForTag("AdBuddiz").stream().filter(l -> l.msg.equals("ad shown")).count());
    }
}
