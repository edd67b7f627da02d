package com.quanoro.application.network;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.content.DialogInterface;

import com.quanoro.application.AppResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda expression for handling the result of checking the app's connection to the AdMob service.
 * This function is called when the app's connection to the AdMob service is checked.
 * It checks if the connection is successful and displays a dialog if not.
 * The dialog only allows the user to exit the app.
 */
final class CheckAppConnection$getConnect$1$3 extends Lambda implements Function1 {
   final Activity $activity;

   public CheckAppConnection$getConnect$1$3(Activity activity) {
      super(1);
      this.$activity = activity;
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
         builder.setTitle(activity.getString(AppResourceIds.string.app_blocker_dialog_title));
         builder.setMessage(activity.getString(AppResourceIds.string.app_blocker_dialog_msg));
         builder.setCancelable(false);
         builder.setNegativeButton(AppResourceIds.string.app_blocker_dialog_exit, new DialogClickListener(activity, 2));
         builder.show();
      }

   }

   public static void onExitClicked(Activity activity, DialogInterface dialog, int which) {
      invoke$lambda$0(activity, dialog, which);
   }

   private static final void invoke$lambda$0(Activity activity, DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
   }
}
