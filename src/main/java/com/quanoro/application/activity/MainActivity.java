/*
 * Runs the scanning screen. It asks for camera permission or builds a barcode detector and camera
 * source, fits the preview to 9:16, and starts or tears down the camera as the preview surface
 * comes and goes; detections go to BarcodeResultProcessor. A "PLUS_VERSION" flag read from
 * AppConfig decides the barcode formats, the badges, the menu items, the upgrade prompt and
 * whether the exit dialog carries a banner ad. Back gestures start an in-app review request whose
 * completion leads to the exit dialog, whose OK handlers finish the screen. The static handle*
 * methods carry the work of the small listener classes, and the network monitor built in onCreate
 * is registered in onResume and unregistered in onPause.
 */
package com.quanoro.application.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.PopupMenu;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.quanoro.application.AppManager;
import com.quanoro.application.AppResourceIds;
import com.quanoro.application.BaseActivity;
import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.quanoro.application.databinding.ActivityMainBinding;
import com.quanoro.application.network.NetworkMonitorUtil;
import com.quanoro.application.packagemanager.InstallerCheck;
import com.quanoro.application.packagemanager.PackageCheck;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.vision.BarcodeDecoder;
import com.google.android.gms.internal.vision.BarcodeDetectorOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.FormError;

import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity extends BaseActivity {

private ActivityMainBinding binding;
/**
 * Set only when the decoder has a reader. The surface callbacks that use it are added in that same
 * branch, after the assignment, so they never see it null.
 */
private CameraSource cameraSource;
/**
 * Null until initCheckNetwork runs in onCreate, which is why onResume and onPause check it.
 */
private NetworkMonitorUtil networkMonitor;
private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
/**
 * The activity itself, exposed so the listener classes and static handlers can build dialogs and
 * intents through activity.context.
 */
final Context context = this;
/**
 * Built on first use by getReviewManager, which first happens on a back gesture.
 */
private final Lazy<ReviewManager> reviewManager;

public MainActivity() {
    // Lazily creates the review manager on the application context
    final class ReviewManagerInitializer extends Lambda<ReviewManager> implements Function0<ReviewManager> {
        @Override
        public final ReviewManager invoke() {
            Context context = MainActivity.this;
            Context applicationContext = context.getApplicationContext();
            Context reviewContext = applicationContext != null ? applicationContext : context;
            return ReviewManagerFactory.create(reviewContext);
        }

        public ReviewManagerInitializer() {
            // Arity 0 for the Kotlin Lambda base, matching Function0.
            super(0);
        }
    }
    ReviewManagerInitializer initializer = new ReviewManagerInitializer();
    reviewManager = LazyKt.lazy(initializer);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so the mode is set ahead of any content being inflated.
    RotationMode.INSTANCE.setMobileMode(this);
    super.onCreate(savedInstanceState);
    // Any exception in the setup below ends in the crash dialog instead of leaving onCreate. The
    // steps after the failure are skipped, which can leave fields such as networkMonitor unset.
    try {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each creation starts with the flag cleared, so a value left true from before this screen
        // existed cannot block result dialogs.
        AppConfig.INSTANCE.initSaveBoolean("result_dialog", false);

        // Request code 1 must match the check in onRequestPermissionsResult. The screen stays open,
        // so a grant there builds the camera source.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else createCameraSource();
        binding.generateBtn.setOnClickListener(new MainClickListener(this, 0));
        binding.plusLogo.setOnClickListener(new MainClickListener(this, 1));
        binding.plusNotActive.setOnClickListener(new MainClickListener(this, 2));
        binding.actionMore.setOnClickListener(new MainClickListener(this, 3));

        // initCheckNetwork has to run in onCreate so the monitor already exists when onResume
        // registers it.
        initCheckNetwork();
        initCheckInstaller();
        initPlusChecker();
        initPlusVersionUpgradeDialog();

        // On TIRAMISU and later, back goes through the platform back-invoked callback. Before that
        // it goes through the AndroidX dispatcher with an enabled callback. Both start the review
        // popup, so back never closes the screen directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
				OnBackInvokedDispatcher.PRIORITY_DEFAULT,
				() -> handleBackInvoked(this));
		else getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						googlePlayReviewPopup();
					}
				});
    } catch (Exception e) {
        CrashDialog.INSTANCE.initDialog(this);
    }
}

