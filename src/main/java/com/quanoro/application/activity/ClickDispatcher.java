package com.quanoro.application.activity;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.l_2;

/**
 * One listener class serving several targets. The kind value decides which type target is cast to,
 * so a mismatched pair throws ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AboutActivity.openAppSettings((AboutActivity) obj, view);
                return;
            case 1: {
                l_2 datePicker = (l_2) obj;
                int ignored = l_2.Z;
                datePicker.i();
                // i() is not expected to return normally
                throw null;
            }
            case 2: {
                Y2.d_2 endIconDelegate = (Y2.d_2) obj;
                EditText editText = endIconDelegate.i;
                // With no EditText attached, the click does nothing.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    endIconDelegate.q();
                    return;
                }
                return;
            }
            case 3:
                ((Y2.k_2) obj).u();
                return;
            default: {
                Y2.u_2 passwordToggle = (Y2.u_2) obj;
                TextView targetEditText = passwordToggle.f;
                if (targetEditText != null) {
                    int selectionEnd = targetEditText.getSelectionEnd();
                    if (targetEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        // Changing the transformation method resets the cursor, so the earlier
                        // selection end is restored below. A value of -1, meaning no selection, is
                        // skipped.
                        targetEditText.setTransformationMethod(null);
                    } else {
                        targetEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        targetEditText.setSelection(selectionEnd);
                    }
                    passwordToggle.q();
                    return;
                }
                return;
            }
        }
    }
}
