package com.quanoro.application.activity;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

// Checked-change listener for SetupActivity (mode 0) or a Chip forwarding to its own listener.
public final class SetupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final KeyEvent.Callback owner;

    public SetupCheckedChangeListener(KeyEvent.Callback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback owner = this.owner;
        // Mode 0 needs owner to be a SetupActivity, and any other mode a Chip. Otherwise the cast
        // throws on the first change.
        switch (mode) {
            case 0:
                SetupActivity.onEulaCheckedChanged((SetupActivity) owner, button, isChecked);
                break;
            default:
                // The Chip's listener may be unset, so the event is dropped when it is null.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) owner).J;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                break;
        }
    }
}