private void createCameraSource() {
    boolean isPlus = AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false);
    int barcodeFormats;
    // Plus users get every format here, everyone else QR codes only. The value goes into the options.
    if (!isPlus) barcodeFormats = Barcode.QR_CODE;
    else barcodeFormats = Barcode.ALL_FORMATS;
    BarcodeDetectorOptions detectorOptions = new BarcodeDetectorOptions();
    detectorOptions.barcodeFormats = barcodeFormats;
    // The decoder is built from the options and the detector wraps it. The processor attached at
    // the end of this method receives the detector's results.
    BarcodeDecoder barcodeDecoder = new BarcodeDecoder(context, detectorOptions);
	BarcodeDetector barcodeDetector = new BarcodeDetector(barcodeDecoder);

    // When getReader() returns null no camera source is built and only the error message is shown.
    if (barcodeDecoder.getReader() == null) {
        // A positive Snackbar duration is in milliseconds, so 100000 keeps the message up for 100
        // seconds.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), getString(AppResourceIds.string.error_camera), 100000);
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
        snackbar.show();
    } else {
        // The source is configured by writing its fields directly: autofocus on, a requested 3840
        // by 2160 preview at 30 fps, and a frame-processing runnable bound to barcodeDetector.
        CameraSource source = new CameraSource();
        if (context == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        source.context = context;
        source.autoFocusEnabled = true;
        source.requestedPreviewWidth = 3840;
        source.requestedPreviewHeight = 2160;
        source.requestedFps = 30.0F;
        source.frameProcessor = new CameraSource.FrameProcessingRunnable(source, barcodeDetector);
        cameraSource = source;
        // The camera starts only once the preview surface exists and stops when the surface goes
        // away, so its lifetime follows the SurfaceView rather than onResume and onPause.
        binding.cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					int newWidth, newHeight;
					int screenWidth = getResources().getDisplayMetrics().widthPixels;
					int screenHeight = getResources().getDisplayMetrics().heightPixels;
					// Fit the preview into a 9:16 area
					float desiredAspectRatio = 9f / 16f;
					float screenAspectRatio = (float) screenWidth / screenHeight;
					// Example: a 1080 by 2400 screen has ratio 0.45, which is not above 0.5625, so
					// the else branch gives 1080 by (int)(1080 / 0.5625) = 1920. A 1200 by 1920
					// screen has ratio 0.625, so the width becomes (int)(1920 * 0.5625) = 1080 and
					// the height stays 1920.
					if (screenAspectRatio > desiredAspectRatio) {
						newWidth = (int) (screenHeight * desiredAspectRatio);
						newHeight = screenHeight;
					} else {
						newWidth = screenWidth;
						newHeight = (int) (screenWidth / desiredAspectRatio);
					}
					// The container and the SurfaceView get the same size, and requestLayout makes
					// the changed params take effect.
					binding.cameraArea.getLayoutParams().width = newWidth;
					binding.cameraArea.getLayoutParams().height = newHeight;
					binding.cameraView.getLayoutParams().width = newWidth;
					binding.cameraView.getLayoutParams().height = newHeight;
					binding.cameraArea.requestLayout();
					binding.cameraView.requestLayout();
					try {
						// Permission is checked again because it can be revoked after the source
						// was built. A request here reports back through code 1 to
						// onRequestPermissionsResult. Exceptions from start are only printed.
						if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        else cameraSource.start(holder);
                    } catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					// The locks are taken in the order cameraLock, then the frame processor's
					// lock, and the camera is released while cameraLock is still held.
					synchronized (cameraSource.cameraLock) {
						CameraSource.FrameProcessingRunnable frameProcessor = cameraSource.frameProcessor;
						synchronized (frameProcessor.lock) {
							// Clearing active and calling notifyAll wakes any waiting frame thread, so
							// the join below can return.
							frameProcessor.active = false;
							frameProcessor.lock.notifyAll();
						}
						// The join waits for the frame thread to finish before the camera is
						// released. An interrupt is only logged, and the thread reference is
						// cleared either way.
						Thread processingThread = cameraSource.processingThread;
						if (processingThread != null) {
							try {
								processingThread.join();
							} catch (InterruptedException e) {
								Log.d("CameraSource", "Frame processing thread interrupted on release.");
							}
							cameraSource.processingThread = null;
						}
						// Preview and the buffer callback stop first so no further frames are
						// delivered. Then both preview targets are cleared; a failure there is
						// logged and release still goes ahead.
						if (cameraSource.camera != null) {
							cameraSource.camera.stopPreview();
							cameraSource.camera.setPreviewCallbackWithBuffer(null);
							try {
								cameraSource.camera.setPreviewTexture(null);
								cameraSource.camera.setPreviewDisplay(null);
                            } catch (Exception e) {
                                Log.e("CameraSource", "Failed to clear camera preview: " + e);
                            }
                            Preconditions.checkNotNull(cameraSource.camera);
                            cameraSource.camera.release();
                            cameraSource.camera = null;
                        }
                        // The buffer map is emptied together with the released camera.
                        cameraSource.bytesToByteBuffer.clear();
                    }
                }
            });
        // The result processor is swapped in under processorLock. Any earlier processor is
        // released first, so the detector holds one processor at a time.
        Detector.Processor<Barcode> detectionProcessor = new BarcodeResultProcessor(this);

        synchronized (barcodeDetector.processorLock) {
            Detector.Processor<Barcode> old = barcodeDetector.processor;
            if (old != null) old.release();
            barcodeDetector.processor = detectionProcessor;
        }
    }
}

