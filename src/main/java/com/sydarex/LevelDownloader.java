/*
 * Maintains the level pack catalogue: it caches the server's pack list in shared preferences and
 * downloads previews and pack files into app-private storage. Each file's MD5 is checked against
 * the list, and installed names are recorded as a colon-separated "levelpacks" list. The
 * constructor decides from the cache whether to refetch, binds the billing service if one
 * resolves, and starts a LevelDownloadThread. The download thread, the billing connection and UI
 * callers share the pack collections, billingService and the startup and billing flags under the
 * instance's monitor.
 */
package com.sydarex;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LevelDownloader {
    /**
     * Set only by getInstance, under the class lock.
     */
    private static LevelDownloader instance = null;

    final GameApplication application;

    /**
     * Null until onServiceConnected stores it under this object's monitor; startBuy copies it out
     * under the same monitor before use.
     */
    com.a.a.a.a billingService;
    ServiceConnection billingConnection;
    DefaultHttpClient httpClient;
    Thread downloadThread;
    /**
     * Default kept until a parsed pack list supplies adRatio.
     */
    float adRatio = 0.5F;
    /**
     * True until the download thread has finished its optional fetch; while true, setApp parks the
     * app in pendingApp instead of applying adRatio.
     */
    boolean startupPending = true;
    SydaRexFreeApplication pendingApp = null;
    /**
     * Set by the download thread when billing was not connected yet, telling onServiceConnected to
     * start the restore.
     */
    boolean billingPending = false;
    private final SharedPreferences prefs;

    /**
     * These three are built together in parseLevelPacks and swapped as a set; the maps keep only
     * the last pack for a repeated SKU or name.
     */
    ArrayList<PackInfo> packs = new ArrayList<PackInfo>();
    HashMap<String, PackInfo> packsBySku = new HashMap<String, PackInfo>();
    HashMap<String, PackInfo> packsByName = new HashMap<String, PackInfo>();

    /** The one downloader; the first call creates it and hands it the application. */
    static synchronized LevelDownloader getInstance(SydaRexFreeApplication app) {
        // Later calls return the existing instance and ignore their argument.
        if (instance == null) {
            instance = new LevelDownloader(app);
            // Runs after the constructor has started the download thread, so it races that
            // thread's startupPending reset; both take the same monitor.
            instance.setApp(app);
        }
        return instance;
    }

    LevelDownloader(GameApplication application_) {
        application = application_;
        prefs = application.getSharedPreferences("levels", Context.MODE_PRIVATE);

        boolean fetch;
        long fetchTime;

        boolean parsed;

        parsed = parseLevelPacks(prefs.getString("levelpacks_json", null));

        // An absent or unparsable cache leaves the timestamp at 0, so fetchTime becomes one day
        // after the epoch, always past, and the list is refetched.
        fetchTime = parsed ? prefs.getLong("levelpacks_json_timestamp", 0) : 0;
        // One day is 86,400,000 ms; a fetch stored at time T gives T + 86,400,000 unless an
        // earlier pack expiry lowers it.
        fetchTime += 24 * 3600 * 1000;

        /* Refetch no later than the earliest pack expiry. */
        for (PackInfo pack : packs) {
            if (pack.expires != null) {
                long expires = pack.expires.getTime();
                // Example: stored at T, a pack expiring at T + 3,600,000 pulls fetchTime down to
                // that point.
                if (expires < fetchTime) fetchTime = expires;
            }
        }

        long currentTime = System.currentTimeMillis();
        fetch = currentTime > fetchTime;
        if (fetch) {
            Log.d("de3d", "Will fetch new levelpacks.json");
        } else {
            Log.d("de3d", "Won't fetch new levelpacks.json until " + new Date(fetchTime).toString());
        }

        /* Check whether there's an in app billing service available. If
         * so bind to it.
         */
        Intent serviceIntent =
            new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        PackageManager manager = application.getPackageManager();
        List<ResolveInfo> billingServices = manager.queryIntentServices(serviceIntent, 0);
        // Binding happens only when a service resolves; otherwise billingService stays null and
        // startBuy returns false.
        if (billingServices != null && !billingServices.isEmpty()) {
            billingConnection = new BillingServiceConnection(this);
            application.bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
        }

        // Created before the thread starts, because the thread's first step may use it.
        httpClient = new DefaultHttpClient();

        downloadThread = new LevelDownloadThread(this, fetch);
        downloadThread.start();
    }

    /**
     * Downloads name + "_preview" into a temporary file and installs it only when its MD5 matches
     * the list; on a mismatch the temp file stays and is overwritten on the next attempt.
     */
    private void downloadPreview(String name, String md5) {
        try {
            Log.d("de3d", "attempting to load previews for " + name);
            String nameExt = name + "_preview";
            HttpGet httpGet = new HttpGet("https://www.levelserver.example/iap/previews/" + nameExt);
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                Log.d("de3d", "attempting to load previews for " + name + ": response 200 received");
                HttpEntity entity = response.getEntity();
                FileOutputStream fs = application.openFileOutput("tmppreview", Context.MODE_PRIVATE);
                try {
                    entity.writeTo(fs);
                } finally {
                    fs.close();
                }

                String receivedMd5 = fileMd5("tmppreview");
                if (receivedMd5.equals(md5)) {
                    File out = application.getFileStreamPath("tmppreview");
                    File target = application.getFileStreamPath(nameExt);
                    out.renameTo(target);

                    /* Register the preview immediately. */
                    addPackToPrefs(nameExt);
                }
            } else {
                /* Frees the connection for the client's next request. */
                response.getEntity().consumeContent();
            }
        } catch (IOException e) {
            // Network and file errors are printed and swallowed; updatePacks simply moves on to
            // the next pack.
            e.printStackTrace();
        }
    }

    /**
     * Removes expired packs and any installed files that are no longer
     * listed. Should only be called once we've fetched the new list.
     */
    final void removeStalePacks() {
        // A snapshot of the registered names; the prefs edits below do not change it.
        Set<String> installed = installedPacks();

        for (PackInfo pack : packs) {
            Date now = new Date();
            if (pack.expires != null &&
                    pack.expires.before(now)) {
                /* If the level has expired, immediately remove its
                 * associated pack files.
                 */
                if (installed.contains(pack.name) || installed.contains(pack.name + "_preview")) {
                    removePackFromPrefs(pack.name + "_preview");
                    removePackFromPrefs(pack.name);

                    application.getFileStreamPath(pack.name).delete();
                    application.getFileStreamPath(pack.name + "_preview").delete();
                }
            }

            /* Listed packs are removed from the installed set, so that
             * the following loop leaves them alone.
             */
            installed.remove(pack.name + "_preview");
            installed.remove(pack.name);
        }

        /* Whatever's left in installed now can be removed from disk. */
        for (String name : installed) {
            removePackFromPrefs(name);
            application.getFileStreamPath(name).delete();
        }
    }

    /**
     * Builds fresh collections and swaps them in only after every pack parsed, so a JSONException
     * while reading the packs leaves the previous collections in place and returns false.
     */
    private synchronized boolean parseLevelPacks(String json) {
        // Null means nothing was cached; returns false without touching any field.
        if (json == null) return false;

        try {
            JSONObject jsonObj = new JSONObject(json);

            JSONArray jsonPacks = jsonObj.getJSONArray("packs");

            ArrayList<PackInfo> newPacks    = new ArrayList<PackInfo>();
            HashMap<String, PackInfo> newSkuPacks   = new HashMap<String, PackInfo>();
            HashMap<String, PackInfo> newNamePacks  = new HashMap<String, PackInfo>();

            for (int i = 0; i < jsonPacks.length(); ++i) {
                JSONObject p = jsonPacks.getJSONObject(i);
                PackInfo pack = new PackInfo(this, p);
                newPacks.add(pack);
                newSkuPacks.put(pack.sku, pack);
                newNamePacks.put(pack.name, pack);
            }

            packs           = newPacks;
            packsBySku      = newSkuPacks;
            packsByName     = newNamePacks;

            // adRatio is optional; without it the previous value stays.
            if (jsonObj.has("adRatio"))
                adRatio = (float)jsonObj.getDouble("adRatio");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns the lowercase hex MD5 of an app-private file, or an empty string when the file
     * doesn't exist, which never equals a 32-character digest, so callers treat the file as
     * missing or outdated.
     */
    private String fileMd5(String filename) {
        byte[] buffer = new byte[1024];
        InputStream in = null;

        /* If file doesn't exist, interpret that as an empty file without
         * error.
         */
        try {
            in = application.openFileInput(filename);
        } catch (FileNotFoundException e) {
            return "";
        }

        MessageDigest md5 = null;
        try { md5 = MessageDigest.getInstance("MD5"); }
        catch (NoSuchAlgorithmException e) { e.printStackTrace(); }

        try {
            while (true) {
                // A zero-byte read loops again; only -1 ends the stream.
                int bytes = in.read(buffer);
                if (bytes > 0) md5.update(buffer, 0, bytes);
                else if (bytes == -1) break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        byte[] rawMd5 = md5.digest();

        StringBuilder md5HexStr = new StringBuilder();
        for (int i = 0; i < rawMd5.length; ++i) {
            // Adding 0x100 forces three hex digits, and the first is dropped to keep a leading
            // zero: byte 0x0A gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
            String byteHex = Integer.toString((rawMd5[i] & 0xFF) + 0x100, 16).substring(1);
            md5HexStr.append(byteHex);
        }

        return md5HexStr.toString();
    }

    /**
     * Downloads the pack list, parses it, and only on success stores the JSON with the current
     * time, which the next constructor uses to decide when to refetch.
     */
    final void fetchLevelPacks() {
        try {
            Log.d("de3d", "attempting to load previews");
            HttpGet httpGet = new HttpGet("https://www.levelserver.example/iap/levelpacks.json");
            HttpResponse response = httpClient.execute(httpGet);
            // On a non-200 response the cached list stays in use; consuming the body lets the
            // client reuse its connection.
            if (response.getStatusLine().getStatusCode() != 200) {
                response.getEntity().consumeContent();
                return;
            }

            HttpEntity entity = response.getEntity();
            StringBuilder sb = new StringBuilder();
            {
                InputStream is = entity.getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                // readLine drops line breaks, so lines are joined with nothing between them; JSON
                // allows no raw newline inside a string, so this keeps the document intact.
                for (String line; (line = br.readLine()) != null; ) {
                    sb.append(line);
                }
                Log.d("de3d", "level list received");
            }

            String json = sb.toString();

            if (parseLevelPacks(json)) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("levelpacks_json", json);
                ed.putLong("levelpacks_json_timestamp", System.currentTimeMillis());
                ed.commit();
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads previews whose MD5 doesn't match the pack list, and free
     * packs that are outdated or marked for automatic download.
     */
    final void updatePacks() {
        // Each listed pack's preview is compared with the list's previewMd5 and downloaded again
        // when the digests differ or the file is absent.
        for (PackInfo pack : packs) {
            String previewMd5 = fileMd5(pack.name + "_preview");
            if (previewMd5.equals(pack.previewMd5)) {
                Log.d("de3d", "preview already loaded for pack " + pack.name + " md5=" + pack.previewMd5);
            } else downloadPreview(pack.name, pack.previewMd5);

            // Paid packs are left to restorePurchases; a free pack is fetched when its file is
            // outdated, or when absent and marked autoDownload.
            if (pack.free) {
                String md5 = fileMd5(pack.name);
                // Example: a missing file (empty digest) without autoDownload is skipped, while an
                // installed file with an old digest is downloaded again either way.
                if (md5.isEmpty() && !pack.autoDownload) continue;
                if (!md5.equals(pack.md5)) {
                    HttpGet httpGet = new HttpGet("https://www.levelserver.example/iap/freepacks/" + pack.name);
                    // Free packs are downloaded without the content-type check.
                    downloadPack(pack.name, pack.md5, httpGet, false);
                }
            }
        }
    }

    /**
     * Appends a name to the colon-separated list unless it is already present, then asks the
     * application to refresh its level list; "a" plus "b" becomes "a:b", and adding "a" again
     * writes nothing and triggers no refresh.
     */
    private void addPackToPrefs(String name) {
        Log.d("de3d", "adding pack: " + name);

        String levelPacks = prefs.getString("levelpacks", "");
        if (!Arrays.asList(levelPacks.split(":")).contains(name)) {
            SharedPreferences.Editor ed = prefs.edit();
            if (!levelPacks.isEmpty()) levelPacks += ":" + name;
            else levelPacks = name;
            ed.putString("levelpacks", levelPacks);
            ed.commit();
            GameApplication.getInstance().refreshLevelList();
        }
    }

    /**
     * Pages through owned purchases using the continuation token, marks each listed pack through
     * its downloading flag, and fetches paid packs whose file digest doesn't match. Finally it
     * deletes installed paid packs that no page marked.
     */
    final void restorePurchases() {
        try {
            String contToken = null;
            do {
                Bundle bundle = billingService.a(3, application.getPackageName(),
                        "inapp", contToken);
                int response = responseCode(bundle);
                // A non-zero response or a missing list returns before the removal step, so
                // nothing is deleted when the owned set is unknown.
                if (response != 0) return;

                if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") ||
                        !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") ||
                        !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST"))
                    return;

                ArrayList<String> ownedSkus = bundle.getStringArrayList(
                        "INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                    bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                    bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                /* Mark the owned packs, and download any paid pack that
                 * isn't on disk in the right version.
                 */
                synchronized (this) {
                    // All flags are cleared before this page's SKUs are marked; the removal step
                    // below reads them.
                    for (PackInfo pack : packs) pack.downloading = false;

                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);

                        Log.d("de3d", "purchase: " + sku);

                        PackInfo pack = packsBySku.get(sku);
                        // SKUs absent from the current pack list are skipped.
                        if (pack == null) continue;
                        pack.downloading = true;
                        // Free packs are only marked; updatePacks handles their files.
                        if (pack.free) continue;

                        String md5 = fileMd5(pack.name);
                        if (md5.equals(pack.md5)) {
                            Log.d("de3d", "pack already loaded: " + pack.name);
                            pack.owned = true;
                            continue;
                        }

                        // Paid packs with no file or a different digest are fetched through the
                        // server check; the monitor stays held during this download, so packByName
                        // and setApp wait meanwhile.
                        verifyPurchase(pack.name,
                                purchaseData,
                                signature);
                    }
                }

                // An empty or missing token ends the loop.
                contToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
            } while (contToken != null && contToken.length() != 0);
        } catch (RemoteException e) {
            // A RemoteException ends paging, but the removal step still runs with the flags set so
            // far.
            e.printStackTrace();
        }

        /* Remove installed paid packs that are no longer owned. */
        Set<String> installed = installedPacks();
        // Example: a registered paid pack whose SKU appeared on no page is unregistered and its
        // file deleted.
        for (PackInfo pack : packs) {
            if (!pack.downloading && !pack.free &&
                    installed.contains(pack.name)) {
                removePackFromPrefs(pack.name);
                application.getFileStreamPath(pack.name).delete();
            }
        }
    }

    /**
     * Rewrites the list without the given name, so "a:b:c" minus "b" becomes "a:c"; an absent name
     * writes nothing and triggers no refresh.
     */
    private void removePackFromPrefs(String name) {
        Log.d("de3d", "removing pack: " + name);
        List<String> levelPacks = Arrays.asList(prefs.getString("levelpacks", "").split(":"));
        if (levelPacks.contains(name)) {
            SharedPreferences.Editor ed = prefs.edit();
            StringBuilder buf = new StringBuilder();
            boolean first = true;
            for (String pack : levelPacks) {
                if (!pack.equals(name)) {
                    if (!first) buf.append(':');
                    first = false;
                    buf.append(pack);
                }
            }
            ed.putString("levelpacks", buf.toString());
            ed.commit();
            GameApplication.getInstance().refreshLevelList();
        }
    }

    /**
     * A missing code counts as 0; Integer and Long are accepted, a Long narrowed by an int cast so
     * 7L gives 7, and any other type throws.
     */
    int responseCode(Intent intent) {
        Object raw = intent.getExtras().get("RESPONSE_CODE");
        int response = 0;
        if (raw == null) {
            response = 0;
        } else if (raw instanceof Integer) {
            response = (Integer)raw;
        } else if (raw instanceof Long) {
            response = (int)(long)((Long)raw);
        } else throw new RuntimeException("Unexpected type for intent response code: "
                + raw.getClass().getName());
        return response;
    }

    /**
     * Same rules as the Intent overload, reading the bundle directly.
     */
    int responseCode(Bundle bundle) {
        Object raw = bundle.get("RESPONSE_CODE");
        int response = 0;
        if (raw == null) {
            response = 0;
        } else if (raw instanceof Integer) {
            response = (Integer)raw;
        } else if (raw instanceof Long) {
            response = (int)(long)((Long)raw);
        } else throw new RuntimeException("Unexpected type for bundle response code: "
                + raw.getClass().getName());
        return response;
    }

    /**
     * Shares the monitor with parseLevelPacks, so the lookup sees a fully swapped set.
     */
    public synchronized PackInfo packByName(String name) {
        return packsByName.get(name);
    }

    public Set<String> installedPacks() {
        String levelPacks = prefs.getString("levelpacks", "");
        // A fresh mutable set on every call, so callers may remove names from it freely.
        Set<String> packSet = new HashSet<String>(Arrays.asList(levelPacks.split(":")));
        /* An empty list splits into one empty name, which is the files directory itself. */
        packSet.remove("");
        return packSet;
    }

    /**
     * Under the monitor, either applies adRatio at once or, while startup is pending, stores the
     * app for the download thread to apply after its fetch; only the last app stored before then
     * is applied.
     */
    public synchronized void setApp(SydaRexFreeApplication app) {
        if (startupPending)
            pendingApp = app;
        else
            app.setAdRatio(adRatio);
    }

    public void onPurchaseResult(String name, Intent intent, PurchaseActivity activity)
    {
        // A non-zero code or missing data or signature returns below without showing progress.
        int response = responseCode(intent);

        String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = intent.getStringExtra("INAPP_DATA_SIGNATURE");

        if (response != 0 ||
                purchaseData == null ||
                signature == null) {
            return;
        }

        Log.d("de3d", "purchase: " + name);
        Log.d("de3d", "signature received");

        activity.showProgress();
        // Verification and download run on a PurchaseThread while the activity shows progress.
        PurchaseThread t = new PurchaseThread(this, name, purchaseData, signature, activity);
        t.start();
    }

    public void startPurchaseCheck(String name, PurchaseActivity activity)
    {
        activity.showProgress();
        // The pack check runs on a FreePackThread after progress is shown.
        FreePackThread t = new FreePackThread(this, name, activity);
        t.start();
    }

    public boolean startBuy(String packName, PurchaseActivity activity, int requestCode)
    {
        com.a.a.a.a billingService;

        // Copied under the monitor so the remote calls below run without holding it.
        synchronized (this) {
            billingService = this.billingService;
        }
        // False here means billing is not connected.
        if (billingService == null) return false;
        // Example: pack "castle" gives SKU "sydarex.levels.castle".
        String sku = "sydarex.levels." + packName;

        try {
            Bundle buyIntentBundle = billingService.a(3, application.getPackageName(), sku, "inapp", "foobar");
            int response = responseCode(buyIntentBundle);

            Log.d("de3d", "buy intent response: " + response);
            switch (response) {
            case 0: {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Without a pending intent there is nothing to launch, so the buy is reported as
                // not started.
                if (pendingIntent == null) return false;
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                break;
            }
            case 7: {
                /* ITEM_ALREADY_OWNED */
                activity.showProgress();
                // The pack is checked on a PackCheckThread while progress is shown.
                PackCheckThread t = new PackCheckThread(this, packName, activity);
                t.start();
                break;
            }
            default:
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            return false;
        }
        // True means a purchase flow or a check was started, not that the pack is installed.
        return true;
    }

    /**
     * Posts the pack name, purchase data and signature as a form and installs the reply through
     * downloadPack with the content-type check on, using the list's digest for that name.
     */
    public boolean verifyPurchase(String name, String purchaseData, String signature) {
        try {
            HttpPost httpPost = new HttpPost("https://www.levelserver.example/iap/download.php");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("purchase", purchaseData));
            nameValuePairs.add(new BasicNameValuePair("signature", signature));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            PackInfo pack = packsByName.get(name);

            return downloadPack(name, pack.md5, httpPost, true);
        } catch (UnsupportedEncodingException encodingException) {
            Log.e("de3d", encodingException.getMessage());
        }
        // Reached only when the form cannot be encoded; otherwise downloadPack's result is
        // returned.
        return false;
    }

    /**
     * Downloads a pack and installs it if its MD5 matches. Returns whether
     * the pack was installed.
     */
    public boolean downloadPack(String name, String md5, HttpUriRequest request, boolean checkContentType) {
        try {
            HttpResponse response = httpClient.execute(request);
            Log.e("de3d", "Status: " + response.getStatusLine().getStatusCode());
            Log.e("de3d", "Content-type: " + response.getEntity().getContentType());
            Log.e("de3d", "Content-length: " + response.getEntity().getContentLength());

            // Both conditions must hold; with checkContentType false any 200 body is accepted and
            // the digest alone decides.
            if (response.getStatusLine().getStatusCode() == 200 &&
                    (!checkContentType ||
                     response.getEntity().getContentType().getValue().equals("application/x-sydarex-levelpack"))) {
                HttpEntity entity = response.getEntity();
                // All packs share one temp file name, and the rename into place happens only after
                // the digest matches.
                FileOutputStream fs = application.openFileOutput("tmppack", Context.MODE_PRIVATE);
                try {
                    entity.writeTo(fs);
                } finally {
                    fs.close();
                }

                String receivedMd5 = fileMd5("tmppack");
                if (receivedMd5.equals(md5)) {
                    File out = application.getFileStreamPath("tmppack");
                    File target = application.getFileStreamPath(name);
                    out.renameTo(target);
                    synchronized (this) {
                        PackInfo pack = packsByName.get(name);
                        // owned is set under the monitor, which restorePurchases also holds while
                        // it reads and writes pack flags.
                        if (pack != null) pack.owned = true;
                    }

                    /* Register the pack immediately. */
                    addPackToPrefs(name);

                    return true;
                }

            } else {
                response.getEntity().writeTo(System.out);
                System.out.println("\n");
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
            }

        } catch (IOException e) {
            // Errors are logged and the method reports false.
            Log.e("de3d", e.getMessage());
        }
        return false;
    }
}
