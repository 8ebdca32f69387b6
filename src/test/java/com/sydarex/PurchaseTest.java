/*
 * Follows the purchase screen from the engine's locked-pack callback to its result. Each test
 * serves a list of one free and two paid packs, may register BillingService, opens
 * PurchaseActivity with the intent the game started for a result, and presses buy. Outcomes are
 * read from the result, the installed files and the error dialog, whose confirmation finishes the
 * screen. The paid packs' MD5 of "x" can never match and no purchase is ever completed, so no paid
 * pack is installed here.
 */
package com.sydarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.sydarex.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.BillingService;
import standin.HostRunner;

import static com.sydarex.TestSupport.md5;
import static com.sydarex.TestSupport.pack;
import static com.sydarex.TestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class PurchaseTest {
    /**
     * Null when launch ran without billing.
     */
    private BillingService billing;
    private SydaRexActivity game;
    /**
     * Kept so the purchase result can be handed back to the game through receiveResult.
     */
    private Intent purchaseIntent;

    /** The game, with a free pack that is not downloaded at once and two paid packs on the list. */
    private void launch(boolean withBilling) throws Exception {
        byte[] free = pack("free/level1.d3l", "level");
        serve("freepacks/free", free);
        // No entry names a sku, so open() builds it from the sydarex.levels prefix and the name.
        String rest = "\"title\":{\"en\":\"Pack\"},\"preview_md5\":\"y\"";
        serve("levelpacks.json", ("{\"packs\":[{\"name\":\"free\",\"free\":true,\"md5\":\"" + md5(free) + "\"," + rest
                + "},{\"name\":\"paid\",\"md5\":\"x\"," + rest + "},{\"name\":\"paid2\",\"md5\":\"x\"," + rest + "}]}").getBytes());
        if (withBilling) billing = BillingService.register(RuntimeEnvironment.getApplication());
        game = TestSupport.launch().get();
    }

    /** The engine's LockedPackSelected, then the purchase screen that it opens. */
    private PurchaseActivity open(String packName) throws Exception {
        game.gameView.holder.LockedPackSelected("sydarex.levels." + packName, packName);
        TestSupport.settle();
        // The game view is expected to stay hidden until the result comes back.
        assertEquals(View.INVISIBLE, game.gameView.getVisibility());
        purchaseIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, purchaseIntent).setup().get();
        assertTrue(shadowOf(purchase.webView).getLastLoadedUrl().endsWith("/iap/descriptions/" + packName + ".html"));
        return purchase;
    }

    private static void buy(PurchaseActivity purchase) throws Exception {
        purchase.findViewById(R.id.buy).performClick();
        TestSupport.settle();
    }

    private static void assertErrorDialogFinishes(PurchaseActivity purchase, int title) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(purchase.getString(title), shadowOf(dialog).getTitle().toString());
        // The positive button is expected to finish the purchase screen, whichever error raised
        // the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void freePackDownloadedAndSelectedInGame() throws Exception {
        launch(true);
        PurchaseActivity purchase = open("free");
        buy(purchase);
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        assertEquals("level", new String(GameApplication.getInstance().getStorage().LoadBinaryFile("free/level1.d3l")));

        // The game learns of the result only through receiveResult, then shows the game page with
        // the free pack's level selected and its view again.
        shadowOf(game).receiveResult(purchaseIntent, Activity.RESULT_OK, shadowOf(purchase).getResultIntent());
        assertTrue(TestSupport.state(game).contains("page=game\nlevel=free\n"));
        assertEquals(View.VISIBLE, game.gameView.getVisibility());
    }

    @Test
    public void paidPackSendsBuyIntentAndItsResultIsRefusedByServer() throws Exception {
        launch(true);
        PurchaseActivity purchase = open("paid");
        buy(purchase);
        assertEquals(PurchaseActivity.REQUEST_BUY, shadowOf(purchase).getLastIntentSenderRequest().requestCode);

        // A buy result made here with response code 0, purchase data {} and signature sig, which
        // the server is expected to refuse: the download error follows and no paid file is
        // written.
        purchase.onActivityResult(PurchaseActivity.REQUEST_BUY, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{}").putExtra("INAPP_DATA_SIGNATURE", "sig"));
        TestSupport.settle();
        assertErrorDialogFinishes(purchase, R.string.purchase_download_error_title);
        assertFalse(new File(purchase.getFilesDir(), "paid").exists());
    }

    @Test
    public void ownedPackIsCheckedAndRefusedByServer() throws Exception {
        launch(true);
        // With the sku owned, BillingService answers a buy request with code 7 instead of a buy
        // intent; the same download error is expected.
        billing.addOwned("sydarex.levels.paid", "{}", "sig");
        PurchaseActivity purchase = open("paid");
        buy(purchase);
        assertErrorDialogFinishes(purchase, R.string.purchase_download_error_title);
    }

    @Test
    public void noBillingServiceGivesErrorDialog() throws Exception {
        launch(false);
        PurchaseActivity purchase = open("paid");
        buy(purchase);
        assertErrorDialogFinishes(purchase, R.string.purchase_download_error_title);
    }

    @Test
    public void restoreRemovesPaidPackNoLongerOwnedAndInstallsNoneRefused() throws Exception {
        TestSupport.install("paid", pack("paid/level1.d3l", "level"));
        // Registered before launch, so launch(false) adds no second one. The installed paid pack
        // is not owned and is removed, and paid2 is owned but its purchase refused, so nothing is
        // installed and the preference stays empty.
        BillingService service = BillingService.register(RuntimeEnvironment.getApplication());
        service.addOwned("sydarex.levels.paid2", "{}", "sig");
        launch(false);
        assertEquals("", TestSupport.prefs().getString("levelpacks", ""));
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertFalse(new File(files, "paid").exists() || new File(files, "paid2").exists());
    }

    @Test
    public void descriptionPageServesPreviewsSharesAndFinishesOnError() throws Exception {
        TestSupport.install("free_preview", pack("previews/free1.d3l.jpg", "jpeg"));
        launch(true);
        PurchaseActivity purchase = open("free");
        WebViewClient client = shadowOf(purchase.webView).getWebViewClient();
        client.onPageFinished(purchase.webView, "");
        assertFalse(purchase.progressDialog.isShowing());

        // An image under /iap/descriptions/images/ is answered from the installed free_preview
        // pack, looked up by file name.
        WebResourceResponse image = client.shouldInterceptRequest(purchase.webView,
                "http://www.gamehost.example/iap/descriptions/images/free1.d3l.jpg");
        assertEquals("jpeg", new String(image.getData().readAllBytes()));

        // The share link starts an activity whose EXTRA_INTENT carries the share text ending with
        // the free app's id.
        client.shouldOverrideUrlLoading(purchase.webView, "de3d://share");
        Intent share = shadowOf(purchase).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.sydarex.free"));

        // A load error brings the info error title, not the download one.
        client.onReceivedError(purchase.webView, -2, "offline", "");
        assertErrorDialogFinishes(purchase, R.string.purchase_info_error_title);
    }
}