private void exitPopupDialog() {
    // Non-plus users get the exit dialog with a banner ad layout. Plus users get the same title
    // and buttons without it.
    boolean value = AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false);
    if (!value) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context);
        View view = getLayoutInflater().inflate(AppResourceIds.layout.dialog_exit_banner, null);

        dialog.setTitle(getString(AppResourceIds.string.exit_dialog_title));
        dialog.setView(view);
        dialog.setCancelable(true);
		dialog.setNegativeButton(getString(AppResourceIds.string.exit_dialog_cancel), new DialogClickDispatcher(7));
		dialog.setPositiveButton(getString(AppResourceIds.string.exit_dialog_ok), new MainDialogClickListener(this, 1));

        AdView mAdView = view.findViewById(AppResourceIds.id.exit_banner);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad is requested only if the layout contains the banner view; the dialog is shown
        // either way.
        if (mAdView != null) mAdView.loadAd(adRequest);
        dialog.show();
    } else {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context);
        dialog.setTitle(getString(AppResourceIds.string.exit_dialog_title));
        dialog.setCancelable(true);
        dialog.setNegativeButton(AppResourceIds.string.exit_dialog_cancel, new DialogClickDispatcher(8));
        dialog.setPositiveButton(AppResourceIds.string.exit_dialog_ok, new MainDialogClickListener(this, 2));

        dialog.show();
    }
}

public static final void handleExitDialogCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
}

/**
 * OK finishes the activity. The dialog and button index are unused, as in the other small handlers
 * here.
 */
public static final void handleExitDialogOk(MainActivity activity, DialogInterface dialog, int which) {
    activity.finish();
}

public static final void handleExitPlusDialogCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
}

public static final void handleExitPlusDialogOk(MainActivity activity, DialogInterface dialog, int which) {
    activity.finish();
}

private final ReviewManager getReviewManager() {
    return reviewManager.getValue();
}

private void googlePlayReviewPopup() {
    // requestReviewFlow is asynchronous, and handleReviewRequestComplete continues once it
    // completes.
    Task<ReviewInfo> request = getReviewManager().requestReviewFlow();

	request.addOnCompleteListener(new MainResultListener(this, 1));
}

public static final void handleReviewRequestComplete(MainActivity activity, Task task) {
    // On success the review flow is launched, and its completion goes on to the exit dialog. On
    // failure the exit dialog opens at once.
    if (task.isSuccessful()) {
        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        Task<Void> flow = activity.getReviewManager().launchReviewFlow(activity, reviewInfo);
        flow.addOnCompleteListener(new MainResultListener(activity, 0));
    } else {
        activity.exitPopupDialog();
    }
}

public static final void handleReviewFlowComplete(MainActivity activity, Task task) {
    // The task result is ignored, so the exit dialog opens whether the review flow succeeded or
    // failed.
    activity.exitPopupDialog();
}

private final void initCheckInstaller() {
    // Installer checks run only when the isPlayStore flag is set and the device is not an
    // emulator.
    boolean playStore = AppConfig.INSTANCE.initGetBoolean("isPlayStore", false);
    if (playStore && !DeviceType.INSTANCE.isEmulator()) {
        InstallerCheck.INSTANCE.getInstallerName(this);
        InstallerCheck.INSTANCE.getRootInstallerName(this);
    }
}

private void initCheckNetwork() {
    NetworkMonitorUtil networkMonitor = new NetworkMonitorUtil(context);
	// The callback is set here, before onResume calls register. Each result is posted to the UI
	// thread by NetworkResultHandler.
	networkMonitor.setResult(new NetworkResultHandler(this));
    this.networkMonitor = networkMonitor;
}

/**
 * Called from onCreate, onResume, onPause and onDestroy, so the badges catch up with changes made
 * while another screen was in front.
 */
