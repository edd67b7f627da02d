/*
 * Shows a first-run agreement screen in which a WebView displays the privacy policy or terms of
 * use, and setup can only be finished after a page has fully loaded and the agreement box is
 * ticked. onCreate configures the WebView and wires the buttons. onStart then looks for a
 * reachable source, fills both URL fields and loads the privacy policy. The two nested client
 * classes drive the progress bar and unlock the checkbox. Completing setup stores two preference
 * flags and restarts the launcher in a fresh task.
 */
package com.quanoro.application.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewClientCompat;

import com.quanoro.application.BaseActivity;
import com.quanoro.application.LauncherActivity;
import com.quanoro.application.databinding.ActivitySetupEulaMainBinding;
import com.quanoro.application.network.URLConnectionTask;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.RotationMode;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;

public final class SetupActivity extends BaseActivity {
    private final Context context = this;
    /**
     * Set together with terms_of_use by checkSetupConnection, choosing the page for the first
     * reachable source; the privacy-policy button reloads it.
     */
    String privacy_policy_url;
    String terms_of_use;
    ActivitySetupEulaMainBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        try {
            binding = ActivitySetupEulaMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // Both controls start disabled. The checkbox is unlocked only when
            // WebEngineChromeClient reports progress 100. The complete button then follows the
            // checkbox state through its listener, so finishing needs a loaded page and a tick.
            binding.checkEula.setEnabled(false);
            binding.complete.setEnabled(false);
            WebSettings webSettings = binding.webView.getSettings();
            // Builds a mobile-browser user agent from the OS release and the WebView provider's
            // version name; when getWebViewVersion returns null, string concatenation puts the
            // text "null" in the version slot.
            binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/" + getWebViewVersion() + " Mobile Safari/537.36");
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // An HTTPS page loaded here will not pull in plain-HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            binding.webView.setVerticalScrollBarEnabled(true);
            binding.webView.setHorizontalScrollBarEnabled(true);
            binding.webView.setScrollbarFadingEnabled(true);
            binding.webView.setWebViewClient(new WebEngineClient());
            binding.webView.setWebChromeClient(new WebEngineChromeClient());
            binding.privacyPolicy.setOnClickListener(v -> binding.webView.loadUrl(String.valueOf(privacy_policy_url)));
            binding.termsOfUse.setOnClickListener(v -> binding.webView.loadUrl(String.valueOf(terms_of_use)));
            binding.checkEula.setOnCheckedChangeListener((compoundButton, b) -> binding.complete.setEnabled(b));
            binding.complete.setOnClickListener(v -> {
                // Each apply updates the in-memory preferences at once and writes to disk in the
                // background, so both flags are visible to the launcher started next.
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", true).apply();
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", true).apply();
                // NEW_TASK with CLEAR_TOP starts the launcher fresh, and finishAffinity closes
                // this screen and everything below it in the task. NO_HISTORY keeps the launcher
                // out of the back stack once the user leaves it.
                startActivity(new Intent(context, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finishAffinity();
            });
            // On Android 13 and later the platform dispatcher handles back; older versions use the
            // AndroidX dispatcher tied to this activity's lifecycle. Either way, back just closes
            // setup without writing the flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> finish());
            } else {
                this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the screen, including binding inflation, shows the
            // crash dialog instead.
            CrashDialog.INSTANCE.initDialog(this);
        }
    }

    /**
     * Returns the active WebView provider's version name, or null.
     * WebView.getCurrentWebViewPackage is asked first. If it gives null, a WebViewUpdateService
     * method is looked up by reflection for the package name, which PackageManager then resolves.
     */
    private String getWebViewVersion() {
        String versionName = null;
        PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
        if (packageInfo == null) {
            try {
                String packageName = (String) Class.forName("android.webkit.WebViewUpdateService").getMethod("getCurrentWebViewPackageName").invoke(null);
                if (packageName == null) {
                    packageInfo = null;
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        packageInfo = packageManager.getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        packageInfo = null;
                    }
                }
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException |
                     NoSuchMethodException ignored) {
            }
        }
        if (packageInfo != null) versionName = packageInfo.versionName;
        return versionName;
    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back to the screen re-checks reachability and reloads the
        // privacy policy.
        checkSetupConnection();
        super.onStart();
    }

    // Tries the main site first, then the EULA mirror, and falls back to the bundled copies.
    private void checkSetupConnection() {
        URLConnectionTask primary = new URLConnectionTask("https://site.example");
        URLConnectionTask mirror = new URLConnectionTask("https://eula.site.example");
        // The mirror is probed only when the primary check reports false, so each start makes at
        // most two checks. Every branch sets both URL fields as a pair before loading the privacy
        // page. For example, primary false and mirror true selects the mirror pair, while both
        // false selects the bundled asset files.
        primary.checkHttpStatusCode(siteReachable -> {
            if (siteReachable) {
                privacy_policy_url = "https://site.example/privacy-policy-eula";
                terms_of_use = "https://site.example/terms-of-use-eula";
                binding.webView.loadUrl(String.valueOf(privacy_policy_url));
            } else {
                mirror.checkHttpStatusCode(mirrorReachable -> {
                    if (mirrorReachable) {
                        privacy_policy_url = "https://eula.site.example/privacy-policy";
                        terms_of_use = "https://eula.site.example/terms-of-use";
                        binding.webView.loadUrl(String.valueOf(privacy_policy_url));
                    } else {
                        privacy_policy_url = "file:///android_asset/privacy-policy.txt";
                        terms_of_use = "file:///android_asset/terms-of-use.txt";
                        binding.webView.loadUrl(String.valueOf(privacy_policy_url));
                    }
                    // The callbacks are Kotlin functions returning Unit, so each lambda must
                    // return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Shows the progress bar when a navigation starts and hides it when the page finishes.
     */
    public final class WebEngineClient extends WebViewClientCompat {
        @Override
        public void onPageStarted(WebView view, @NonNull String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressbar.show();
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            super.onPageFinished(view, url);
            binding.progressbar.hide();
        }
    }

    public final class WebEngineChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Every progress report hides the WebView and shows the bar, so a page stays hidden
            // until progress reaches 100. For example, at 40 the bar shows 40 and the page is
            // invisible. Reaching 100 reveals the page and enables the checkbox, and nothing here
            // disables it again for later loads.
            binding.webView.setVisibility(View.INVISIBLE);
            binding.progressbar.show();
            binding.progressbar.setProgress(progress);
            if (progress == 100) {
                binding.progressbar.hide();
                binding.webView.setVisibility(View.VISIBLE);
                binding.checkEula.setEnabled(true);
            }
        }
    }
}
