package com.drasarix.solomusicplayerpro.activity;

import android.support.v4.widget.x;
import android.view.View;

class BrowserDrawerListener implements x {
    final BrowserActivity browserActivity;

    BrowserDrawerListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    /**
     * Calls updateHighlighter on every invocation.
     */
    @Override
    public void a(View drawerView, float slideOffset) {
        browserActivity.updateHighlighter();
    }

    @Override
    public void a(View drawerView) {

    }

    /**
     * Switches to home only while currentScreen is Ask_Every_time; other screens are left as they
     * are.
     */
    @Override
    public void b(View drawerView) {
        if (browserActivity.currentScreen == StartPage.Ask_Every_time) {
            browserActivity.showHome();
        }

    }

    @Override
    public void a(int newState) {

    }
}
