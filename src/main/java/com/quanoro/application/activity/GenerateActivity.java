/*
 * Turns typed text into a QR code drawn in a chosen color on a black or white background, shows it
 * in a result dialog, and can save it to the gallery. Without the Plus flag, a tap on generate may
 * first run a countdown and offer a rewarded interstitial ad; the reward callback then opens the
 * color menu, where the colored entries stay disabled. Ad setup is spread over consent gathering,
 * SDK start and the first layout of the banner container. The first layout requests the banner if
 * consent already allows ads, and SDK start requests it if the first layout has already happened.
 * Back presses go through an in-app review request and then an exit dialog, and lifecycle
 * callbacks refresh the Plus badges and register or unregister the network monitor.
 */
package com.quanoro.application.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.view.GravityCompat;

import com.quanoro.application.AppManager;
import com.quanoro.application.BaseActivity;
import com.quanoro.application.R;
import com.quanoro.application.ads.AdDialogFragment;
import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.quanoro.application.databinding.ActivityGenerateMainBinding;
import com.quanoro.application.network.CheckAppConnection;
import com.quanoro.application.network.NetworkMonitorUtil;
import com.quanoro.application.packagemanager.InstallerCheck;
import com.quanoro.application.packagemanager.PackageCheck;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.FormError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * Screen that generates QR codes. All state lives on the main thread apart from the two atomic
 * flags, which guard one-time steps that several callbacks can reach.
 */
public final class GenerateActivity extends BaseActivity {
   private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
   /**
    * Set by the first global layout of the banner container. initializeMobileAdsSdk reads it to
    * decide whether the banner can be requested right away or must wait for that layout.
    */
   private AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
   private NetworkMonitorUtil networkMonitor;
   private ActivityGenerateMainBinding binding;
   private AdView adView;
   /**
    * Loaded rewarded interstitial, or null while none is ready. Null after a failed load, a failed
    * show or a dismissal, and generate then skips the countdown and opens the color menu directly.
    */
   private RewardedInterstitialAd rewardedInterstitialAd;
   private boolean isLoadingAds;
   /**
    * Only grows, through addCoins: by one when the countdown finishes and by the reward amount
    * when a rewarded ad pays out.
    */
   private int coinCount;
   /**
    * Whole seconds left on the countdown, rounded up by onTick.
    */
   private long timeRemaining;
   private CountDownTimer countDownTimer;
   private final Context context = this;
   /**
    * Created on first use, which is the first back press through googlePlayReviewPopup, so screens
    * that are never left by back never build it.
    */
   private final Lazy<ReviewManager> reviewManager;
   /**
    * Makes initializeMobileAdsSdk run its body at most once, although initAds and the consent
    * callback can each call it.
    */
   private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

   public GenerateActivity() {
      // The lambda calls the factory with the activity itself, so the manager can only be built
      // once the object exists, which the lazy delay guarantees.
      this.reviewManager = LazyKt.lazy(() -> ReviewManagerFactory.create(GenerateActivity.this));
   }

   /**
    * Package-private so the anonymous timer and the reward lambda can call it. Adds without any
    * bound check.
    */
   final void addCoins(int coins) {
      this.coinCount += coins;
   }

   /**
    * Greys out and disables the generate button while the text field is empty. For example,
    * clearing the last character sets alpha 0.5 and makes the button unclickable until a character
    * is typed again.
    */
   private final void checkText() {
      if (binding.textArea.length() > 0) {
         binding.generateQr.setAlpha(1.0F);
         binding.generateQr.setClickable(true);
         binding.generateQr.setFocusable(true);
      } else {
         binding.generateQr.setAlpha(0.5F);
         binding.generateQr.setClickable(false);
         binding.generateQr.setFocusable(false);
      }

   }

