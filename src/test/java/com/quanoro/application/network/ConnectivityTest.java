/*
 * Tests the connectivity layer. Network callbacks registered by MainActivity lead a free user to
 * the offline dialog, and an InternetCheckResult given true with a failing probe leads to the
 * ad-blocker dialog. The HTTP probe reports its result on the main thread, and NetworkMonitorUtil
 * reports connection state and transport type. The remote side runs on loopback: a local
 * HttpServer answers 200 on /ok and 404 elsewhere, and a port that was just closed refuses
 * connections. Probes run off the main thread and post their results back, so the tests wait by
 * polling while idling the main looper.
 */
package com.quanoro.application.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanoro.application.AppResourceIds;
import com.quanoro.application.activity.MainActivity;
import com.quanoro.application.activity.PlusActivity;
import com.quanoro.application.preferences.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Connectivity changes lead free users to the offline / ad-blocker dialogs; the probe and monitor under it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    /**
     * Set only by tests that start a server; tearDown stops it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Restores the free-user value for the tests that follow.
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
        // Stops at once with no delay; the field is null when the test started no server.
        if (server != null) server.stop(0);
    }

    @Test
    public void networkLostShowsOnlineDialogWithBuyAndExitForFreeUser() {
        MainActivity activity = startMain();
        // Every registered callback hears about the loss, as every platform listener would.
        for (ConnectivityManager.NetworkCallback callback : callbacks()) callback.onLost(connectivityManager().getActiveNetwork());
        AlertDialog dialog = awaitDialog(AppResourceIds.string.app_online_dialog_title);
        // Drains the activities started so far, so the next read gives only what the positive
        // button starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(PlusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The negative button dismisses the dialog and finishes MainActivity.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plusUserGetsNoDialogOnNetworkChange() {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", true);
        startMain();
        // Records the latest dialog before the change, possibly null, so the test can tell whether
        // another one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        for (ConnectivityManager.NetworkCallback callback : callbacks()) {
            callback.onCapabilitiesChanged(connectivityManager().getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        }
        await(() -> false, 2000); // time for a probe that should not run
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adBlockerDialogWhenGoogleAnswersButAdmobDoesNot() {
        Activity activity = Robolectric.buildActivity(PlusActivity.class).setup().get();
        // The check result is given true directly, and its probe of /missing gets a 404, which
        // leads to the blocker dialog.
        new CheckAppConnection.InternetCheckResult(activity, new URLConnectionTask(startServer() + "/missing")).invoke(true);
        AlertDialog dialog = awaitDialog(AppResourceIds.string.app_blocker_dialog_title);
        // The blocker dialog has no visible positive button; exit is the only choice left.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void probeAnswersOnMainThreadTrueOnlyFor2xx() throws Exception {
        String base = startServer();
        // Binding port 0 on loopback gets a free port; closing the socket right after means
        // connections to that port are refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/ok";
        socket.close();
        List<String> results = new ArrayList<>();
        for (String url : new String[]{base + "/ok", base + "/missing", closed}) {
            new URLConnectionTask(url).checkHttpStatusCode(ok -> {
                // Records whether the callback ran on the main looper, together with the probe
                // result.
                results.add((Looper.myLooper() == getMainLooper()) + ":" + ok);
                return Unit.INSTANCE;
            });
            int size = results.size();
            // Waits for this URL's answer before probing the next, so results stay in URL order.
            await(() -> results.size() > size, 10000);
        }
        // Only the 200 gives true; the 404 and the refused connection both give false, and all
        // three arrive on the main thread.
        assertEquals(Arrays.asList("true:true", "true:false", "true:false"), results);
    }

    @Test
    public void monitorReportsStateAndTypeAndUnregistersOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> reports = new ArrayList<>();
        NetworkMonitorUtil monitor = new NetworkMonitorUtil(context);
        monitor.setResult((connected, type) -> {
            reports.add(connected + " " + type);
            return Unit.INSTANCE;
        });
        // With no default network active, register reports disconnected straight away.
        shadowOf(connectivityManager()).setDefaultNetworkActive(false);
        monitor.register();
        // The monitor's callback is the only one registered in this test.
        ConnectivityManager.NetworkCallback callback = callbacks().get(0);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        callback.onCapabilitiesChanged(null, wifi);
        callback.onCapabilitiesChanged(null, cellular);
        callback.onLost(null);
        // One report for the initial state at register, then one for each callback: Wifi and
        // Cellular from the transport type, and a null type once the network is lost.
        assertEquals(Arrays.asList("false null", "true Wifi", "true Cellular", "false null"), reports);

        monitor.unregister();
        // A second unregister must neither throw nor leave or remove anything more.
        monitor.unregister();
        assertTrue(callbacks().isEmpty());
    }

    private static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity must have registered at least one network callback.
        assertFalse(callbacks().isEmpty());
        return activity;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ConnectivityManager connectivityManager() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static List<ConnectivityManager.NetworkCallback> callbacks() {
        // A copy, so callers can iterate over it while callbacks register or unregister.
        return new ArrayList<>(shadowOf(connectivityManager()).getNetworkCallbacks());
    }

    private String startServer() {
        try {
            // Port 0 picks a free port, and a backlog of 0 uses the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        server.createContext("/ok", exchange -> {
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Waits for background probes, running what they post to the main looper. */
    private static boolean await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Checks, sleeps 20 ms, and runs posted main-looper work, repeating until done or the
        // deadline. The final check gives the outcome, so a completion that lands on the last
        // round still counts.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static AlertDialog awaitDialog(int titleId) {
        String title = RuntimeEnvironment.getApplication().getString(titleId);
        // True only when the latest dialog is an AlertDialog, is showing and has this title; a
        // dialog with another title keeps the wait going.
        BooleanSupplier shown = () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Allows up to 10 s, because the dialog only follows background probes.
        assertTrue("dialog " + title, await(shown, 10000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
