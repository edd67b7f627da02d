package com.quanoro.application.activity;

import android.view.KeyEvent;
import android.widget.CompoundButton;

// Checked-change listener for SetupActivity's EULA checkbox (mode 0).
public final class SetupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final KeyEvent.Callback owner;

    public SetupCheckedChangeListener(KeyEvent.Callback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Mode 0 needs owner to be a SetupActivity. Otherwise the cast throws on the first change.
        switch (mode) {
            case 0:
                ((SetupActivity) owner).binding.complete.setEnabled(isChecked);
                break;
        }
    }
}
