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
      int action = this.actionId;
      Activity activity = this.activity;
      switch (action) {
         case 0:
            CheckAppConnection$getConnect$1.onExitClicked(activity, dialog, which);
            break;
         case 1:
            CheckAppConnection$getConnect$1.onBuyClicked(activity, dialog, which);
            break;
         case 2:
            CheckAppConnection$getConnect$1$3.onExitClicked(activity, dialog, which);
            break;
         case 3:
            CheckAppConnection$getConnectTV$1.onExitClicked(activity, dialog, which);
            break;
         default:
            CheckAppConnection$getConnectTV$1.onBuyClicked(activity, dialog, which);
      }

   }
}
