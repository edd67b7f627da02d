/*
 * Robolectric tests for the scanner screen cover scanning into a result dialog and sharing, camera
 * permission, the more menu and its consent entry, the Plus badges and upgrade offer, back through
 * the exit dialog, and the installer and root checks. launch grants or withholds the camera
 * permission before building the activity, and scan pushes a synthetic NV21 frame straight into
 * the CameraSource's frame processor, read by reflection, so detection runs without a camera.
 * Dialogs are found by the text they show, and awaitDialog polls for those a background thread
 * opens. AppConfig flags, the consent requirement and camera info are global, so reset clears
 * them; onSdk28 swaps Build.VERSION.SDK_INT to reach the older API branches.
 */
package com.quanoro.application.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AlertDialog;

import com.quanoro.application.R;
import com.quanoro.application.preferences.AppConfig;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.gms.vision.CameraSource;
import com.google.android.ump.ConsentInformation;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The scanner screen: scan, menu, Plus badges and offer, back, installer check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The shared AppConfig singleton: values written through it persist into later tests unless
     * reset clears them.
     */
    private static final AppConfig CONFIG = AppConfig.INSTANCE;

    @After
    public void reset() {
        CONFIG.initSaveBoolean("PLUS_VERSION", false);
        CONFIG.initSaveBoolean("isPlayStore", false);
        CONFIG.initSaveBoolean("result_dialog", false);
        ConsentInformationImpl.setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED);
        // Without this, the back camera registered by the camera scan test would stay registered
        // for later tests.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void scanQrFromCameraOpensResultAndShares() throws Exception {
        MainActivity a = launch(true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at index 0 so the screen's CameraSource finds one when
        // the surface is created.
        ShadowCamera.addCameraInfo(0, info);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.cameraView)).getFakeSurfaceHolder();
        // Firing surfaceCreated on every registered callback makes the screen start its camera
        // source on the fake holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        CameraSource source = ReflectionHelpers.getField(a, "cameraSource");
        // The key is one of the CameraSource's registered preview buffers; writing the frame into
        // it and invoking the preview callback feeds it through the real frame path on the
        // source's own thread, which is why the dialog is awaited rather than checked at once.
        byte[] buffer = source.bytesToByteBuffer.keySet().iterator().next();
        // The frame is sized to the source's preview width and height so its luminance plane lines
        // up with what the detector reads.
        byte[] frame = frame(BarcodeFormat.QR_CODE, "https://example.org/qr", source.previewWidth, source.previewHeight);
        System.arraycopy(frame, 0, buffer, 0, frame.length);
        shadowOf(source.camera).invokePreviewCallback(buffer);
        Dialog result = awaitDialog(a.getString(R.string.barcode_result_txt));
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        assertEquals("https://example.org/qr", ((TextView) result.findViewById(R.id.result_txt)).getText().toString());

        result.findViewById(R.id.share).performClick();
        // Share starts a chooser wrapping an ACTION_SEND intent whose text is the scanned value.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.org/qr", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void freeUserScansQrOnlyPlusUserEveryFormat() throws Exception {
        String title = RuntimeEnvironment.getApplication().getString(R.string.barcode_result_txt);
        scan(launch(true), BarcodeFormat.CODE_128, "CODE128-42");
        // A free user's CODE_128 scan opens no result dialog; with Plus the same scan shows its
        // text.
        assertNull(dialog(title));
        CONFIG.initSaveBoolean("PLUS_VERSION", true);
        scan(launch(true), BarcodeFormat.CODE_128, "CODE128-42");
        assertEquals("CODE128-42", ((TextView) dialog(title).findViewById(R.id.result_txt)).getText().toString());
    }

    @Test
    public void resultDialogShownOnceUntilDismissed() throws Exception {
        CONFIG.initSaveBoolean("result_dialog", true); // left by an earlier screen; onCreate clears it
        MainActivity a = launch(true);
        // Counting from the dialogs already shown at launch lets the test prove that two scans in
        // a row add just one dialog.
        int before = ShadowDialog.getShownDialogs().size();
        scan(a, BarcodeFormat.QR_CODE, "first");
        scan(a, BarcodeFormat.QR_CODE, "second");
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        shadowOf(getMainLooper()).idle();
        // After the dismissal, the next scan opens a fresh dialog showing the newest text.
        scan(a, BarcodeFormat.QR_CODE, "third");
        assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
        assertEquals("third", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.result_txt)).getText().toString());
    }

    @Test
    public void cameraPermissionDeniedShowsSnackbarGrantedBuildsCamera() {
        // launch(false) does not grant the camera permission, so creation requests it.
        MainActivity a = launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertFalse(a.isFinishing());
        // A denial keeps the activity open, shows the error text and leaves cameraSource null; a
        // later grant builds it.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(a.getWindow().getDecorView()).contains(a.getString(R.string.error_camera_perm)));
        assertNull(ReflectionHelpers.getField(a, "cameraSource"));
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(ReflectionHelpers.getField(a, "cameraSource"));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity a = launch(true);
        PopupMenu menu = openMenu(a);
        assertTrue(menu.getMenu().findItem(R.id.action_upgrade).isVisible());
        // performIdentifierAction runs each item's handler, and each started intent is read in
        // order with getNextStartedActivity.
        menu.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu.getMenu().performIdentifierAction(R.id.action_upgrade, 0);
        assertEquals(PlusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu.getMenu().performIdentifierAction(R.id.action_apps, 0);
        Intent tab = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The apps entry opens a view intent on a store developer page.
        assertTrue(tab.getDataString().startsWith("https://play.google.com/store/apps/dev"));
        // The upgrade entry goes once a Plus app is installed.
        install("com.quanoro.plus");
        // Once a Plus package is installed, the next opening of the menu hides the upgrade entry.
        assertFalse(openMenu(a).getMenu().findItem(R.id.action_upgrade).isVisible());
    }

    @Test
    public void consentEntryFollowsPrivacyOptionsRequirement() {
        MainActivity a = launch(true);
        // The consent entry is hidden while privacy options are not required, shown once they are
        // required for a free user, and hidden again for Plus.
        assertFalse(openMenu(a).getMenu().findItem(R.id.action_consent_settings).isVisible());
        ConsentInformationImpl.setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        PopupMenu menu = openMenu(a);
        assertTrue(menu.getMenu().findItem(R.id.action_consent_settings).isVisible());
        // The stand-in has no privacy options form, so the form reports an error: the error dialog.
        menu.getMenu().performIdentifierAction(R.id.action_consent_settings, 0);
        shadowOf(getMainLooper()).idle();
        Dialog error = dialog(a.getString(R.string.app_online_dialog_title));
        ((AlertDialog) error).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(error.isShowing());
        CONFIG.initSaveBoolean("PLUS_VERSION", true);
        assertFalse(openMenu(a).getMenu().findItem(R.id.action_consent_settings).isVisible());
    }

    @Test
    public void plusBadgesFollowPlusStateAndOpenDialogs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        View logo = a.findViewById(R.id.plus_logo), notActive = a.findViewById(R.id.plus_not_active);
        assertEquals(View.GONE, logo.getVisibility());
        assertEquals(View.GONE, notActive.getVisibility());
        // Either Plus package alone shows the not-active badge after a resume; each one is deleted
        // again so the next is tested on its own.
        for (String plusPackage : new String[]{"com.quanoro.scanner.plus", "com.quanoro.plus"}) {
            install(plusPackage);
            // Pausing and resuming re-runs the screen's resume-time check without rebuilding the
            // activity.
            controller.pause().resume();
            assertEquals(View.VISIBLE, notActive.getVisibility());
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(plusPackage);
        }
        // Tapping the not-active badge opens the activate dialog, and its negative button closes
        // it.
        notActive.performClick();
        clickAndCheckDismissed(dialog(a.getString(R.string.plus_dialog_activate_title)), DialogInterface.BUTTON_NEGATIVE);
        CONFIG.initSaveBoolean("PLUS_VERSION", true);
        controller.pause().resume();
        // With the Plus flag on, the logo shows and the not-active badge hides; tapping the logo
        // opens the Plus dialog.
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, notActive.getVisibility());
        logo.performClick();
        clickAndCheckDismissed(dialog(a.getString(R.string.plus_dialog_msg)), DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void upgradeOfferOnHalfTheFreeLaunches() {
        String offer = RuntimeEnvironment.getApplication().getString(R.string.plus_version_txt);
        int offered = 0, launches = 0;
        // nextInt(2) == 0 draws the offer: launch until both outcomes and both buttons were seen.
        while ((offered < 2 || offered == launches) && launches < 60) {
            MainActivity a = launch(true);
            launches++;
            Dialog dialog = dialog(offer);
            if (dialog == null) continue;
            // offered++ == 0 holds only for the first offer, which gets the negative button; later
            // offers get the positive button.
            clickAndCheckDismissed(dialog, offered++ == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
            Intent next = shadowOf(a).getNextStartedActivity();
            // After the post-increment, offered is 1 just after the first offer, so nothing is
            // expected to start then, and PlusActivity is expected after later ones.
            assertEquals(offered == 1 ? null : PlusActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
        // Worked example: launch 1 without an offer, launch 2 offers (negative), launch 3 offers
        // (positive) gives offered 2 and launches 3, so the loop ends and this holds.
        assertTrue(offered >= 2 && offered < launches);
        CONFIG.initSaveBoolean("PLUS_VERSION", true);
        // With Plus, ten launches in a row never show the offer.
        for (int i = 0; i < 10; i++) {
            launch(true);
            assertNull(dialog(offer));
        }
    }

    @Test
    public void backAsksForReviewThenExitDialogOkFinishes() throws Exception {
        // Android calls the OnBackInvokedCallback only when the manifest enables it.
        Properties config = new Properties();
        // The test config resource names the merged manifest file; reading it tells whether the
        // app opts into back callbacks.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))));
        ShadowApplication.setEnableOnBackInvokedCallback(manifest.contains("android:enableOnBackInvokedCallback=\"true\""));
        backLeadsToExitDialog(a -> {
            // The top OnBackInvokedCallback is reached through the view root's dispatcher by
            // reflection and invoked, as the system does on back.
            Object dispatcher = ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getViewRootImpl(), "getOnBackInvokedDispatcher");
            ((OnBackInvokedCallback) ReflectionHelpers.callInstanceMethod(dispatcher, "getTopCallback")).onBackInvoked();
        });
    }

    @Test
    public void backBeforeApi33GoesThroughOnBackPressedDispatcher() throws Exception {
        // With SDK 28 reported, back goes through the OnBackPressedDispatcher instead of an
        // OnBackInvokedCallback.
        onSdk28(() -> backLeadsToExitDialog(a -> a.getOnBackPressedDispatcher().onBackPressed()));
    }

    @Test
    public void installerAndRootChecksRunWhenIsPlayStoreIsSet() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String title = RuntimeEnvironment.getApplication().getString(R.string.installer_error_title);
        // With a non-store installer, no check runs until isPlayStore is set; after that, the
        // installer error dialog appears and its positive button finishes the activity.
        shadowOf(pm).setInstallSourceInfo("com.quanoro.scanner", "org.example.store", "org.example.store");
        launch(true);
        assertNull(dialog(title));
        CONFIG.initSaveBoolean("isPlayStore", true);
        MainActivity a = launch(true);
        clickAndCheckDismissed(dialog(title), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // com.android.vending is the Play Store package, so with it as installer no installer
        // dialog shows; the package installed next makes the root check show its own error dialog,
        // which also finishes.
        shadowOf(pm).setInstallSourceInfo("com.quanoro.scanner", "com.android.vending", "com.android.vending");
        launch(true);
        assertNull(dialog(title));
        install("eu.chainfire.supersu");
        a = launch(true);
        clickAndCheckDismissed(dialog(a.getString(R.string.installer_root_error_title)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void installerCheckBeforeApi30ReadsInstallerPackageName() throws Exception {
        onSdk28(() -> {
            CONFIG.initSaveBoolean("isPlayStore", true);
            String title = RuntimeEnvironment.getApplication().getString(R.string.installer_error_title);
            // Before API 30 the check reads the installer package name instead of the install
            // source info.
            RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.quanoro.scanner", "org.example.store");
            launch(true);
            assertNotNull(dialog(title));
            RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.quanoro.scanner", "com.android.vending");
            launch(true);
            // Only one matching dialog is still showing, the one from the first launch, so the
            // second launch with the store installer added none.
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(title)).count());
        });
    }

    /** Runs a case on SDK 35 with the version that the code reads set to 28 (the API branches). */
    private static void onSdk28(ThrowingRunnable run) throws Exception {
        // SDK_INT is overwritten by reflection, and the finally block puts 35 back even if the
        // case fails, so later tests see the runner's SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            run.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * Like Runnable but allowed to throw, so a case can pass checked exceptions through onSdk28.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** Back, then (Play review is not on this device: the request fails) the exit dialog; OK finishes. */
    private static void backLeadsToExitDialog(Consumer<MainActivity> back) throws Exception {
        // Runs as a free and then as a Plus user; only the free user's exit dialog holds
        // exit_banner.
        for (boolean plus : new boolean[]{false, true}) {
            CONFIG.initSaveBoolean("PLUS_VERSION", plus);
            MainActivity a = launch(true);
            back.accept(a);
            Dialog exit = awaitDialog(a.getString(R.string.exit_dialog_title));
            // Back alone never finishes; only the exit dialog's positive button does.
            assertFalse(a.isFinishing());
            assertEquals(!plus, exit.findViewById(R.id.exit_banner) != null);
            clickAndCheckDismissed(exit, DialogInterface.BUTTON_POSITIVE);
            assertTrue(a.isFinishing());
        }
    }

    private static MainActivity launch(boolean camera) {
        // Granting before the build means creation finds the permission already held and builds
        // the camera source instead of requesting it.
        if (camera) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static PopupMenu openMenu(MainActivity a) {
        a.findViewById(R.id.action_more).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** Hands one frame to the screen's detector, as its frame thread does. */
    private static void scan(MainActivity a, BarcodeFormat format, String text) throws Exception {
        CameraSource source = ReflectionHelpers.getField(a, "cameraSource");
        // The 640×480 frame goes to processFrame on the test thread; idling then runs whatever the
        // detector posted to the main looper, such as the result dialog.
        source.frameProcessor.processFrame(frame(format, text, 640, 480), 640, 480);
        shadowOf(getMainLooper()).idle();
    }

    /** An NV21 frame whose luminance plane shows the code, black on white. */
    private static byte[] frame(BarcodeFormat format, String text, int width, int height) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode(text, format, width, height);
        // NV21 is a full-size luminance plane followed by a half-size interleaved chroma plane:
        // for 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the picture has no colour; the loop below then overwrites the
        // first width*height bytes, which are the luminance.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            // A set module becomes luminance 0 (black) and an unset one 255 (white).
            for (int x = 0; x < width; x++) nv21[y * width + x] = code.get(x, y) ? 0 : (byte) 255;
        }
        return nv21;
    }

    private static void clickAndCheckDismissed(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The showing dialog with the text, or null. */
    private static Dialog dialog(String text) {
        // Only dialogs still showing count, so dismissed dialogs from earlier launches are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** Waits for a dialog that a background thread opens through the main thread. */
    private static Dialog awaitDialog(String text) throws InterruptedException {
        // Up to 250 tries 20 ms apart, about five seconds, idling each time so that work posted
        // from the background thread runs.
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            Dialog d = dialog(text);
            if (d != null) return d;
            Thread.sleep(20);
        }
        throw new AssertionError("No dialog with " + text);
    }

    private static String texts(View view) {
        // Concatenates every TextView's text in the tree, one per line, whether shown or not;
        // contains() on the result then matches text inside any single view.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
