package com.quanoro.application.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import b.B_2;
import b.E_2;

import c3.l_2;

import com.quanoro.application.BaseActivity;
import com.quanoro.application.R;
import com.quanoro.application.databinding.ActivityUpdateBinding;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.quanoro.application.updater.VersionInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import p2.s0_2;

/**
 * Update prompt screen: shows the changelog and offers update, later or cancel according to the
 * VersionInfo passed in the launching intent.
 */
public final class UpdateActivity extends BaseActivity {
    private ActivityUpdateBinding binding;
    private final Context context = this;
    private b3.b_2 appUpdateManager;
    private d.d_2 activityResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of all base-class setup.
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        // Any exception during setup shows the crash dialog instead of letting the activity crash.
        try {
            binding = ActivityUpdateBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.updateBtn.requestFocus();
            AppBarLayout appBar = findViewById(R.id.appbar);
            MaterialToolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(R.string.app_update_title);
            g.b_2 actionBar = getSupportActionBar();
            actionBar.m(false);
            if (DeviceType.INSTANCE.isCarMode(this)) {
                appBar.setExpanded(false);
            }
            // Kept in a field so checkForAppUpdate can reuse the same manager on each click.
            b3.b_2 appUpdateManager = b3.c_2.c(this);
            this.appUpdateManager = appUpdateManager;
            // Must be registered in onCreate: the Activity Result API rejects registration once
            // the activity is started.
            activityResultLauncher = registerForActivityResult(new e.d_2(), new C.g_2(2, this));
            VersionInfo versionInfo;
            // On API 33 and up the extra is read through a separate helper; below that, the
            // untyped getParcelableExtra under the key "version_info" is used.
            if (Build.VERSION.SDK_INT >= 33) {
                versionInfo = (VersionInfo) P.e_2.p(getIntent());
            } else {
                versionInfo = (VersionInfo) getIntent().getParcelableExtra("version_info");
            }
            // Without version info, the changelog text and both buttons stay as laid out, with no
            // click handlers set.
            if (versionInfo != null) {
                // An empty changelog shows a placeholder string rather than a blank area.
                if (versionInfo.getChangelog().length() == 0) {
                    binding.changelogTxt.setText(getString(R.string.app_update_changelog_empty));
                } else {
                    binding.changelogTxt.setText(versionInfo.getChangelog());
                }
                // Optional updates label the secondary button "later"; mandatory ones label it
                // "cancel".
                if (versionInfo.isOptionalUpdate()) {
                    binding.laterOrCloseBtn.setText(getString(R.string.app_update_later));
                    binding.laterOrCloseBtn.setOnClickListener(new UpdateClickListener(this, 0));
                } else {
                    binding.laterOrCloseBtn.setText(getString(R.string.app_update_cancel));
                    binding.laterOrCloseBtn.setOnClickListener(new UpdateClickListener(this, 1));
                }
                // Play Store builds go through the in-app update check; other builds open the
                // download URL in a viewer.
                if (versionInfo.isPlayStore()) {
                    binding.updateBtn.setOnClickListener(new UpdateClickListener(this, 2));
                } else {
                    String downloadUrl = versionInfo.getDownloadUrl();
                    binding.updateBtn.setOnClickListener(new ViewClickRouter(this, 2, downloadUrl));
                }
            }
            // API 33 and up register on the back-invoked dispatcher; older versions use an enabled
            // back callback. Both only finish the activity.
            if (Build.VERSION.SDK_INT >= 33) {
                P.e_2.t(getOnBackInvokedDispatcher(), new E_2(11, this));
            } else {
                getOnBackPressedDispatcher().a(this, new B_2(true) {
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
        Intent playStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.quanoro.scanner"));
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(playStoreIntent);
    }
    /**
     * Casts the manager to b3.f_2, so any other implementation fails here with ClassCastException.
     */
    private final void checkForAppUpdate() {
        b3.b_2 appUpdateManager = this.appUpdateManager;
        b3.f_2 fakeAppUpdateManager = (b3.f_2) appUpdateManager;
        String packageName = fakeAppUpdateManager.b.getPackageName();
        L1.b_2 logger = b3.i_2.e;
        b3.i_2 updateService = fakeAppUpdateManager.a;
        c3.o_2 serviceConnection = updateService.a;
        u2.o_2 updateInfoTask;
        // With no service connection, the task is created already failed with code -9 and the
        // error is logged.
        if (serviceConnection == null) {
            logger.b("onError(%d)", -9);
            updateInfoTask = s0_2.v(new T1.j_2(-9, 1));
        } else {
            logger.d("requestUpdateInfo(%s)", packageName);
            u2.i_2 taskCompletionSource = new u2.i_2();
            l_2 requestRunnable = new l_2(updateService, taskCompletionSource, packageName, taskCompletionSource);
            // The request is posted to the connection's handler; the result arrives later through
            // the completion source's task.
            serviceConnection.a().post(new l_2(serviceConnection, taskCompletionSource, taskCompletionSource, requestRunnable));
            updateInfoTask = taskCompletionSource.a;
        }
        final class AppUpdateCallback extends I4.i_2 implements H4.l_2 {
            public final void invoke(b3.a_2 updateInfo) {
                // 2: an update is available
                if (updateInfo.a == 2) {
                    d.d_2 launcher = UpdateActivity.this.activityResultLauncher;
                    // immediate update, asset pack deletion not allowed
                    b3.k_2 updateOptions = new b3.k_2(1, false);
                    byte flags = (byte) (2 | 1);
                    if (flags != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((flags & 1) == 0) {
                            builder.append(" appUpdateType");
                        }
                        if ((flags & 2) == 0) {
                            builder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    // Setting h before launching stops a second callback for the same info object
                    // from starting the flow again.
                    if (updateInfo.a(updateOptions) != null && !updateInfo.h) {
                        updateInfo.h = true;
                        IntentSender intentSender = updateInfo.a(updateOptions).getIntentSender();
                        d.m_2 intentRequest = new d.m_2(intentSender, null, 0, 0);
                        launcher.a(intentRequest);
                        return;
                    }
                    return;
                }
                // Any availability value other than 2 sends the user to the store page instead.
                updatePlayStoreUrl();
            }

            @Override
            public Object invoke(Object result) {
                invoke((b3.a_2) result);
                return x4.i_2.a;
            }

            public AppUpdateCallback() {
                super(1);
            }
        }
        AppUpdateCallback appUpdateCallback = new AppUpdateCallback();
        UpdateCallbackListener updateCallbackListener = new UpdateCallbackListener(appUpdateCallback);
        updateInfoTask.c(u2.j_2.a, updateCallbackListener);
    }

    /**
     * These static bridges let the listener classes reach the private handlers below.
     */
    public static void startMainActivity(UpdateActivity activity, View view) {
        openMainActivityAndFinish(activity, view);
    }

    public static void openDownloadUrl(UpdateActivity activity, String downloadUrl, View view) {
        openDownloadLink(activity, downloadUrl, view);
    }

    public static void onUpdateFlowResult(UpdateActivity activity, d.b_2 result) {
        onUpdateInfoReady(activity, result);
    }

    public static void onUpdateClicked(UpdateActivity activity, View view) {
        handleUpdateClick(activity, view);
    }

    public static void invokeCallback(H4.l_2 callback, Object result) {
        runCallback(callback, result);
    }

    public static void onBackInvoked(UpdateActivity activity) {
        finishOnBack(activity);
    }

    public static void closeActivity(UpdateActivity activity, View view) {
        closeWithoutUpdate(activity, view);
    }

    private static final void runCallback(H4.l_2 callback, Object result) {
        callback.invoke(result);
    }
    private static final void openMainActivityAndFinish(final UpdateActivity this$0, View it) {
        this$0.startActivity(new Intent(this$0.context, MainActivity.class));
        this$0.finish();
    }
    private static final void closeWithoutUpdate(final UpdateActivity this$0, View it) {
        this$0.finish();
    }
    private static final void handleUpdateClick(final UpdateActivity this$0, View it) {
        if (!DeviceType.INSTANCE.isEmulator() | !DeviceType.INSTANCE.isTelevisionMode(this$0.context)) {
            this$0.checkForAppUpdate();
        } else {
            this$0.updatePlayStoreUrl();
        }
    }
    private static final void openDownloadLink(final UpdateActivity this$0, String downloadUrl, View it) {
        Intent downloadIntent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
        downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this$0.startActivity(downloadIntent);
    }
    private static final void finishOnBack(final UpdateActivity this$0) {
        this$0.finish();
    }
    /**
     * The flow result is ignored; the update check simply runs again.
     */
    private static final void onUpdateInfoReady(final UpdateActivity this$0, d.b_2 it) {
        this$0.checkForAppUpdate();
    }
}
