/*
 * Shows an upgrade screen whose two buttons each open a Play Store details page in a Custom Tab,
 * one for each add-on package id taken from AppManager.PlusPackage. onCreate inflates the view
 * binding and sets up the toolbar. It then builds one CustomTabsIntent.Builder that both click
 * handlers share and call build() on when clicked. Back navigation only finishes the activity, and
 * any exception thrown during setup is caught and reported through CrashDialog instead of
 * propagating.
 */
package com.quanoro.application.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.quanoro.application.AppManager;
import com.quanoro.application.BaseActivity;
import com.quanoro.application.R;
import com.quanoro.application.databinding.ActivityPlusBinding;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class PlusActivity extends BaseActivity {
    /**
     * Holds the activity itself so the static link handlers can reach a Context through the
     * instance they receive.
     */
    private final Context context = this;
    private ActivityPlusBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        // Everything from inflation to back-handler registration sits inside the try, so a failure
        // at any step skips the rest and shows the crash dialog.
        try {
            binding = ActivityPlusBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            AppBarLayout appBarLayout = findViewById(R.id.appbar);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            setTitle(R.string.plus_version_upgrade);
            // In car mode the app bar starts collapsed.
            if (DeviceType.INSTANCE.isCarMode(this)) {
                appBarLayout.setExpanded(false);
            }
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(false);
            // With this enabled, the link may be handed to a default external handler for the URL,
            // such as the store app, instead of opening in the tab.
            builder.setSendToExternalDefaultHandlerEnabled(true);
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
            builder.setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_DEFAULT);
            builder.setBookmarksButtonEnabled(true);
            // Toolbar colour is forced to be fully opaque
            final int colorBackground = ContextCompat.getColor(this.context, R.color.md_theme_background) | 0xff000000;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorBackground).build());
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM);
            // If the drawable can't be loaded, the builder keeps its default close button;
            // otherwise the icon is tinted with the on-background colour and rasterised at its
            // intrinsic size.
            final Drawable closeIcon = AppCompatResources.getDrawable(this.context, R.drawable.ic_navigate_home);
            if (closeIcon != null) {
                DrawableCompat.setTint(closeIcon, ContextCompat.getColor(this.context, R.color.md_theme_onBackground));
                builder.setCloseButtonIcon(DrawableKt.toBitmap(closeIcon, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight(), null));
            }
            binding.upgrade.setOnClickListener(v -> openUpgradeLink(builder, this, v));
            binding.quanoroPlus.setOnClickListener(v -> openQuanoroPlusLink(builder, this, v));
            // API 33 and later use the platform back callback; older versions use an enabled
            // OnBackPressedCallback tied to this activity's lifecycle. Both only finish the
            // screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> finishScreen(this));
            } else {
                this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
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

    static void openUpgradeLink(CustomTabsIntent.Builder builder, PlusActivity plusActivity, View view) {
        // The URL is the store details query with the package id appended; each click builds a
        // fresh CustomTabsIntent from the shared builder.
        builder.build().launchUrl(plusActivity.context, Uri.parse("https://play.google.com/store/apps/details?id=" + AppManager.PlusPackage.INSTANCE.getPlus_package()));
    }

    static void openQuanoroPlusLink(CustomTabsIntent.Builder builder, PlusActivity plusActivity, View view) {
        builder.build().launchUrl(plusActivity.context, Uri.parse("https://play.google.com/store/apps/details?id=" + AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package()));
    }

    private static void finishScreen(PlusActivity plusActivity) {
        plusActivity.finish();
    }
}