private final void initPlusChecker() {
    // The non-short-circuit | always queries both package names, and the not-active badge shows
    // when either package is installed. A true PLUS_VERSION flag then overrides this: the logo
    // shows and the badge hides. Example: package installed and flag false gives badge visible and
    // logo gone.
    if (PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getPlus_package(), getPackageManager()) | PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), getPackageManager())) binding.plusNotActive.setVisibility(View.VISIBLE);
    else binding.plusNotActive.setVisibility(View.GONE);

    boolean usePlus = AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false);
    if (usePlus) {
        binding.plusLogo.setVisibility(View.VISIBLE);
        binding.plusNotActive.setVisibility(View.GONE);
    } else binding.plusLogo.setVisibility(View.GONE);
}

private void initPlusVersionUpgradeDialog() {
    boolean value = AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false);
    if (value) return;

    Random random = new Random();
    // nextInt(2) returns 0 or 1, so non-plus users see the prompt on about half of the creations.
    // setCancelable(false) means it can only be closed with its buttons.
    int randomNumber = random.nextInt(2);

    if (randomNumber == 0) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context);
        dialog.setTitle(getString(AppResourceIds.string.app_name_plus));
        dialog.setMessage(getString(AppResourceIds.string.plus_version_txt));
        dialog.setCancelable(false);
        dialog.setNegativeButton(getString(AppResourceIds.string.close_btn), new DialogClickDispatcher(6));
        dialog.setPositiveButton(getString(AppResourceIds.string.action_plus), new MainDialogClickListener(this, 0));
        dialog.show();
    }
}

public static final void handleUpgradeDialogClose(DialogInterface dialog, int which) {
    dialog.dismiss();
}

public static final void handleUpgradeDialogAction(MainActivity activity, DialogInterface dialog, int which) {
    // The dialog is dismissed before PlusActivity starts, and this screen stays open beneath it.
    dialog.dismiss();
    activity.startActivity(new Intent(activity.context, PlusActivity.class));
}

public static final void handleGenerateClick(MainActivity activity, View view) {
    // finish() after starting GenerateActivity means this screen is not left beneath the
    // generator.
    activity.startActivity(new Intent(activity.context, GenerateActivity.class));
    activity.finish();
}

public static final void handlePlusLogoClick(MainActivity activity, View view) {
    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity.context);
    dialog.setIcon(AppResourceIds.drawable.ic_plus_logo);
    dialog.setTitle(activity.getString(AppResourceIds.string.app_name_plus));
    dialog.setMessage(activity.getString(AppResourceIds.string.plus_dialog_msg));
    dialog.setCancelable(true);
    dialog.setNegativeButton(activity.getString(AppResourceIds.string.plus_dialog_dissmis), new DialogClickDispatcher(10));
    dialog.show();
}

public static final void handlePlusDialogDismiss(DialogInterface dialog, int which) {
    dialog.dismiss();
}

public static final void handlePlusNotActiveClick(MainActivity activity, View view) {
    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity.context);
    dialog.setIcon(AppResourceIds.drawable.ic_plus_not_active);
    dialog.setTitle(activity.getString(AppResourceIds.string.plus_dialog_activate_title));
    dialog.setMessage(activity.getString(AppResourceIds.string.plus_dialog_activate_msg));
    dialog.setCancelable(true);
    dialog.setNegativeButton(activity.getString(AppResourceIds.string.plus_dialog_dissmis), new DialogClickDispatcher(9));
    dialog.show();
}

public static final void handlePlusNotActiveDialogDismiss(DialogInterface dialog, int which) {
    dialog.dismiss();
}

public static final void handleActionMoreClick(MainActivity activity, View view) {
    activity.showPopupMenu();
}

public static final void handleBackInvoked(MainActivity activity) {
    activity.googlePlayReviewPopup();
}

private void showPopupMenu() {
    // The menu is anchored to the action_more view with a no-color popup style. requireViewById
    // throws if that id is missing.
    PopupMenu popupMenu = new PopupMenu(context, requireViewById(AppResourceIds.id.action_more), 0, 0, AppResourceIds.style.Widget_App_PopupMenu_NoColor);
    popupMenu.inflate(AppResourceIds.menu.activity_toolbar_menu);
    MenuItem consentItem = popupMenu.getMenu().findItem(AppResourceIds.id.action_consent_settings);
    MenuItem upgradeItem = popupMenu.getMenu().findItem(AppResourceIds.id.action_upgrade);
    // Stored in the field so handlePopupMenuItemClick can use it. The consent item exists only in
    // this menu, so the field is set before that branch can run.
    googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.Companion.getInstance(context);

    // The upgrade item is hidden when either plus package is installed.
    if (PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getPlus_package(), getPackageManager()) | PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), getPackageManager()))
        upgradeItem.setVisible(false);
    else
        upgradeItem.setVisible(true);

    // Plus users never see the consent item. Other users see it only when the consent manager
    // reports that privacy options are required.
    boolean isPlus = AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false);
    if (isPlus) consentItem.setVisible(false);
    else consentItem.setVisible(googleMobileAdsConsentManager.isPrivacyOptionsRequired());

    popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
    popupMenu.show();
}