   private final void createTimer(long seconds) {
      // Only one countdown may run, so a second tap cancels the earlier timer before starting a
      // new one and the earlier onFinish never fires.
      CountDownTimer timer = this.countDownTimer;
      if (timer != null) {
         timer.cancel();
      }

      // The duration is in milliseconds, so seconds times 1000, and a tick every 50 ms keeps
      // timeRemaining current.
      this.countDownTimer = new CountDownTimer(seconds * 1000, 50L) {
         @Override
         public void onTick(long millisUntilFinished) {
            // Integer division truncates, so adding one rounds up. For example, 2999 ms left gives
            // 2 + 1 = 3, and 1000 ms left gives 1 + 1 = 2.
            GenerateActivity.this.timeRemaining = millisUntilFinished / 1000 + 1L;
         }

         @Override
         public void onFinish() {
            GenerateActivity activity = GenerateActivity.this;
            // One coin is added when the countdown finishes, whether or not an ad is still loaded.
            activity.addCoins(1);
            // The ad may have been cleared during the countdown. The offer dialog appears only
            // while one is still loaded, and it shows that ad's own reward amount and type.
            if (activity.rewardedInterstitialAd != null) {
               int coins = activity.rewardedInterstitialAd.getRewardItem().getAmount();
               String type = activity.rewardedInterstitialAd.getRewardItem().getType();
               activity.introduceVideoAd(coins, type);
            }
         }
      }.start();
   }

