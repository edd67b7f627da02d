/*
 * Builds the About screen: it inflates a view binding, shows a version label and wires each
 * social-link view and a settings entry to click listeners. One Custom Tabs builder is configured
 * once in onCreate and handed to every link listener, so all pages share one toolbar look. The
 * listeners call back into the static open* handlers with the builder and this activity. On
 * television the toolbar menu is not inflated and an on-screen view opens the app details settings
 * instead. Back navigation finishes the activity through a platform-level callback on API 33 and
 * up, or a lifecycle-bound AndroidX callback below that.
 */
package com.quanoro.application.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.quanoro.application.BaseActivity;
import com.quanoro.application.R;
import com.quanoro.application.databinding.ActivityAboutBinding;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AboutActivity extends BaseActivity {

    /**
     * Set in onCreate before any view is read. Fields for views that a layout variant lacks come
     * back null, which is why every optional view below is null-checked.
     */
    private ActivityAboutBinding binding;
    /**
     * Holds the activity itself, so the static handlers can reach a Context through
     * activity.context.
     */
    private final Context context = this;

    // Static handlers used by the shared click listener classes and the back callback.
    public static void closeActivity(final AboutActivity activity) {
        // Reached from the API 33+ back callback registered in onCreate; finishing is the only
        // back behaviour this screen has.
        activity.finish();
    }

    public static void openWhatsapp(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        // Each open* handler builds a new CustomTabsIntent from the shared builder, so changes
        // made to the builder in onCreate apply to every link opened afterwards.
        builder.build().launchUrl(activity.context, Uri.parse("https://wa.me/+15555550100"));
    }

    public static void openFacebook(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        builder.build().launchUrl(activity.context, Uri.parse("https://www.facebook.com/exampledev"));
    }

    public static void openThreads(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        builder.build().launchUrl(activity.context, Uri.parse("https://www.threads.net/@exampledev"));
    }

    public static void openAppSettings(final AboutActivity activity, final View view) {
        // Opens the system app details page. Uri.fromParts yields a URI such as
        // package:com.quanoro.application, so the page shown is this app's own.
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        final Uri fromParts = Uri.fromParts("package", activity.context.getPackageName(), null);
        intent.setData(fromParts);
        activity.startActivity(intent);
    }

    public static void openYoutube(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        builder.build().launchUrl(activity.context, Uri.parse("https://www.youtube.com/@exampledev"));
    }

    public static void openInstagram(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        builder.build().launchUrl(activity.context, Uri.parse("https://www.instagram.com/exampledev"));
    }

    public static void openTwitter(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        builder.build().launchUrl(activity.context, Uri.parse("https://x.com/exampledev"));
    }

    public static void openSignal(final CustomTabsIntent.Builder builder, final AboutActivity activity, final View view) {
        builder.build().launchUrl(activity.context, Uri.parse("https://signal.me/#p/+15555550100"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it acts before the base activity's setup.
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and shown through the crash dialog rather than
        // thrown. The screen then keeps whatever was built before the failure.
        try {
            binding = ActivityAboutBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            AppBarLayout appBarLayout = findViewById(R.id.appbar);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            setTitle(R.string.settings_about);
            DeviceType deviceType = DeviceType.INSTANCE;
            // In car mode the app bar starts collapsed.
            if (deviceType.isCarMode(this)) {
                appBarLayout.setExpanded(false);
            }
            // Television mode gets an on-screen settings view because onCreateOptionsMenu inflates
            // no menu there. The other layout variants may not contain this view.
            if (deviceType.isTelevisionMode(this)) {
                View otherSettings = binding.otherSettings;
                if (otherSettings != null) {
                    otherSettings.setOnClickListener(new ClickDispatcher(0, AboutActivity.this));
                }
            }
            binding.textVersionName.setText("PurpleWaterfall-24.05.20 (330000135)");
            // One builder serves every link listener below. Changing an option here changes how
            // all the linked pages open.
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(false);
            // Lets a URL go to an external default handler instead of the custom tab.
            builder.setSendToExternalDefaultHandlerEnabled(true);
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
            builder.setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_DEFAULT);
            builder.setBookmarksButtonEnabled(true);
            // ORing with 0xFF000000 forces the alpha byte to FF, so the toolbar colour is opaque
            // whatever alpha the theme resource has. For example, 0x80123456 becomes 0xFF123456.
            final int toolbarColor = 0xFF000000 | ContextCompat.getColor(AboutActivity.this.context, R.color.md_theme_background);
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM);
            // The close button uses a tinted home icon rasterized at its intrinsic size. If the
            // drawable cannot be loaded, the builder keeps its default close icon.
            final Drawable drawable = AppCompatResources.getDrawable(AboutActivity.this.context, R.drawable.ic_navigate_home);
            if (drawable != null) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(AboutActivity.this.context, R.color.md_theme_onBackground));
                builder.setCloseButtonIcon(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
            }
            // These views only exist in some layout variants.
            View signalQr = binding.signalQr;
            if (signalQr != null) {
                signalQr.setVisibility(View.VISIBLE);
            }
            View whatsapp = binding.whatsapp;
            if (whatsapp != null) {
                // Each link listener receives the shared builder, this activity and an integer
                // that tells the listener which link it serves.
                whatsapp.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 0));
            }
            View signal = binding.signal;
            if (signal != null) {
                signal.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 1));
            }
            View x = binding.x;
            if (x != null) {
                x.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 2));
            }
            View threads = binding.threads;
            if (threads != null) {
                threads.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 3));
            }
            View instagram = binding.instagram;
            if (instagram != null) {
                instagram.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 4));
            }
            View facebook = binding.facebook;
            if (facebook != null) {
                facebook.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 5));
            }
            View youtube = binding.youtube;
            if (youtube != null) {
                youtube.setOnClickListener(new AboutItemClickListener(builder, AboutActivity.this, 6));
            }
            // API 33+ routes back through OnBackInvokedDispatcher at default priority. Older
            // versions use an OnBackPressedCallback that is bound to this activity's lifecycle.
            // Both paths only finish the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> closeActivity(this));
            } else {
                this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        AboutActivity.this.finish();
                    }
                });
            }
        } catch (final Exception ex) {
            CrashDialog.INSTANCE.initDialog(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The menu holding the settings item is skipped in television mode. Returning true still
        // shows whatever menu exists, which may be empty.
        if (!DeviceType.INSTANCE.isTelevisionMode(this)) {
            getMenuInflater().inflate(R.menu.activity_about_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Builds the same app details intent as openAppSettings. The call falls through to super
        // in every case, so its result is what is returned.
        if (!DeviceType.INSTANCE.isTelevisionMode(this) && menuItem.getItemId() == R.id.other_settings) {
            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            final Uri fromParts = Uri.fromParts("package", this.context.getPackageName(), null);
            intent.setData(fromParts);
            this.startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
