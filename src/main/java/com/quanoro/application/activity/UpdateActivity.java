/*
 * Shows an available app update, described by a VersionInfo extra, and lets the user install it or
 * leave. onCreate builds the view, creates the Play AppUpdateManager and registers an activity
 * result launcher before wiring any button. It then sets the buttons from the VersionInfo flags,
 * routing the update button either to a Play update check or to a download URL. The Play path asks
 * for update info, starts an immediate update flow when one is available and otherwise opens the
 * store page. Each result of that flow runs the check again. Listener classes reach the private
 * steps through the static handlers at the end.
 */
package com.quanoro.application.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import com.quanoro.application.BaseActivity;
import com.quanoro.application.R;
import com.quanoro.application.databinding.ActivityUpdateBinding;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.quanoro.application.updater.VersionInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateActivity extends BaseActivity {
    /**
     * Set in onCreate; if setup throws, the crash dialog is shown instead of a working screen.
     */
    private ActivityUpdateBinding binding;
    /**
     * This activity itself, captured at construction and used as the Context for intents and
     * device checks.
     */
    private final Context context = this;
    /**
     * Created in onCreate before any button listener is set, so checkForAppUpdate can use it after
     * a successful onCreate.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Must be registered in onCreate, before the activity starts, as AndroidX requires. Used to
     * launch Play's update flow.
     */
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Rotation mode is applied before super.onCreate, ahead of any view creation.
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        // Any exception during setup, including a null action bar or a bad extra, is caught and
        // replaced by the crash dialog. The screen may then be only partly built.
        try {
            binding = ActivityUpdateBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // Starting focus on the update button means key or D-pad input begins there.
            binding.updateBtn.requestFocus();
            AppBarLayout appBar = findViewById(R.id.appbar);
            MaterialToolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(R.string.app_update_title);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
            if (DeviceType.INSTANCE.isCarMode(this)) {
                appBar.setExpanded(false);
            }
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
            this.appUpdateManager = appUpdateManager;
            // The result contents are never read: accepted, cancelled or failed, each result calls
            // checkForAppUpdate again through onUpdateFlowResult.
            activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onUpdateFlowResult(this, result));
            VersionInfo versionInfo;
            // On API 33 and up the extra is read with the typed getParcelableExtra; below that, the
            // untyped getParcelableExtra under the key "version_info" is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                versionInfo = (VersionInfo) getIntent().getParcelableExtra("version_info", VersionInfo.class);
            } else {
                versionInfo = (VersionInfo) getIntent().getParcelableExtra("version_info");
            }
            // Without the extra, neither button gets a listener, so back navigation is the only
            // way out.
            if (versionInfo != null) {
                // An empty changelog shows a fixed placeholder text rather than a blank view.
                if (versionInfo.getChangelog().length() == 0) {
                    binding.changelogTxt.setText(getString(R.string.app_update_changelog_empty));
                } else {
                    binding.changelogTxt.setText(versionInfo.getChangelog());
                }
                if (versionInfo.isOptionalUpdate()) {
                    binding.laterOrCloseBtn.setText(getString(R.string.app_update_later));
                    binding.laterOrCloseBtn.setOnClickListener(new UpdateClickListener(this, 0));
                } else {
                    binding.laterOrCloseBtn.setText(getString(R.string.app_update_cancel));
                    binding.laterOrCloseBtn.setOnClickListener(new UpdateClickListener(this, 1));
                }
                // Play Store builds use UpdateClickListener kind 2. Other builds get a
                // ViewClickRouter of kind 2 holding the download URL, whose click calls
                // openDownloadUrl.
                if (versionInfo.isPlayStore()) {
                    binding.updateBtn.setOnClickListener(new UpdateClickListener(this, 2));
                } else {
                    String downloadUrl = versionInfo.getDownloadUrl();
                    binding.updateBtn.setOnClickListener(new ViewClickRouter(this, 2, downloadUrl));
                }
            }
            // On API 33 and up the platform back dispatcher is used, below that the AndroidX one;
            // both simply finish the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> onBackInvoked(this));
            } else {
                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            CrashDialog.INSTANCE.initDialog(this);
        }
    }
    private final void updatePlayStoreUrl() {
        // Opens the store page for the fixed package id in a new task.
        Intent playStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.quanoro.scanner"));
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(playStoreIntent);
    }
    /**
     * Asks Play for the update info; the callback starts the immediate update or opens the store page.
     */
    private final void checkForAppUpdate() {
        // Local copy captured by the callback below, which runs later when the task succeeds.
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
        final class AppUpdateCallback extends Lambda implements Function1 {
            public final void invoke(AppUpdateInfo updateInfo) {
                // Only UPDATE_AVAILABLE starts the flow. Every other availability, such as no
                // update, unknown, or an update already in progress, leads to the store page.
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    ActivityResultLauncher<IntentSenderRequest> launcher = UpdateActivity.this.activityResultLauncher;
                    // immediate update, asset pack deletion not allowed
                    appUpdateManager.startUpdateFlowForResult(updateInfo, launcher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                    return;
                }
                // Any other availability sends the user to the store page instead.
                updatePlayStoreUrl();
            }

            @Override
            public Object invoke(Object result) {
                invoke((AppUpdateInfo) result);
                return Unit.INSTANCE;
            }

            public AppUpdateCallback() {
                // Arity 1 tells the Kotlin Lambda base class that this function takes one
                // argument.
                super(1);
            }
        }
        AppUpdateCallback appUpdateCallback = new AppUpdateCallback();
        UpdateCallbackListener updateCallbackListener = new UpdateCallbackListener(appUpdateCallback);
        // Only the success result is handled. It is delivered on the main thread, so the callback
        // can start activities directly.
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateCallbackListener);
    }

    /**
     * The handlers that the listener classes and callbacks call.
     */
    public static final void invokeCallback(Function1 callback, Object result) {
        // Bridges a Java listener to a Kotlin Function1; the function's return value is dropped.
        callback.invoke(result);
    }
    public static final void startMainActivity(final UpdateActivity activity, View view) {
        // Starts MainActivity, then finishes this screen so that back from MainActivity does not
        // return here.
        activity.startActivity(new Intent(activity.context, MainActivity.class));
        activity.finish();
    }
    public static final void closeActivity(final UpdateActivity activity, View view) {
        activity.finish();
    }
    public static final void onUpdateClicked(final UpdateActivity activity, View view) {
        // The non-short-circuit | evaluates both checks. Only an emulator that is also in
        // television mode goes straight to the store page. Example: an emulator not in TV mode
        // gives false | true, so the Play check runs.
        if (!DeviceType.INSTANCE.isEmulator() | !DeviceType.INSTANCE.isTelevisionMode(activity.context)) {
            activity.checkForAppUpdate();
        } else {
            activity.updatePlayStoreUrl();
        }
    }
    public static final void openDownloadUrl(final UpdateActivity activity, String downloadUrl, View view) {
        // The URL from VersionInfo is used as given and opened by any app that handles VIEW, in a
        // new task.
        Intent downloadIntent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
        downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(downloadIntent);
    }
    public static final void onBackInvoked(final UpdateActivity activity) {
        activity.finish();
    }
    /**
     * Rechecking after every result means a cancelled immediate update is offered again while Play
     * still reports UPDATE_AVAILABLE.
     */
    public static final void onUpdateFlowResult(final UpdateActivity activity, ActivityResult result) {
        activity.checkForAppUpdate();
    }
}
