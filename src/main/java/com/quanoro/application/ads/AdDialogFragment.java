/*
 * Builds a dialog with a countdown label and an optional reward title, starts a five-second timer
 * while the dialog is being built, and reports the outcome through AdDialogInteractionListener.
 * When the timer completes, the dialog is dismissed and onShowAd runs. Any cancel goes through
 * onCancel to onCancelAd. newInstance puts the reward in the arguments, which survive fragment
 * recreation. The listener is a plain field, so a recreated fragment has no listener until
 * setAdDialogInteractionListener is called again.
 */
package com.quanoro.application.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanoro.application.R;
import com.quanoro.application.activity.DialogClickListener;
import com.quanoro.application.databinding.DialogAdvertisingBinding;

/**
 * Offers a rewarded ad. The timer view counts down, then the dialog closes and onShowAd runs;
 * cancel calls onCancelAd.
 */
public final class AdDialogFragment extends DialogFragment {
    /**
     * In seconds; createTimer multiplies it by 1000, giving 5000 ms.
     */
    private static final long COUNTER_TIME = 5L;
    private static final String REWARD_AMOUNT = "rewardAmount";
    private static final String REWARD_TYPE = "rewardType";
    public static final Companion Companion = new Companion();
    /**
     * Null until set; both callbacks check for null, so with no listener the outcome goes
     * unreported.
     */
    private AdDialogInteractionListener listener;
    private CountDownTimer countDownTimer;

    public final void setAdDialogInteractionListener(AdDialogInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogAdvertisingBinding binding = DialogAdvertisingBinding.inflate(requireActivity().getLayoutInflater());
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setView(binding.getRoot());
        Bundle args = getArguments();
        // These defaults apply when there are no arguments. getInt gives 0 for a missing key,
        // which also skips the title: newInstance(10, "coins") shows a title with 10 and "coins",
        // while newInstance(0, "coins") shows none.
        int rewardAmount = -1;
        String rewardType = null;
        if (args != null) {
            rewardAmount = args.getInt(REWARD_AMOUNT);
            rewardType = args.getString(REWARD_TYPE);
        }
        if (rewardAmount > 0 && rewardType != null) {
            builder.setTitle(getString(R.string.reward_title, rewardAmount, rewardType));
        }
        builder.setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 2));
        Dialog dialog = builder.create();
        // The countdown starts as the dialog is built, before it is shown.
        createTimer(COUNTER_TIME, binding);
        return dialog;
    }

    // Cancelling goes through onCancel, which tells the listener.
    public static void onDialogButtonClick(AdDialogFragment fragment, DialogInterface dialog, int which) {
        Dialog fragmentDialog = fragment.getDialog();
        if (fragmentDialog != null) {
            fragmentDialog.cancel();
        }
    }

    private final void createTimer(long seconds, DialogAdvertisingBinding binding) {
        // Ticks every 50 ms so the seconds label changes close to each whole second; the total is
        // seconds × 1000.
        this.countDownTimer = new CountDownTimer(seconds * 1000, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding 1 rounds up: 4999 ms left gives 4 + 1 =
                // 5, and 999 ms gives 0 + 1 = 1.
                long timeRemaining = millisUntilFinished / 1000 + 1L;
                binding.timer.setText(AdDialogFragment.this.getString(R.string.video_starting_in_text, timeRemaining));
            }

            @Override
            public void onFinish() {
                // dismiss, not cancel, so onCancel does not run and the listener hears only
                // onShowAd, never onCancelAd as well.
                Dialog dialog = AdDialogFragment.this.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                AdDialogInteractionListener listener = AdDialogFragment.this.listener;
                if (listener != null) {
                    listener.onShowAd();
                }
            }
        }.start();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Every cancel of the dialog arrives here, whether from the negative button through
        // onDialogButtonClick or from Back.
        super.onCancel(dialog);
        AdDialogInteractionListener listener = this.listener;
        if (listener != null) {
            listener.onCancelAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateDialog never ran. Cancelling keeps onFinish, and with it onShowAd,
        // from running after the fragment is destroyed.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface AdDialogInteractionListener {
        void onShowAd();

        void onCancelAd();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The fragment manager restores the arguments Bundle when it recreates the fragment, so
         * the title survives rotation.
         */
        public final AdDialogFragment newInstance(int rewardAmount, String rewardType) {
            AdDialogFragment fragment = new AdDialogFragment();
            Bundle args = new Bundle();
            args.putInt(REWARD_AMOUNT, rewardAmount);
            args.putString(REWARD_TYPE, rewardType);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
