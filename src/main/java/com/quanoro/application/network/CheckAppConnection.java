/*
 * Gates an activity on network reachability while PLUS_VERSION is false. getConnect probes a
 * general site and, only if that succeeds, the AdMob site; getConnectTV probes only the general
 * site. Each probe reports a boolean to a Function1 handler, which on false shows a non-cancelable
 * dialog. Its buttons are DialogClickListener instances tagged with an action id that routes back
 * to the handler's static click methods. Plus users skip every check.
 */
package com.quanoro.application.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.quanoro.application.AppResourceIds;
import com.quanoro.application.activity.PlusActivity;
import com.quanoro.application.preferences.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Object responsible for checking the app's connection to the internet.
 * Unless the Plus version is active, this object checks if the app is connected to the internet
 * and displays a dialog if not. It also checks the app's connection to the AdMob service.
 */
public final class CheckAppConnection {
   public static final CheckAppConnection INSTANCE = new CheckAppConnection();

   private CheckAppConnection() {
   }

   public final void getConnect(Activity activity) {
      // The default false means a missing preference counts as the free version, so the checks
      // run.
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         URLConnectionTask internetCheckTask = new URLConnectionTask("https://google.com");
         // The AdMob task is built up front but started only from InternetCheckResult after the
         // first probe succeeds, so the two requests run one after the other and never in
         // parallel.
         URLConnectionTask admobCheckTask = new URLConnectionTask("https://apps.admob.com");
         internetCheckTask.checkHttpStatusCode(new InternetCheckResult(activity, admobCheckTask));
      }

   }

   /**
    * The TV variant checks only general connectivity, so it never shows the AdMob blocker dialog.
    */
   public final void getConnectTV(Activity activity) {
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         (new URLConnectionTask("https://google.com")).checkHttpStatusCode(new TvInternetCheckResult(activity));
      }

   }

   /**
    * Handles the result of checking the app's connection to the internet.
    * It is called when the app's connection to the internet is checked.
    * It checks if the connection is successful and displays a dialog if not.
    * The dialog allows the user to exit the app or open the Plus version screen.
    * If the connection is successful, the connection to the AdMob service is checked next.
    */
   static final class InternetCheckResult extends Lambda implements Function1 {
      final Activity activity;
      final URLConnectionTask admobCheckTask;

      public InternetCheckResult(Activity activity, URLConnectionTask admobCheckTask) {
         super(1);
         this.activity = activity;
         this.admobCheckTask = admobCheckTask;
      }

      @Override
      public Object invoke(Object result) {
         // Bridges the generic Function1 call to the typed overload. A null result would throw
         // NullPointerException on unboxing.
         this.invoke(((Boolean) result).booleanValue());
         return Unit.INSTANCE;
      }

      public final void invoke(boolean isReachable) {
         if (!isReachable) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(activity.getString(AppResourceIds.string.app_online_dialog_title));
            builder.setMessage(activity.getString(AppResourceIds.string.app_online_dialog_msg));
            // Non-cancelable, so back or an outside tap cannot close the dialog; the user must
            // pick exit or buy.
            builder.setCancelable(false);
            // Action ids 0 and 1 route in DialogClickListener to this class's onExitClicked and
            // onBuyClicked.
            builder.setNegativeButton(AppResourceIds.string.app_online_dialog_exit, new DialogClickListener(activity, 0));
            builder.setPositiveButton(AppResourceIds.string.app_online_dialog_buy, new DialogClickListener(activity, 1));
            builder.show();
         } else {
            // An unreachable internet shows only the dialog above; the AdMob probe runs only after
            // a positive result.
            this.admobCheckTask.checkHttpStatusCode(new AdMobCheckResult(this.activity));
         }

      }

      static void onExitClicked(Activity activity, DialogInterface dialog, int which) {
         // Dismissing before finish keeps the dialog window from outliving its activity.
         dialog.dismiss();
         activity.finish();
      }

      /**
       * Unlike exit, this does not finish the activity, so returning from PlusActivity lands back
       * on it.
       */
      static void onBuyClicked(Activity activity, DialogInterface dialog, int which) {
         activity.startActivity(new Intent(activity, PlusActivity.class));
      }
   }

   /**
    * Handles the result of checking the app's connection to the AdMob service.
    * It is called when the app's connection to the AdMob service is checked.
    * It checks if the connection is successful and displays a dialog if not.
    * The dialog only allows the user to exit the app.
    */
   static final class AdMobCheckResult extends Lambda implements Function1 {
      final Activity activity;

      public AdMobCheckResult(Activity activity) {
         super(1);
         this.activity = activity;
      }

      @Override
      public Object invoke(Object result) {
         this.invoke(((Boolean) result).booleanValue());
         return Unit.INSTANCE;
      }

      public final void invoke(boolean isReachable) {
         // A true result does nothing and the activity carries on.
         if (!isReachable) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(activity.getString(AppResourceIds.string.app_blocker_dialog_title));
            builder.setMessage(activity.getString(AppResourceIds.string.app_blocker_dialog_msg));
            builder.setCancelable(false);
            // Id 2 gives only an exit button, so with the AdMob site unreachable there is no way
            // to continue in the activity.
            builder.setNegativeButton(AppResourceIds.string.app_blocker_dialog_exit, new DialogClickListener(activity, 2));
            builder.show();
         }

      }

      static void onExitClicked(Activity activity, DialogInterface dialog, int which) {
         dialog.dismiss();
         activity.finish();
      }
   }

   /**
    * Handles the result of checking the app's connection to the internet.
    * It is called when the app's connection to the internet is checked.
    * It checks if the connection is successful and displays a dialog if not.
    * The dialog allows the user to exit the app or open the Plus version screen.
    */
   static final class TvInternetCheckResult extends Lambda implements Function1 {
      final Activity activity;

      public TvInternetCheckResult(Activity activity) {
         super(1);
         this.activity = activity;
      }

      @Override
      public Object invoke(Object result) {
         this.invoke(((Boolean) result).booleanValue());
         return Unit.INSTANCE;
      }

      /**
       * Same dialog as InternetCheckResult, but a positive result starts no further probe.
       */
      public final void invoke(boolean isReachable) {
         if (!isReachable) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(activity.getString(AppResourceIds.string.app_online_dialog_title));
            builder.setMessage(activity.getString(AppResourceIds.string.app_online_dialog_msg));
            builder.setCancelable(false);
            // Ids 3 and 4 route to this class's handlers; id 4 is reached through
            // DialogClickListener's default branch.
            builder.setNegativeButton(AppResourceIds.string.app_online_dialog_exit, new DialogClickListener(activity, 3));
            builder.setPositiveButton(AppResourceIds.string.app_online_dialog_buy, new DialogClickListener(activity, 4));
            builder.show();
         }

      }

      static void onExitClicked(Activity activity, DialogInterface dialog, int which) {
         dialog.dismiss();
         activity.finish();
      }

      static void onBuyClicked(Activity activity, DialogInterface dialog, int which) {
         activity.startActivity(new Intent(activity, PlusActivity.class));
      }
   }
}
