/*
 * Decides when to open the rating screen by counting launches and elapsed time in a private
 * SharedPreferences file. onAppLaunched must run first, because it loads the static preferences
 * field that every other method reads. It counts launches and sets a ready flag once the launch
 * and time thresholds are met. showRateDialogIfReady starts RateMyAppActivity while that flag is
 * set. The extend, reset and dismiss methods clear the counters and raise both thresholds by
 * adding extra launches and extra days.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.drasarix.solomusicplayerpro.activity.RateMyAppActivity;

public class AppRater {
  private static SharedPreferences preferences;

  public static void onAppLaunched(Context context) {
    preferences = context.getSharedPreferences("APP_RATER",Context.MODE_PRIVATE);
    boolean isReadyToLaunch=preferences.getBoolean("READY_TO_LAUNCH",false);
    // Once the flag is set, launches stop being counted until resetLaunchState clears it.
    if(!isReadyToLaunch) {
      Editor editor=preferences.edit();
      int launches=preferences.getInt("LAUNCHES",0) + 1;
      editor.putInt("LAUNCHES",launches);
      long now=System.currentTimeMillis();
      long promptTime=preferences.getLong("LAST_PROMPT",0);
      // On the first counted launch, the current time becomes the start of the waiting period.
      if(promptTime==0) {
        editor.putLong("LAST_PROMPT",now);
        promptTime=now;
      }
      long extraDays=preferences.getLong("EXTRA_DAYS",0);
      // The base needs are 10 launches and 3 days (259,200,000 ms), plus any extras; after one
      // dismissRatingPrompt, 12 launches and 4 days since the last reset are needed.
      if(launches>=10+preferences.getInt("EXTRA_LAUNCHES",0))
        if(now>=promptTime+(3*24*60*60*1000)+extraDays)
          editor.putBoolean("READY_TO_LAUNCH",true);
      editor.apply();
    }
  }

  public static void showRateDialogIfReady(Context context) {
    boolean isReady=preferences.getBoolean("READY_TO_LAUNCH",false);
    if(isReady)
      context.startActivity(new Intent(context,RateMyAppActivity.class));
  }

  public static void extendRatingPrompt() {
    resetLaunchState();
    addExtraDays(45);
    addExtraLaunches(50);
  }

  public static void resetPromptCounter() {
    resetLaunchState();
    addExtraDays(1);
    addExtraLaunches(2);
  }

  public static void dismissRatingPrompt() {
    resetLaunchState();
    addExtraDays(1);
    addExtraLaunches(2);
  }

  public static void resetLaunchState() {
    Editor editor=preferences.edit();
    editor.putInt("LAUNCHES",0)
            .putLong("LAST_PROMPT",System.currentTimeMillis())
            .putBoolean("READY_TO_LAUNCH",false);
    editor.apply();
  }

  public static void addExtraLaunches(int plusLaunches) {
    Editor editor=preferences.edit();
    int launches=preferences.getInt("EXTRA_LAUNCHES",0) + plusLaunches;
    editor.putInt("EXTRA_LAUNCHES",launches);
    editor.apply();
  }

  public static void addExtraDays(int plusDays) {
    Editor editor=preferences.edit();
    // The 24L keeps the multiplication in long, since 45 days is 3,888,000,000 ms, which exceeds
    // the int range.
    long extra=preferences.getLong("EXTRA_DAYS",0) + (plusDays*24L*60*60*1000);
    editor.putLong("EXTRA_DAYS",extra);
    editor.apply();
  }
}
