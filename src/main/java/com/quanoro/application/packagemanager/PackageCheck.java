/*
 * Queries another package through PackageManager.getPackageInfo to learn whether it is installed
 * and whether its version code reaches a minimum. A missing package makes both methods return
 * false, because NameNotFoundException is caught and the preset false remains.
 */
package com.quanoro.application.packagemanager;

import android.content.pm.PackageManager;

public final class PackageCheck {
    @org.jetbrains.annotations.NotNull()
    public static final com.quanoro.application.packagemanager.PackageCheck INSTANCE = new PackageCheck();
    
    private PackageCheck() {
        super();
    }
    
    public final boolean isPackageInstalled(@org.jetbrains.annotations.NotNull()
    java.lang.String packageName, @org.jetbrains.annotations.NotNull()
    android.content.pm.PackageManager packageManager) {
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }
    
    public final boolean isPackageVersion(@org.jetbrains.annotations.NotNull()
    java.lang.String packageName, int updateCode, @org.jetbrains.annotations.NotNull()
    android.content.pm.PackageManager packageManager) {
        boolean upToDate = false;
        try {
            // Uses the int versionCode field, and equality passes: version 12 with updateCode 12
            // returns true, while 11 returns false.
            if (packageManager.getPackageInfo(packageName, 0).versionCode >= updateCode) {
                upToDate = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return upToDate;
    }
}
