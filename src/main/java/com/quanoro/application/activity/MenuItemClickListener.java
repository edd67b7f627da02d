/*
 * Popup menu listener shared by GenerateActivity and MainActivity. Kind 0 casts the activity to
 * GenerateActivity and every other kind to MainActivity. The handler's boolean is returned so the
 * menu knows whether the click was consumed.
 */
package com.quanoro.application.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quanoro.application.BaseActivity;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final BaseActivity activity;

    public MenuItemClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                return ((GenerateActivity) activity).onToolbarMenuItemClick(menuItem);
            default:
                return MainActivity.handlePopupMenuItemClick((MainActivity) activity, menuItem);
        }
    }
}