public static final boolean handlePopupMenuItemClick(MainActivity activity, MenuItem item) {
	// The Custom Tabs builder is configured on every click, although only the apps item launches a
	// URL with it.
	CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
	builder.setShowTitle(true);
	builder.setUrlBarHidingEnabled(false);
	builder.setSendToExternalDefaultHandlerEnabled(true);
	builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
	builder.setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_DEFAULT);
	builder.setBookmarksButtonEnabled(true);
	// setToolbarColor ORs the color with 0xFF000000, forcing full alpha. A color with alpha 0x80
	// becomes 0xFF, with RGB unchanged.
	int toolbarColor = ContextCompat.getColor(activity.context, AppResourceIds.color.md_theme_background);
	builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());
	builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM);
	Drawable closeButtonDrawable = AppCompatResources.getDrawable(activity.context, AppResourceIds.drawable.ic_navigate_home);
	// The close icon is tinted to the on-background color and turned into a bitmap at its
	// intrinsic size. If the drawable is missing, the default close button stays.
	if (closeButtonDrawable != null) {
		DrawableCompat.setTint(closeButtonDrawable, ContextCompat.getColor(activity.context, AppResourceIds.color.md_theme_onBackground));
		builder.setCloseButtonIcon(DrawableKt.toBitmap(closeButtonDrawable, closeButtonDrawable.getIntrinsicWidth(), closeButtonDrawable.getIntrinsicHeight(), null));
	}
	// Ids not matched below do nothing, but the item is still marked checked and the click is
	// consumed by returning true.
	int itemId = item.getItemId();
	if (itemId == AppResourceIds.id.action_settings) {
		activity.startActivity(new Intent(activity.context, SettingsActivity.class));
	} else if (itemId == AppResourceIds.id.action_consent_settings) {
		// Depends on the consent manager stored by showPopupMenu. The form's outcome comes back
		// through ConsentResultListener.
		activity.googleMobileAdsConsentManager.showPrivacyOptionsForm(activity, new ConsentResultListener(1, activity));
	} else if (itemId == AppResourceIds.id.action_upgrade) {
		activity.startActivity(new Intent(activity.context, PlusActivity.class));
	} else if (itemId == AppResourceIds.id.action_apps) {
		Uri appsUri = Uri.parse("https://play.google.com/store/apps/dev?id=1000000000000000000");
		builder.build().launchUrl(activity, appsUri);
	}
	item.setChecked(true);
	return true;
}

public static final void handleConsentFormResult(MainActivity activity, FormError consentError) {
    // A null error means the form closed without error, and nothing is shown. Otherwise a
    // non-cancelable dialog with only a cancel button reports the error.
    if (consentError != null) {
        // Handle the error.
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity.context);
        dialog.setTitle(activity.getString(AppResourceIds.string.app_online_dialog_title));
        dialog.setCancelable(false);
        dialog.setNegativeButton(android.R.string.cancel, new DialogClickDispatcher(11));
        dialog.show();
    }
}

public static final void handleConsentErrorDialogCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
}

@Override
public void onDestroy() {
    // This matches the reset in onCreate, so a dialog that is open at teardown cannot leave the
    // flag true.
    initPlusChecker();
    AppConfig.INSTANCE.initSaveBoolean("result_dialog", false);
    super.onDestroy();
}

@Override
public void onPause() {
    initPlusChecker();
    // Pairs with register in onResume. The null check covers an onCreate that failed before
    // initCheckNetwork ran.
    if (networkMonitor != null) networkMonitor.unregister();
    super.onPause();
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the camera request, code 1, is handled. A grant builds the camera source, and anything
    // else shows a 100-second message.
    if (requestCode == 1) {
        // grantResults can be empty when the request is interrupted.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) createCameraSource();
        else {
            Snackbar snackbar = Snackbar.make(binding.getRoot(), getString(AppResourceIds.string.error_camera_perm), 100000);
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
            snackbar.show();
        }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
}

@Override
public void onResume() {
    initPlusChecker();
    if (networkMonitor != null) networkMonitor.register();
    super.onResume();
}
}
