package com.quanoro.application.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import b.B_2;

import com.quanoro.application.AppManager;
import com.quanoro.application.BaseActivity;
import com.quanoro.application.R;
import com.quanoro.application.databinding.ActivityPlusBinding;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Upgrade screen. Both buttons open store pages through the same tab builder, which is set up once
 * per onCreate.
 */
public final class PlusActivity extends BaseActivity {
    private final Context context = this;
    private ActivityPlusBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate; keep it first.
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        // Any exception during setup shows the crash dialog instead of crashing, and the screen
        // stays open with whatever was set up before the failure.
        try {
            binding = ActivityPlusBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            AppBarLayout appBarLayout = findViewById(R.id.appbar);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            setTitle(R.string.plus_version_upgrade);
            if (DeviceType.INSTANCE.isCarMode(this)) {
                appBarLayout.setExpanded(false);
            }
            final p.k_2 c = new p.k_2();
            // Title visibility 1 shows the page title. The URL bar stays on scroll. External
            // handler true lets a store link go to an app that handles it.
            c.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            c.a.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
            c.a.putExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", true);
            c.e(2);
            c.b();
            c.d();
            // Toolbar colour is forced to be fully opaque
            final int colorBackground = D.b_2.a(this.context, R.color.md_theme_background) | 0xff000000;
            final Bundle getColorBackgroundBundle = new Bundle();
            getColorBackgroundBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorBackground);
            c.d = getColorBackgroundBundle;
            c.c();
            final Drawable RcOpen = k2.E_2.g(this.context, R.drawable.ic_navigate_home);
            // If the icon fails to load, no close-icon extra is set and the tab keeps its own
            // close button.
            if (RcOpen != null) {
                H.a_2.g(RcOpen, D.b_2.a(this.context, R.color.md_theme_onBackground));
                c.a.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", R4.z_2.z(RcOpen));
            }
            binding.upgrade.setOnClickListener(v -> openUpgradeLink(c, this, v));
            binding.quanoroPlus.setOnClickListener(v -> openQuanoroPlusLink(c, this, v));
            // API 33 and up use the back-invoked dispatcher; older releases register an enabled
            // back-pressed callback. Both paths only finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                P.e_2.t(this.getOnBackInvokedDispatcher(), () -> finishScreen(this));
            } else {
                this.getOnBackPressedDispatcher().a(this, new B_2(true) {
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

    /**
     * The package id comes from AppManager, the same id the settings screen checks to decide
     * whether to offer the upgrade.
     */
    private static void openUpgradeLink(p.k_2 c, PlusActivity plusActivity, View __) {
        c.a().i(plusActivity.context, Uri.parse("https://play.google.com/store/apps/details?id=" + AppManager.PlusPackage.INSTANCE.getPlus_package()));
    }

    private static void openQuanoroPlusLink(p.k_2 c, PlusActivity plusActivity, View __) {
        c.a().i(plusActivity.context, Uri.parse("https://play.google.com/store/apps/details?id=com.example.plus"));
    }

    private static void finishScreen(PlusActivity plusActivity) {
        plusActivity.finish();
    }
}
