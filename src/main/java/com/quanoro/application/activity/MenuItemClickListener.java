package com.quanoro.application.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quanoro.application.BaseActivity;

/**
 * For kind 0 the activity must be a GenerateActivity; otherwise it must be a MainActivity, or the
 * cast fails. The returned boolean tells the popup whether the item was handled.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final BaseActivity activity;

    public MenuItemClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return ((GenerateActivity) baseActivity).onToolbarMenuItemClick(menuItem);
            default:
                return MainActivity.handlePopupMenuItemClick((MainActivity) baseActivity, menuItem);
        }
    }
}
