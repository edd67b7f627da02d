/*
 * Wraps runtime-permission checks and requests for an activity around
 * ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions. Each CHECK_ method
 * returns true only when every permission it looks at is granted. Each REQUEST_ method starts the
 * system prompt, and the answer comes back to the activity with the caller's code. The storage
 * pair chooses its permission set by SDK level, and at any one level both name the same
 * permissions. Every method passes the activity through Objects.requireNonNull, so null throws
 * NullPointerException despite the Nullable annotation.
 */
package com.quanoro.application.permission;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Permissions {
    @NotNull()
    public static final Permissions INSTANCE = new Permissions();
    
    private Permissions() {
        super();
    }
    
    public final boolean CHECK_CAMERA(@Nullable()
    Activity activity) {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * On API 34 and up all three must be granted, so a user who granted
     * READ_MEDIA_VISUAL_USER_SELECTED alone gets false.
     */
    public final boolean CHECK_STORAGE(@Nullable()
    Activity activity) {
        String[] visualMediaPermissions = {"android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        int sdk = Build.VERSION.SDK_INT;
        // UPSIDE_DOWN_CAKE is API 34 and TIRAMISU is API 33; the branches run newest first, so
        // each device matches exactly one.
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            for (String permission : visualMediaPermissions) {
                // Returns on the first missing grant; the array order only decides which
                // permission is tested first.
                if (ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            for (String permission : mediaPermissions) {
                if (ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            // Below API 33 the result rests on WRITE_EXTERNAL_STORAGE alone.
            return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity),
                    "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        }
    }
    
    public final void REQUEST_CAMERA(@Nullable()
    Activity activity, int code) {
        // Returns at once; the user's answer reaches the activity's onRequestPermissionsResult
        // carrying this code.
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.CAMERA"}, code);
    }
    
    public final void REQUEST_STORAGE(@Nullable()
    Activity activity, int code) {
        // Picks, per SDK level, the same set that CHECK_STORAGE tests, so granting every requested
        // permission makes that check return true.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The array order differs from the list in CHECK_STORAGE but the set is the same; the
            // results callback reports entries in this request order.
            ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                    new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, code);
        } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                    new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, code);
        } else {
            ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, code);
        }
    }
    
    public final boolean CHECK_CALL_PHONE(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * Only fine location counts; if just ACCESS_COARSE_LOCATION is granted, this returns false.
     */
    public final boolean CHECK_FINE_LOCATION(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity),
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }
    
    public final boolean CHECK_READ_CALENDAR(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity),
                "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }
    
    public final boolean CHECK_READ_CONTACTS(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity),
                "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
    }
    
    public final boolean CHECK_READ_SMS(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), "android.permission.READ_SMS") == PackageManager.PERMISSION_GRANTED;
    }
    
    public final boolean CHECK_RECORD_AUDIO(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity),
                "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }
    
    public final boolean CHECK_SEND_SMS(@Nullable()
    Activity activity) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * Each single-permission request sends a one-element array, so the results callback sees one
     * entry for it.
     */
    public final void REQUEST_CALL_PHONE(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.CALL_PHONE"}, code);
    }
    
    /**
     * The code lets onRequestPermissionsResult tell this location request apart from the other
     * requests the activity makes.
     */
    public final void REQUEST_FINE_LOCATION(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.ACCESS_FINE_LOCATION"}, code);
    }
    
    public final void REQUEST_READ_CALENDAR(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.READ_CALENDAR"}, code);
    }
    
    public final void REQUEST_READ_CONTACTS(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.READ_CONTACTS"}, code);
    }
    
    public final void REQUEST_READ_SMS(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.READ_SMS"}, code);
    }
    
    public final void REQUEST_RECORD_AUDIO(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.RECORD_AUDIO"}, code);
    }
    
    public final void REQUEST_SEND_SMS(@Nullable()
    Activity activity, int code) {
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{"android.permission.SEND_SMS"}, code);
    }
}
