package com.quanoro.application.network;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quanoro.application.AppResourceIds;
import com.quanoro.application.activity.PlusActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda expression for handling the result of checking the app's connection to the internet.
 * This function is called when the app's connection to the internet is checked.
 * It checks if the connection is successful and displays a dialog if not.
 * The dialog allows the user to exit the app or open the Plus version screen.
 * If the connection is successful, the connection to the AdMob service is checked next.
 */
final class CheckAppConnection$getConnect$1 extends Lambda implements Function1 {
   final Activity $activity;
   final URLConnectionTask $admobCheckTask;

   public CheckAppConnection$getConnect$1(Activity activity, URLConnectionTask admobCheckTask) {
      super(1);
      this.$activity = activity;
      this.$admobCheckTask = admobCheckTask;
   }

   @Override
   public Object invoke(Object result) {
      this.invoke(((Boolean) result).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean isReachable) {
      if (!isReachable) {
         Activity activity = this.$activity;
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
         builder.setTitle(activity.getString(AppResourceIds.string.app_online_dialog_title));
         builder.setMessage(activity.getString(AppResourceIds.string.app_online_dialog_msg));
         builder.setCancelable(false);
         builder.setNegativeButton(AppResourceIds.string.app_online_dialog_exit, new DialogClickListener(activity, 0));
         builder.setPositiveButton(AppResourceIds.string.app_online_dialog_buy, new DialogClickListener(activity, 1));
         builder.show();
      } else {
         this.$admobCheckTask.checkHttpStatusCode(new CheckAppConnection$getConnect$1$3(this.$activity));
      }

   }

   public static void onExitClicked(Activity activity, DialogInterface dialog, int which) {
      invoke$lambda$0(activity, dialog, which);
   }

   public static void onBuyClicked(Activity activity, DialogInterface dialog, int which) {
      invoke$lambda$1(activity, dialog, which);
   }

   private static final void invoke$lambda$0(Activity activity, DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
   }

   private static final void invoke$lambda$1(Activity activity, DialogInterface dialog, int which) {
      activity.startActivity(new Intent(activity, PlusActivity.class));
   }
}
