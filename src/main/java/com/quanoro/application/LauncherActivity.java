/*
 * Chains four steps: onCreate starts the timer, the timer's onFinish hands off to the
 * application's showAdIfAvailable, that call's completion listener calls startNextActivity, and
 * startNextActivity opens one screen and finishes the launcher. The timer field is the only state,
 * and only onDestroy cancels it. The countdown length comes from
 * LauncherActivityKt.COUNTER_TIME_MILLISECONDS.
 */
package com.quanoro.application;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.quanoro.application.activity.MainActivity;
import com.quanoro.application.activity.SetupActivity;
import com.quanoro.application.ads.AppOpenAdManager;
import com.quanoro.application.preferences.AppConfig;

/**
 * MAIN/LAUNCHER entry and restart target. After the countdown the application shows its app-open
 * ad if one is held, then this screen opens the EULA setup on first run, else the scanner.
 */
public final class LauncherActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate through createTimer, so it is already set whenever onDestroy cancels
     * it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTimer(LauncherActivityKt.COUNTER_TIME_MILLISECONDS);
    }

    private final void createTimer(long millis) {
        // Ticks each second, but onTick does nothing, so only the total length affects when the
        // next screen opens.
        this.countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The listener runs at once when no ad is held, else after the ad is dismissed.
                ((AppManager) LauncherActivity.this.getApplication()).showAdIfAvailable(LauncherActivity.this, new AppOpenAdManager.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        LauncherActivity.this.startNextActivity();
                    }
                });
            }
        }.start();
    }

    // A launcher that is destroyed (left, or recreated on rotation) opens no screen.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.countDownTimer.cancel();
    }

    /**
     * setup_20230310 is written by SetupActivity's Complete button in the default preferences.
     */
    private final void startNextActivity() {
        // The flag defaults to false, so a missing key, as on a fresh install or after data is
        // cleared, leads to setup.
        if (!AppConfig.INSTANCE.getPrefs().getBoolean("setup_20230310", false)) {
            startActivity(new Intent(this, SetupActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the launcher from the back stack, so Back from setup or the scanner
        // does not return to a launcher whose timer has already run out.
        finish();
    }
}