   final void exitPopupDialog() {
      // Non-Plus users get the exit dialog with a banner ad inflated into it. Plus users get the
      // same buttons without the ad layout.
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
         View customLayout = this.getLayoutInflater().inflate(R.layout.dialog_exit_banner, null);
         builder.setTitle(this.getString(R.string.exit_dialog_title));
         builder.setView(customLayout);
         builder.setCancelable(true);
         builder.setNegativeButton(this.getString(R.string.exit_dialog_cancel), (dialog, which) -> dialog.dismiss());
         // The positive button finishes the activity, so leaving by back always needs this
         // confirmation.
         builder.setPositiveButton(this.getString(R.string.exit_dialog_ok), (dialog, which) -> finish());
         AdView mAdView = customLayout.findViewById(R.id.exit_banner);
         AdRequest adRequest = new AdRequest.Builder().build();
         // The banner is optional in the inflated layout. When it is absent, the dialog still
         // shows, just without an ad.
         if (mAdView != null) {
            mAdView.loadAd(adRequest);
         }

         builder.show();
      } else {
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
         builder.setTitle(this.getString(R.string.exit_dialog_title));
         builder.setCancelable(true);
         builder.setNegativeButton(R.string.exit_dialog_cancel, (dialog, which) -> dialog.dismiss());
         builder.setPositiveButton(R.string.exit_dialog_ok, (dialog, which) -> finish());
         builder.show();
      }

   }

   /**
    * code and background are ARGB colors for set and unset modules. The result dialog is shown
    * only when the result_dialog flag is false.
    */
   private final void generateQrCode(int code, int background) {
      try {
         String text = String.valueOf(binding.textArea.getText());
         // The matrix is requested at 1024 by 1024, the same size as the bitmap, so the loop below
         // can read it at every bitmap pixel.
         BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 1024, 1024);
         // RGB_565 has no alpha channel, so the opaque menu colors are stored at 16-bit precision.
         Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.RGB_565);
         for (int x = 0; x < 1024; x++) {
            for (int y = 0; y < 1024; y++) {
               // Each pixel gets the code color where the matrix bit is set and the background
               // color elsewhere. For example, with a black background and the default item, set
               // modules become white.
               bitmap.setPixel(x, y, bitMatrix.get(x, y) ? code : background);
            }
         }

         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
         View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_qr_result, null);
         builder.setTitle(R.string.barcode_result_txt);
         builder.setView(dialogView);
         builder.setCancelable(true);
         // Dismissing the dialog clears the flag, so the next generate can show a new result.
         builder.setOnDismissListener(dialog -> AppConfig.INSTANCE.initSaveBoolean("result_dialog", false));
         ShapeableImageView qrImageView = dialogView.findViewById(R.id.result_qrcode);
         qrImageView.setImageBitmap(bitmap);
         ((MaterialButton) dialogView.findViewById(R.id.share)).setOnClickListener(view -> saveQrCodeToGallery(qrImageView));
         AppConfig config = AppConfig.INSTANCE;
         // The result dialog is shown only once until it is dismissed
         if (!config.initGetBoolean("result_dialog", false)) {
            builder.show();
            config.initSaveBoolean("result_dialog", true);
         }
      } catch (WriterException | IllegalArgumentException refused) {
         // encode refuses text too long for a QR code (WriterException) and empty text
         // (IllegalArgumentException); the screen says so instead of crashing.
         Snackbar.make(binding.getRoot(), this.getString(R.string.barcode_generate_error), Snackbar.LENGTH_LONG).show();
      } catch (Throwable thrown) {
         // Any other checked exception leaves this method unchecked and unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   final void saveQrCodeToGallery(ShapeableImageView qrImageView) {
      // The drawing cache must be enabled before getDrawingCache returns the view's rendered
      // bitmap.
      qrImageView.setDrawingCacheEnabled(true);
      // The title is built from the current local time in year-month-day, underscore,
      // hour-minute-second form, so saves made in different seconds get different titles.
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
      // Copies the cached bitmap so the saved image is not tied to the view's cache.
      Bitmap image = Bitmap.createBitmap(qrImageView.getDrawingCache());
      // Inserts into the shared image collection with the timestamp as title and QR_Code as
      // description. The snackbar that follows does not check the call's result.
      MediaStore.Images.Media.insertImage(this.getContentResolver(), image, timeStamp, "QR_Code");
      Snackbar.make(binding.getRoot(), this.getString(R.string.barcode_saved_gallery), Snackbar.LENGTH_LONG).show();
   }

   /**
    * Returns an anchored adaptive banner size for the current orientation. The width in dp is the
    * container width divided by the screen density.
    */
   private final AdSize getAdSize() {
      Display display = this.getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      float density = outMetrics.density;
      float widthPixels = binding.adviewLayout.getWidth();
      // The container has width 0 before it is laid out, and then the full screen width is used
      // instead.
      if (widthPixels == 0.0F) {
         widthPixels = outMetrics.widthPixels;
      }

      // Pixels to dp, truncated. For example, 1080 px at density 2.75 gives 392.7, which becomes
      // 392.
      int adWidth = (int) (widthPixels / density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adWidth);
   }

   private final ReviewManager getReviewManager() {
      return this.reviewManager.getValue();
   }

   private final void googlePlayReviewPopup() {
      Task<ReviewInfo> request = this.getReviewManager().requestReviewFlow();
      // Review info arrives asynchronously, and onReviewFlowRequested decides what happens next.
      request.addOnCompleteListener(this::onReviewFlowRequested);
   }

   /**
    * Either branch ends in the exit dialog. A successful request first runs the review flow and
    * opens the dialog when that flow completes, whatever its outcome. A failed request opens the
    * dialog at once.
    */
   final void onReviewFlowRequested(Task<ReviewInfo> task) {
      if (task.isSuccessful()) {
         ReviewInfo reviewInfo = task.getResult();
         Task<Void> flow = this.getReviewManager().launchReviewFlow(this, reviewInfo);
         flow.addOnCompleteListener(result -> exitPopupDialog());
      } else {
         this.exitPopupDialog();
      }

   }

   private final void initAds() {
      // Plus users get no ad setup at all, and the banner container is hidden.
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         AdView view = this.adView = new AdView(this.context);
         // The AdView is attached now but not configured. initBanner later sets the unit, size and
         // request.
         binding.adviewLayout.addView(view);
         GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.Companion.getInstance(this.context);
         this.googleMobileAdsConsentManager = consentManager;
         if (consentManager != null) {
            // Consent is gathered asynchronously, and onConsentGathered starts the SDK once the
            // answer allows ads.
            consentManager.gatherConsent(this, formError -> onConsentGathered(formError));
         }

         // Consent stored from an earlier session may already allow ads, so the SDK can start
         // without waiting for the callback. The atomic flag makes any repeated call a no-op.
         if (this.googleMobileAdsConsentManager.getCanRequestAds()) {
            this.initializeMobileAdsSdk();
         }

         // The listener fires on every global layout of the container, and onAdViewLayout acts
         // only on the first one.
         binding.adviewLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> onAdViewLayout());
         RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
         // Applies a default request configuration to later ad requests.
         MobileAds.setRequestConfiguration(requestConfiguration);
         if (this.googleMobileAdsConsentManager.getCanRequestAds()) {
            this.initializeMobileAdsSdk();
         }
      } else {
         binding.adviewLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Consent callback. It may start the SDK, and it rebuilds the options menu when a privacy
    * options entry has to be offered.
    */
   final void onConsentGathered(FormError formError) {
      if (this.googleMobileAdsConsentManager.getCanRequestAds()) {
         this.initializeMobileAdsSdk();
      }

      if (this.googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
         this.invalidateOptionsMenu();
      }

   }

   private final void onAdViewLayout() {
      // getAndSet means only the first layout passes. Later layouts return at once even if consent
      // becomes available afterwards, and initializeMobileAdsSdk then requests the banner instead.
      if (!this.initialLayoutComplete.getAndSet(true)) {
         if (this.googleMobileAdsConsentManager.getCanRequestAds()) {
            this.initBanner();
         }
      }

   }

   /**
    * Each step checks adView for null, so the method does nothing for Plus users, who never get an
    * AdView.
    */
   private final void initBanner() {
      if (this.adView != null) {
         this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      }

      if (this.adView != null) {
         // The size depends on the container width, which is why this runs only after the first
         // layout or from SDK start once that layout has happened.
         this.adView.setAdSize(this.getAdSize());
      }

      Bundle extras = new Bundle();
      // Passes the collapsible extra through the AdMob adapter, asking for a collapsible banner
      // anchored at the bottom.
      extras.putString("collapsible", "bottom");
      AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
      if (this.adView != null) {
         this.adView.loadAd(adRequest);
      }

      if (this.adView != null) {
         // The listener is attached after loadAd, and a load failure triggers the app's connection
         // check.
         this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
               CheckAppConnection.INSTANCE.getConnect(GenerateActivity.this);
            }
         });
      }

   }

   private final void initCheckInstaller() {
      // The installer check runs only when the stored isPlayStore flag is set and the device is
      // not an emulator.
      if (AppConfig.INSTANCE.initGetBoolean("isPlayStore", false) && !DeviceType.INSTANCE.isEmulator()) {
         InstallerCheck.INSTANCE.getInstallerName(this);
         InstallerCheck.INSTANCE.getRootInstallerName(this);
      }

   }

   private final void initCheckNetwork() {
      NetworkMonitorUtil monitor = new NetworkMonitorUtil(this.context);
      // Both branches run the same connection check, so every reported network change leads to it
      // on the UI thread. Unit.INSTANCE is returned because the callback has a Kotlin function
      // type.
      monitor.setResult((isConnected, connectionType) -> {
         runOnUiThread(() -> {
            if (isConnected) {
               CheckAppConnection.INSTANCE.getConnect(this);
            } else if (!isConnected) {
               CheckAppConnection.INSTANCE.getConnect(this);
            }
         });
         return Unit.INSTANCE;
      });
      // The monitor is only created here. onResume registers it and onPause unregisters it.
      this.networkMonitor = monitor;
   }

   private final void initLoadRewardedInterstitialAd() {
      // No new load is started while an ad is already held, so at most one loaded ad is kept.
      if (this.rewardedInterstitialAd == null) {
         this.isLoadingAds = true;
         AdRequest adRequest = new AdRequest.Builder().build();
         // The load is asynchronous, and one of the two callbacks below clears isLoadingAds.
         RewardedInterstitialAd.load(this, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
               GenerateActivity activity = GenerateActivity.this;
               activity.rewardedInterstitialAd = rewardedAd;
               activity.isLoadingAds = false;
               // Both load outcomes turn the generate button back on when there is text, so a failed
               // load doesn't leave it greyed out by initializeMobileAdsSdk.
               if (activity.binding.textArea.length() > 0) {
                  activity.binding.generateQr.setClickable(true);
                  activity.binding.generateQr.setFocusable(true);
                  activity.binding.generateQr.setAlpha(1.0F);
               }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
               GenerateActivity activity = GenerateActivity.this;
               activity.isLoadingAds = false;
               // Keeps the field null after a failure, so generate falls back to opening the color
               // menu directly.
               activity.rewardedInterstitialAd = null;
               CheckAppConnection.INSTANCE.getConnect(activity);
               if (activity.binding.textArea.length() > 0) {
                  activity.binding.generateQr.setClickable(true);
                  activity.binding.generateQr.setFocusable(true);
                  activity.binding.generateQr.setAlpha(1.0F);
               }

            }
         });
      }

   }

   private final void initPlusChecker() {
      // The non-short-circuit & always queries both packages. The not-active badge is shown when
      // either Plus package is installed.
      if (!PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getPlus_package(), this.getPackageManager()) & !PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), this.getPackageManager())) {
         binding.plusNotActive.setVisibility(View.GONE);
      } else {
         binding.plusNotActive.setVisibility(View.VISIBLE);
      }

      // The stored Plus flag overrides the package check: the Plus logo is shown and the
      // not-active badge is hidden. So the badge stays visible only when a Plus package is
      // installed but the flag is not set.
      if (AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         binding.plusLogo.setVisibility(View.VISIBLE);
         binding.plusNotActive.setVisibility(View.GONE);
      } else {
         binding.plusLogo.setVisibility(View.GONE);
      }

   }

   private final void initPlusVersionUpgradeDialog() {
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         // nextInt(2) returns 0 or 1, so a non-Plus user sees the upgrade prompt on about half of
         // the screen creations.
         if ((new Random()).nextInt(2) == 0) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
            builder.setTitle(this.getString(R.string.app_name_plus));
            builder.setMessage(this.getString(R.string.plus_version_txt));
            // Not cancelable, so the user must pick close or upgrade.
            builder.setCancelable(false);
            builder.setNegativeButton(this.getString(R.string.close_btn), (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(this.getString(R.string.action_plus), (dialog, which) -> {
               dialog.dismiss();
               startActivity(new Intent(this.context, PlusActivity.class));
            });
            builder.show();
         }
      }

   }

   private final void initializeMobileAdsSdk() {
      // Runs once per activity instance. The initialization callback is left empty, and the
      // following steps run without waiting for it.
      if (!this.isMobileAdsInitializeCalled.getAndSet(true)) {
         MobileAds.initialize(this.context, initializationStatus -> {
         });
         // If the first layout has already happened, onAdViewLayout has passed, so the banner is
         // requested here instead.
         if (this.initialLayoutComplete.get()) {
            this.initBanner();
         }

         binding.adviewLayout.setVisibility(View.VISIBLE);
         // The generate button stays disabled until the rewarded ad load finishes either way,
         // which keeps a tap from racing the load.
         binding.generateQr.setClickable(false);
         binding.generateQr.setFocusable(false);
         binding.generateQr.setAlpha(0.5F);
         this.initLoadRewardedInterstitialAd();
      }

   }

   private final void introduceVideoAd(int coins, String type) {
      AdDialogFragment dialogFragment = AdDialogFragment.Companion.newInstance(coins, type);
      // Showing the ad is the only action. Cancelling closes the offer with no reward and no color
      // menu.
      dialogFragment.setAdDialogInteractionListener(new AdDialogFragment.AdDialogInteractionListener() {
         @Override
         public void onShowAd() {
            GenerateActivity.this.showRewardedVideo();
         }

         @Override
         public void onCancelAd() {
         }
      });
      dialogFragment.show(this.getSupportFragmentManager(), "AdDialogFragment");
   }

   /**
    * Shown from the Plus logo, which is visible only to Plus users.
    */
   final void showPlusInfoDialog() {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
      builder.setIcon(R.drawable.ic_plus_logo);
      builder.setTitle(this.getString(R.string.app_name_plus));
      builder.setMessage(this.getString(R.string.plus_dialog_msg));
      builder.setCancelable(true);
      builder.setNegativeButton(this.getString(R.string.plus_dialog_dissmis), (dialog, which) -> dialog.dismiss());
      builder.show();
   }

   /**
    * Shown from the not-active badge, which is visible when a Plus package is installed but the
    * Plus flag is not set.
    */
   final void showPlusActivateDialog() {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
      builder.setIcon(R.drawable.ic_plus_not_active);
      builder.setTitle(this.getString(R.string.plus_dialog_activate_title));
      builder.setMessage(this.getString(R.string.plus_dialog_activate_msg));
      builder.setCancelable(true);
      builder.setNegativeButton(this.getString(R.string.plus_dialog_dissmis), (dialog, which) -> dialog.dismiss());
      builder.show();
   }

   /**
    * The default item is named for the code color, the opposite of the background. With a black
    * background the code is white, and with white it is black.
    * Colored entries stay visible for non-Plus users but are disabled and labeled as needing Plus.
    */
   final void showColorsPopup() {
      // Anchored at the end of the generate button.
      PopupMenu popupMenu = new PopupMenu(this.context, binding.generateQr, GravityCompat.END, 0, R.style.Widget_App_PopupMenu);
      popupMenu.getMenuInflater().inflate(R.menu.generate_qr_colors, popupMenu.getMenu());
      MenuItem defaultItem = popupMenu.getMenu().findItem(R.id.default_color);
      int background;
      if (binding.backgroundIsBlack.isChecked()) {
         defaultItem.setTitle("White");
         // background is effectively final here, so the click lambda below captures the value
         // chosen when the menu opened.
         background = Color.BLACK;
      } else {
         defaultItem.setTitle("Black");
         background = Color.WHITE;
      }

      MenuItem redItem = popupMenu.getMenu().findItem(R.id.red);
      MenuItem greenItem = popupMenu.getMenu().findItem(R.id.green);
      MenuItem blueItem = popupMenu.getMenu().findItem(R.id.blue);
      MenuItem yellowItem = popupMenu.getMenu().findItem(R.id.yellow);
      MenuItem cyanItem = popupMenu.getMenu().findItem(R.id.cyan);
      MenuItem magentaItem = popupMenu.getMenu().findItem(R.id.magenta);
      // Only the titles depend on this branch. The enabled state is set below for both kinds of
      // user from the same flag.
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         redItem.setTitle("Red " + this.getString(R.string.settings_require_plus));
         greenItem.setTitle("Green " + this.getString(R.string.settings_require_plus));
         blueItem.setTitle("Blue " + this.getString(R.string.settings_require_plus));
         yellowItem.setTitle("Yellow " + this.getString(R.string.settings_require_plus));
         cyanItem.setTitle("Cyan " + this.getString(R.string.settings_require_plus));
         magentaItem.setTitle("Magenta " + this.getString(R.string.settings_require_plus));
      }

      redItem.setEnabled(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
      greenItem.setEnabled(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
      blueItem.setEnabled(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
      yellowItem.setEnabled(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
      cyanItem.setEnabled(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
      magentaItem.setEnabled(AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false));
      // The background is fixed when the menu is built, so switching the checkbox while the menu
      // is open does not change it.
      popupMenu.setOnMenuItemClickListener(item -> onColorSelected(background, item));
      popupMenu.show();
   }

   /**
    * Colors are opaque ARGB ints, for example Color.RED is 0xFFFF0000. The default item
    * passes the opposite of the background as the code color. Unknown ids return false so the menu
    * isn't marked handled.
    */
   private final boolean onColorSelected(int background, MenuItem item) {
      int itemId = item.getItemId();
      boolean handled = true;
      if (itemId == R.id.default_color) {
         // Re-reads the checkbox instead of using the captured background. Both agree unless the
         // checkbox changed while the menu was open.
         if (binding.backgroundIsBlack.isChecked()) {
            this.generateQrCode(Color.WHITE, background);
         } else {
            this.generateQrCode(Color.BLACK, background);
         }
      } else if (itemId == R.id.red) {
         this.generateQrCode(Color.RED, background);
      } else if (itemId == R.id.green) {
         this.generateQrCode(Color.GREEN, background);
      } else if (itemId == R.id.blue) {
         this.generateQrCode(Color.BLUE, background);
      } else if (itemId == R.id.yellow) {
         this.generateQrCode(Color.YELLOW, background);
      } else if (itemId == R.id.cyan) {
         this.generateQrCode(Color.CYAN, background);
      } else if (itemId == R.id.magenta) {
         this.generateQrCode(Color.MAGENTA, background);
      } else {
         handled = false;
      }

      return handled;
   }

   final void showPopupMenu() {
      // Anchored to the toolbar's more button, which is looked up by id. requireViewById throws if
      // the view is missing.
      PopupMenu popupMenu = new PopupMenu(this.context, this.requireViewById(R.id.action_more), 0, 0, R.style.Widget_App_PopupMenu_NoColor);
      popupMenu.inflate(R.menu.activity_toolbar_menu);
      MenuItem consentItem = popupMenu.getMenu().findItem(R.id.action_consent_settings);
      MenuItem upgradeItem = popupMenu.getMenu().findItem(R.id.action_upgrade);
      // Fetches the consent manager again so the menu works even if initAds never set it, as for
      // Plus users.
      this.googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.Companion.getInstance(this.context);
      // The upgrade entry is shown only when neither Plus package is installed, which is the
      // opposite of the not-active badge test in initPlusChecker.
      if (!PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getPlus_package(), this.getPackageManager()) & !PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), this.getPackageManager())) {
         upgradeItem.setVisible(true);
      } else {
         upgradeItem.setVisible(false);
      }

      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         // The consent entry appears only for non-Plus users, and only when the consent manager
         // says privacy options are required.
         consentItem.setVisible(this.googleMobileAdsConsentManager.isPrivacyOptionsRequired());
      } else {
         consentItem.setVisible(false);
      }

      popupMenu.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
      popupMenu.show();
   }

   final boolean onToolbarMenuItemClick(MenuItem item) {
      // The Custom Tab is configured for every click but launched only for the apps item. It is
      // themed with the app background and has a system color scheme.
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      builder.setShowTitle(true);
      builder.setUrlBarHidingEnabled(false);
      builder.setSendToExternalDefaultHandlerEnabled(true);
      builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
      builder.setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_DEFAULT);
      builder.setBookmarksButtonEnabled(true);
      int background = ContextCompat.getColor(this.context, R.color.md_theme_background);
      builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(background).build());
      builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM);
      // The close icon is tinted to the on-background color and turned into a bitmap at its
      // intrinsic size, because the Custom Tab takes a bitmap icon. When the drawable cannot be
      // loaded, the default close button is kept.
      Drawable closeButtonShape = AppCompatResources.getDrawable(this.context, R.drawable.ic_navigate_home);
      if (closeButtonShape != null) {
         DrawableCompat.setTint(closeButtonShape, ContextCompat.getColor(this.context, R.color.md_theme_onBackground));
         builder.setCloseButtonIcon(DrawableKt.toBitmap(closeButtonShape, closeButtonShape.getIntrinsicWidth(), closeButtonShape.getIntrinsicHeight(), null));
      }

      int itemId = item.getItemId();
      if (itemId == R.id.action_settings) {
         this.startActivity(new Intent(this.context, SettingsActivity.class));
      } else if (itemId == R.id.action_consent_settings) {
         // Opens the consent form again, and onPrivacyOptionsFormDismissed reports any form error.
         this.googleMobileAdsConsentManager.showPrivacyOptionsForm(this, formError -> onPrivacyOptionsFormDismissed(formError));
      } else if (itemId == R.id.action_upgrade) {
         this.startActivity(new Intent(this.context, PlusActivity.class));
      } else if (itemId == R.id.action_apps) {
         builder.build().launchUrl(this, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
      }

      // Every item, known or not, is marked checked and the click is reported as handled.
      item.setChecked(true);
      return true;
   }

   final void onPrivacyOptionsFormDismissed(FormError formError) {
      // A null error means the form closed normally, and nothing is shown.
      if (formError != null) {
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
         builder.setTitle(this.getString(R.string.app_online_dialog_title));
         builder.setCancelable(false);
         builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
         builder.show();
      }

   }

   private final void showRewardedVideo() {
      // Callbacks are attached before show, so a dismissed or failed ad clears the field and the
      // next tap does not reuse a spent ad.
      RewardedInterstitialAd ad = this.rewardedInterstitialAd;
      if (ad != null) {
         FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
               GenerateActivity.this.rewardedInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
               GenerateActivity activity = GenerateActivity.this;
               activity.rewardedInterstitialAd = null;
               // After dismissal a new ad is loaded only when consent still allows requests, so
               // later taps can go through the countdown again.
               if (activity.googleMobileAdsConsentManager.getCanRequestAds()) {
                  activity.initLoadRewardedInterstitialAd();
               }

            }
         };
         ad.setFullScreenContentCallback(fullScreenContentCallback);
         RewardedInterstitialAd currentAd = this.rewardedInterstitialAd;
         if (currentAd != null) {
            // The reward callback adds the earned amount and only then opens the color menu, so
            // non-Plus users with an ad loaded reach the menu only through a reward.
            currentAd.show(this, rewardItem -> {
               addCoins(rewardItem.getAmount());
               showColorsPopup();
            });
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Sets the tablet rotation mode before super.onCreate, ahead of any layout inflation.
      RotationMode.INSTANCE.setTabletMode(this);
      super.onCreate(savedInstanceState);

      try {
         this.binding = ActivityGenerateMainBinding.inflate(this.getLayoutInflater());
         this.setContentView(binding.getRoot());
         // Clears a result_dialog flag that an earlier session may have left true, which would
         // otherwise block the first result dialog.
         AppConfig.INSTANCE.initSaveBoolean("result_dialog", false);
         TextView textArea = binding.textArea;
         textArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               // Only the final text matters, so the button state is recomputed after every edit.
               GenerateActivity.this.checkText();
            }
         });
         binding.generateQr.setOnClickListener(view -> {
            if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
               // Non-Plus users with a loaded ad go through the countdown and ad offer, and
               // without an ad they get the color menu at once. Plus users always get the menu.
               if (this.rewardedInterstitialAd != null) {
                  createTimer(GenerateActivityKt.COUNTER_TIME);
               } else {
                  showColorsPopup();
               }
            } else {
               showColorsPopup();
            }
         });
         binding.scanBtn.setOnClickListener(view -> {
            startActivity(new Intent(this.context, MainActivity.class));
            // Finishes this screen so the scanner replaces it instead of stacking on it.
            finish();
         });
         binding.plusLogo.setOnClickListener(view -> showPlusInfoDialog());
         binding.plusNotActive.setOnClickListener(view -> showPlusActivateDialog());
         binding.actionMore.setOnClickListener(view -> showPopupMenu());
         // Sets the button state for the field's starting content before any text change fires,
         // after setOnClickListener, which makes the button clickable again.
         this.checkText();
         // Order matters: initAds may disable the generate button while the rewarded ad loads,
         // overriding the state checkText set above.
         this.initCheckNetwork();
         this.initCheckInstaller();
         this.initAds();
         this.initPlusChecker();
         this.initPlusVersionUpgradeDialog();
         // From API 33 the platform back dispatcher is used, and older versions use the AndroidX
         // dispatcher. Both send back to the review flow, and from there to the exit dialog.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> googlePlayReviewPopup());
         } else {
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
               @Override
               public void handleOnBackPressed() {
                  GenerateActivity.this.googlePlayReviewPopup();
               }
            });
         }
      } catch (Exception e) {
         // Any exception during setup shows the app's crash dialog, and the activity is left
         // without the remaining steps.
         CrashDialog.INSTANCE.initDialog(this);
      }

   }

   @Override
   public void onDestroy() {
      this.initPlusChecker();
      // Resets the flag so it does not carry over to the next time the screen is created.
      AppConfig.INSTANCE.initSaveBoolean("result_dialog", false);
      if (this.adView != null) {
         // Releases the banner's resources. AdView is null for Plus users.
         this.adView.destroy();
      }
      super.onDestroy();
   }

   @Override
   public void onPause() {
      this.initPlusChecker();
      NetworkMonitorUtil monitor = this.networkMonitor;
      if (monitor != null) {
         // Stops network callbacks while the screen is not in the foreground. onResume registers
         // the same monitor again.
         monitor.unregister();
      }

      super.onPause();
   }

   @Override
   public void onResume() {
      this.initPlusChecker();
      NetworkMonitorUtil monitor = this.networkMonitor;
      if (monitor != null) {
         // The monitor was created in onCreate, so on a normal start it exists by the time this
         // runs.
         monitor.register();
      }

      super.onResume();
   }

   // Rethrows any throwable, checked or not, without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so nothing is checked and the original throwable
      // propagates unchanged. The RuntimeException return type lets callers write throw
      // sneakyThrow(...) to end a branch.
      throw (T) thrown;
   }
}
