/*
 * Records in preferences whether any wide widget is placed, and passes each update request to
 * WidgetUpdateService, which builds and pushes the views.
 */
package com.drasarix.solomusicplayerpro.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

public class WideWidgetProvider extends AppWidgetProvider {

    /**
     * Called when the first instance is added; onDisabled runs when the last one is removed, so
     * the flag tracks whether any instance exists.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        GeneralPreferences.setWidgetPresent(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        GeneralPreferences.setWidgetPresent(context, false);
    }

    /**
     * appWidgetIds is ignored because the service redraws every instance at once.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, WidgetUpdateService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.UPDATE_WIDGET");
        context.startService(intent);
    }
}
