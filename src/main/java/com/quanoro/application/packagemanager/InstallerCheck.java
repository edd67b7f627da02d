/*
 * Checks where an app was installed from and whether the device shows signs of root. Each check
 * either shows a non-cancelable dialog whose one button finishes the given activity, or returns a
 * boolean. Installer lookups use getInstallSourceInfo on API 30 and above, and
 * getInstallerPackageName below that. The root checks combine isDeviceRooted, which inspects build
 * tags, fixed APK paths and the output of a which su process, with package-presence tests from
 * PackageCheck. No state is kept apart from the singleton INSTANCE, so calls can come in any
 * order.
 */
package com.quanoro.application.packagemanager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quanoro.application.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public final class InstallerCheck {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.quanoro.application.packagemanager.InstallerCheck INSTANCE = new InstallerCheck();
    
    private InstallerCheck() {
        super();
    }
    
    // Shows a blocking dialog when this app was not installed from an accepted store.
    public final void getInstallerName(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            String installingPackageName;
            // getInstallSourceInfo exists from API 30; older releases fall back to
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                // The package looked up is the fixed string com.quanoro.scanner, not the one
                // returned by activity.getPackageName().
                installingPackageName = packageManager.getInstallSourceInfo("com.quanoro.scanner").getInstallingPackageName();
            } else {
                installingPackageName = packageManager.getInstallerPackageName("com.quanoro.scanner");
            }
            // A null installer fails both comparisons and so shows the dialog; calling equals on
            // the literals keeps null from throwing.
            if (!"com.android.vending".equals(installingPackageName)
                    && !"com.xiaomi.mipicks".equals(installingPackageName)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle(activity.getString(R.string.installer_error_title));
                builder.setMessage(activity.getString(R.string.installer_error_msg));
                // Not cancelable, so back presses and outside taps leave it up; the button is the
                // only exit and it finishes the activity.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.installer_error_btn, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                });
                builder.show();
            }
        } catch (Exception e) {
            // Any failure, including NameNotFoundException when the package is absent, is only
            // printed and no dialog appears.
            e.printStackTrace();
        }
    }
    
    /**
     * Returns true only for installs by com.android.vending; another installer, a null installer
     * or any exception yields false.
     */
    public final boolean getInstallerNameOtherApp(@org.jetbrains.annotations.NotNull()
    java.lang.String packageName, @org.jetbrains.annotations.NotNull()
    android.content.pm.PackageManager packageManager) {
        try {
            String installingPackageName = Build.VERSION.SDK_INT >= 30
                    ? packageManager.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : packageManager.getInstallerPackageName(packageName);
            return "com.android.vending".equals(installingPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    // Shows a blocking dialog when the device looks rooted.
    public final void getRootInstallerName(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        PackageCheck check = PackageCheck.INSTANCE;
        // The first term needs both a root sign and the first package, while the second package
        // alone is enough. Example: isDeviceRooted false with the second package present still
        // shows the dialog here.
        if ((isDeviceRooted() && check.isPackageInstalled("com.topjohnwu.magisk", activity.getPackageManager()))
                || check.isPackageInstalled("eu.chainfire.supersu", activity.getPackageManager())) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(activity.getString(R.string.installer_root_error_title));
            builder.setMessage(activity.getString(R.string.installer_root_error_msg));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.installer_error_btn, (dialog, which) -> {
                dialog.dismiss();
                activity.finish();
            });
            builder.show();
        } else if (isDeviceRooted()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(activity.getString(R.string.installer_root_error_title));
            builder.setMessage(activity.getString(R.string.installer_root_error_msg));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.installer_error_btn, (dialog, which) -> {
                dialog.dismiss();
                activity.finish();
            });
            builder.show();
        }
    }
    
    public final boolean getRootInstallerNameOtherApp(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        PackageCheck check = PackageCheck.INSTANCE;
        // Logically this reduces to the second package being present or isDeviceRooted being true.
        return (isDeviceRooted() && check.isPackageInstalled("com.topjohnwu.magisk", activity.getPackageManager()))
                || check.isPackageInstalled("eu.chainfire.supersu", activity.getPackageManager())
                || isDeviceRooted();
    }
    
    // Checks build tags, known superuser apps and the presence of an su binary.
    private final boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // Builds signed with test keys carry test-keys in Build.TAGS; TAGS can be null, hence the
        // null test.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/system/app/SuperSU/SuperSU.apk",
                "/system/app/MagiskManager/MagiskManager.apk"};
        for (String path : paths) {
            try {
                // An exception from exists, such as a SecurityException, is ignored and the next
                // path is tried.
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // Any output line from which su means an su binary is on the search path; if
            // /system/xbin/which is absent, exec throws and the catch returns false.
            Process process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                return reader.readLine() != null;
            } finally {
                // In finally so the child process is ended even when readLine throws.
                process.destroy();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
