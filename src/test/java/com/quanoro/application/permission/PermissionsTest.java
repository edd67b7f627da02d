/*
 * Checks the helpers of Permissions.INSTANCE against Robolectric's shadow application, which holds
 * the granted set, and its shadow activity, which keeps the last permission request. Every
 * single-permission helper pair runs through one shared check. The storage pair runs once per SDK
 * tier: Build.VERSION.SDK_INT is forced with reflection and restored afterwards. Each step denies
 * before it checks, so a grant left by an earlier step cannot make a check pass.
 */
package com.quanoro.application.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** Each helper checks and requests its own runtime permission(s) through the platform. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private static final Permissions P = Permissions.INSTANCE;
    /**
     * Built and resumed anew for each test instance. Grants, though, live on the application,
     * which is why each step denies first.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowApplication app = shadowOf(activity.getApplication());

    @Test
    public void singlePermissionHelpers() {
        // The method references show the helpers' shapes: CHECK_* take an Activity and return a
        // boolean, and REQUEST_* take an Activity and a request code.
        check("android.permission.CAMERA", P::CHECK_CAMERA, P::REQUEST_CAMERA);
        check("android.permission.CALL_PHONE", P::CHECK_CALL_PHONE, P::REQUEST_CALL_PHONE);
        check("android.permission.ACCESS_FINE_LOCATION", P::CHECK_FINE_LOCATION, P::REQUEST_FINE_LOCATION);
        check("android.permission.READ_CALENDAR", P::CHECK_READ_CALENDAR, P::REQUEST_READ_CALENDAR);
        check("android.permission.READ_CONTACTS", P::CHECK_READ_CONTACTS, P::REQUEST_READ_CONTACTS);
        check("android.permission.READ_SMS", P::CHECK_READ_SMS, P::REQUEST_READ_SMS);
        check("android.permission.RECORD_AUDIO", P::CHECK_RECORD_AUDIO, P::REQUEST_RECORD_AUDIO);
        check("android.permission.SEND_SMS", P::CHECK_SEND_SMS, P::REQUEST_SEND_SMS);
    }

    /**
     * Storage has three tiers: 34 and up, 33, older. Every permission of the tier is needed. The
     * tiers run on SDK 35 with the version the code reads set to each tier's.
     */
    @Test
    public void storageTiers() {
        // Row i is the exact, ordered permission list expected for sdks[i].
        String[][] tiers = {
                {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"},
                {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"},
                {"android.permission.WRITE_EXTERNAL_STORAGE"}};
        // 28 stands for every version below 33.
        int[] sdks = {34, 33, 28};
        try {
            for (int i = 0; i < sdks.length; i++) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdks[i]);
                // Denying tier 0 and tier 2 clears every storage permission, since tier 1 is a
                // subset of tier 0. This undoes the grants the previous iteration left behind.
                app.denyPermissions(tiers[0]);
                app.denyPermissions(tiers[2]);
                storageTier(tiers[i]);
            }
        } finally {
            // Restores 35 even when an assertion fails, so a forced version never leaks into other
            // tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private void storageTier(String[] tier) {
        // Code 7 has no meaning of its own; it is checked only to show the code is passed through
        // unchanged.
        P.REQUEST_STORAGE(activity, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // assertArrayEquals compares order too, so the helper must request the tier in exactly
        // this order.
        assertArrayEquals(tier, request.requestedPermissions);
        assertEquals(7, request.requestCode);

        assertFalse(P.CHECK_STORAGE(activity));
        app.grantPermissions(tier);
        assertTrue(P.CHECK_STORAGE(activity));
        // Denies one permission at a time and re-grants it afterwards. Each pass therefore lacks
        // exactly one permission, which proves the check needs every permission of the tier.
        for (String missing : tier) {
            app.denyPermissions(missing);
            assertFalse(missing, P.CHECK_STORAGE(activity));
            app.grantPermissions(missing);
        }
    }

    private void check(String permission, Predicate<Activity> checker, ObjIntConsumer<Activity> requester) {
        app.denyPermissions(permission);
        // Checked only after an explicit deny, because an earlier grant would otherwise hide a
        // helper that always returns true.
        assertFalse(permission, checker.test(activity));
        app.grantPermissions(permission);
        assertTrue(permission, checker.test(activity));
        // Derives the request code from the name, e.g. 25 for android.permission.CAMERA, and then
        // checks that the same code comes back in the recorded request.
        requester.accept(activity, permission.length());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(permission.length(), request.requestCode);
    }
}
