package com.quanoro.application.network;

import android.app.Activity;

import com.quanoro.application.preferences.AppConfig;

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
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         URLConnectionTask internetCheckTask = new URLConnectionTask("https://google.com");
         URLConnectionTask admobCheckTask = new URLConnectionTask("https://apps.admob.com");
         internetCheckTask.checkHttpStatusCode(new CheckAppConnection$getConnect$1(activity, admobCheckTask));
      }

   }

   public final void getConnectTV(Activity activity) {
      if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
         (new URLConnectionTask("https://google.com")).checkHttpStatusCode(new CheckAppConnection$getConnectTV$1(activity));
      }

   }
}
