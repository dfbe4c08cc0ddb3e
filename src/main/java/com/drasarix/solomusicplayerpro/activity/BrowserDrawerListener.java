/*
 * Reacts to the browser's navigation drawer: refreshes the highlighter while it slides and, on
 * close, shows home when the current screen is Ask_Every_time.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BrowserDrawerListener implements DrawerLayout.DrawerListener {
    final BrowserActivity browserActivity;

    BrowserDrawerListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Runs on every slide step, so updateHighlighter is called many times per open or close.
        browserActivity.updateHighlighter();
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (browserActivity.currentScreen == StartPage.Ask_Every_time) {
            browserActivity.showHome();
        }

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
