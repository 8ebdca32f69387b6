/*
 * The main game screen. onCreate builds the GameView, and with it the engine, registers with the
 * application, and then installs a Bluetooth net backend and any saved engine state under the
 * application lock. Pausing pauses the GL view and saves persistent state. The back key is queued
 * to the GL thread, and menu items go to the renderer. Three request codes route results:
 * purchases go to PurchaseUi, a chosen device or its absence goes to the net backend, and the
 * answer to the enable-Bluetooth request decides between listening again and reporting failure.
 */
package com.sydarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sydarex.free.R;

public class SydaRexActivity extends Activity {
    /**
     * onActivityResult tells results apart by these codes; sharing the value 1 with
     * PurchaseActivity.REQUEST_BUY causes no clash, because each activity receives only the
     * results of its own requests.
     */
    static final int REQUEST_PURCHASE = 1;
    static final int REQUEST_DEVICE = 2;
    static final int REQUEST_ENABLE_BLUETOOTH = 3;
    /**
     * Bundle key under which the engine's state bytes survive recreation, for example through
     * refresh.
     */
    private static final String STATE_KEY = "com.sydarex.engineState";

    GameView gameView;
    BluetoothNetBackend netBackend;
    final PurchaseUi purchaseUi = new PurchaseUi(this);
    /**
     * Stays null until setAdProvider is called, which ShowAdTask checks.
     */
    Callback adProvider = null;
    /**
     * Mirrors the engine's in-game flag, which decides whether undo and restart appear in the
     * menu.
     */
    private boolean inGame = false;

    final Runnable showAdTask = new ShowAdTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new GameView(this);
        setContentView(gameView);
        GameApplication app = GameApplication.getInstance();
        // The application gets this activity before the backend exists; in the free application,
        // this also applies an ad ratio that is already known.
        app.setActivity(this);
        netBackend = new BluetoothNetBackend(this);
        synchronized (app) {
            gameView.engine.SetNetBackend(netBackend);
            // Engine state is restored only when the bundle holds it, so a first launch starts
            // fresh.
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_KEY)) {
                gameView.engine.SetStateData(savedInstanceState.getByteArray(STATE_KEY));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Not in onCreate: the billing service the host offers is looked up when the downloader starts.
        LevelDownloader.getInstance((SydaRexFreeApplication) getApplication());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByteArray(STATE_KEY, gameView.renderer.getStateData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL thread is paused first; the save then takes the same application lock that other
        // users of the engine take.
        gameView.onPause();
        synchronized (GameApplication.getInstance()) {
            gameView.engine.SavePersistentState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the backend's status listening before the activity unregisters from the
        // application.
        netBackend.stopListenStatus();
        GameApplication.getInstance().clearActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, so the default back handling does not run; the
            // engine decides what back means.
            gameView.queueEvent(new BackButtonTask(gameView));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // String resource ids double as item ids, which is why onOptionsItemSelected compares
        // against R.string values.
        menu.add(Menu.NONE, R.string.undo, Menu.NONE, R.string.undo);
        menu.add(Menu.NONE, R.string.restart_level, Menu.NONE, R.string.restart_level);
        menu.add(Menu.NONE, R.string.level_choice, Menu.NONE, R.string.level_choice);
        menu.add(Menu.NONE, R.string.preferences, Menu.NONE, R.string.preferences);
        menu.add(Menu.NONE, R.string.tutorial, Menu.NONE, R.string.tutorial);
        return true;
    }

    /** Undo and restart make sense only inside a level. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.string.undo).setVisible(inGame);
        menu.findItem(R.string.restart_level).setVisible(inGame);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.string.undo) gameView.renderer.undo();
        else if (id == R.string.restart_level) gameView.renderer.restartLevel();
        else if (id == R.string.level_choice) gameView.renderer.presentLevelChoice();
        else if (id == R.string.preferences) gameView.renderer.showPreferences();
        else if (id == R.string.tutorial) gameView.renderer.showTutorial();
        else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PURCHASE) {
            purchaseUi.onResult(resultCode, data);
        } else if (requestCode == REQUEST_DEVICE) {
            // BluetoothChooser answers with result code 1, not RESULT_OK (-1); any other result,
            // including a cancel with no data, counts as no connection.
            if (resultCode == 1 && data != null) {
                netBackend.connectTo(data.getParcelableExtra("device"));
            } else {
                netBackend.reportNoConnection();
            }
        } else if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            // If the user agrees to enable Bluetooth, listening restarts instead of the chooser
            // opening.
            if (resultCode == RESULT_OK) {
                netBackend.restartListening();
            } else {
                netBackend.notifyConnectFailed();
            }
        }
    }

    void setGameFlag(boolean flag) {
        // Only a real change invalidates the menu, so repeated page switches that keep the same
        // flag cost nothing.
        if (flag != inGame) {
            inGame = flag;
            new OptionsMenuInvalidator(this).invalidateMenu();
        }
    }

    void setAdProvider(Callback provider) {
        adProvider = provider;
    }

    /** The graphics settings changed: the activity is built anew. */
    void refresh() {
        // recreate goes through onSaveInstanceState, so the engine state is carried into the new
        // onCreate.
        recreate();
    }

    void fetchLevelList() {
        // The download runs on its own thread, so the UI thread is not blocked.
        new LevelDownloadThread(LevelDownloader.getInstance((SydaRexFreeApplication) getApplication()), true).start();
    }

    void purchase(String packName, String sku) {
        purchaseUi.start(packName);
    }

    void startGame() {
        // Undoes the hiding done by PurchaseUi.start.
        gameView.setVisibility(View.VISIBLE);
        gameView.setContinuousRendering(true);
    }

    void openMarketPage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        new IntentFlagHelper(this).setIntentFlags(intent);
        startActivity(intent);
    }

    void showDeviceList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth: the user is told, and the engine gets
        // a no-connection report at once.
        if (adapter == null) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.no_bluetooth)
                .setPositiveButton(android.R.string.ok, new NoOpDialogListener(this))
                .show();
            netBackend.reportNoConnection();
        } else if (adapter.isEnabled()) {
            startActivityForResult(new Intent(this, BluetoothChooser.class), REQUEST_DEVICE);
        } else {
            requestEnableBluetooth();
        }
    }

    void requestEnableBluetooth() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
    }
}
