/*
 * Stand-in for the Play billing service: a binder under the interface the app calls, registered
 * by the start and the tests through Robolectric. It answers unpaid: nothing is owned, and a buy
 * intent never completes a purchase. Only a test's own call of addOwned adds an owned purchase.
 * Not the billing service.
 */
package standin;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import org.robolectric.Shadows;

import java.util.ArrayList;

public class BillingService extends com.a.a.a.b {
    private final Context context;
    private final ArrayList<String> skus = new ArrayList<String>();
    private final ArrayList<String> purchases = new ArrayList<String>();
    private final ArrayList<String> signatures = new ArrayList<String>();

    private BillingService(Context context) {
        this.context = context;
    }

    /** Offers a new stand-in as the billing service that the app looks up and binds. */
    public static BillingService register(android.app.Application app) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", "standin.BillingService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        BillingService service = new BillingService(app);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service);
        return service;
    }

    /** For a test's own call only. */
    public void addOwned(String sku, String purchaseData, String signature) {
        skus.add(sku);
        purchases.add(purchaseData);
        signatures.add(signature);
    }

    /**
     * Answers 0 for any API version, package and type, whereas the Play billing service refuses
     * API versions it does not support.
     */
    public int a(int apiVersion, String packageName, String type) {
        return 0;
    }

    /**
     * Type and continuation token are ignored and no INAPP_CONTINUATION_TOKEN is ever returned, so
     * all entries come in one answer; the Play service may split a long list.
     */
    public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(skus));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchases));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
        return bundle;
    }

    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        if (skus.contains(sku)) {
            bundle.putInt("RESPONSE_CODE", 7);
        } else {
            bundle.putInt("RESPONSE_CODE", 0);
            Intent buy = new Intent("standin.BUY").putExtra("sku", sku);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }
}
