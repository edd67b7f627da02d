/*
 * Every handler ignores the button index, so the button is known only by actionId. Ids 0 and 1
 * belong to the internet dialog, 2 to the AdMob dialog, and 3 and 4 to the TV dialog.
 */
package com.quanoro.application.network;

import android.app.Activity;
import android.content.DialogInterface;

// Routes dialog button clicks to the matching connection check handler by action id
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int actionId;
   public final Activity activity;

   public DialogClickListener(Activity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (actionId) {
         case 0:
            CheckAppConnection.InternetCheckResult.onExitClicked(activity, dialog, which);
            break;
         case 1:
            CheckAppConnection.InternetCheckResult.onBuyClicked(activity, dialog, which);
            break;
         case 2:
            CheckAppConnection.AdMobCheckResult.onExitClicked(activity, dialog, which);
            break;
         case 3:
            CheckAppConnection.TvInternetCheckResult.onExitClicked(activity, dialog, which);
            break;
         // Any id other than 0 to 3 falls here, so a new id without its own case would open
         // PlusActivity.
         default:
            CheckAppConnection.TvInternetCheckResult.onBuyClicked(activity, dialog, which);
      }

   }
}
