/*
 * Reads and writes app-wide settings and status flags in the private SharedPreferences file
 * "GeneralPreferences", mostly through one getter and setter pair per key. Every call reopens the
 * file by name, and no values are cached in this class. Each getter returns a hard-coded default
 * when its key is absent, so those literals are the only record of the defaults. Setters use
 * apply(), which updates the in-memory values at once and writes to disk in the background without
 * reporting failure. clearSleepTimer and setAllDataUpToDate write several keys through one editor,
 * so those keys change in a single apply.
 */
package com.drasarix.solomusicplayerpro.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class GeneralPreferences {
    /**
     * Returns 20 until setAppVersionCode has stored a value. The key "APP_VERSION_CODE" is spelled
     * differently from the CamelCase keys elsewhere in this class, so any rename must keep both
     * methods on the same exact string.
     */
    public static int getAppVersionCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getInt("APP_VERSION_CODE", 20);
    }

    public static void setAppVersionCode(Context context, int value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putInt("APP_VERSION_CODE", value);
        preferenceEditor.apply();
    }

    /**
     * Reads true until markFirstLaunchDone writes false. No method in this class sets it back to
     * true, so once marked it stays false unless the preferences file is cleared.
     */
    public static boolean getFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("FirstLaunch", true);
    }

    public static void markFirstLaunchDone(Context context) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("FirstLaunch", false);
        preferenceEditor.apply();
    }

    /**
     * Returns 10 when unset. No range check is made on either side, so any int, including zero or
     * a negative number, is stored and returned as given.
     */
    public static int getDurationThreshold(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getInt("DurationThreshold", 10);
    }

    public static void setDurationThreshold(Context context, int value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putInt("DurationThreshold", value);
        preferenceEditor.apply();
    }

    /**
     * Returns the stored string unchanged. When unset it returns the literal "Ask every time", so
     * any code that compares against that choice must use identical spelling and case.
     */
    public static String getDefaultLaunchScreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getString("DefaultLaunchScreen", "Ask every time");
    }

    public static void setDefaultLaunchScreen(Context context, String value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putString("DefaultLaunchScreen", value);
        preferenceEditor.apply();
    }

    /**
     * ThemeHelper.loadCurrentTheme switches on this value with the cases "Brown", "Blue" and
     * "Red". Any other stored string leaves its current theme unchanged, so setPreferredTheme
     * should be given one of those exact names.
     */
    public static String getPreferredTheme(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getString("PreferredTheme", "Brown");
    }

    public static void setPreferredTheme(Context context, String value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putString("PreferredTheme", value);
        preferenceEditor.apply();
    }

    /**
     * Defaults to false, while the lockscreen album-art flag below defaults to true.
     */
    public static boolean getAlbumArtAsPlayerBackground(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("AlbumArtAsPlayerBackground", false);
    }

    public static void setAlbumArtAsPlayerBackground(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("AlbumArtAsPlayerBackground", value);
        preferenceEditor.apply();
    }

    public static boolean getAlbumArtOnLockscreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("AlbumArtOnLockscreen", true);
    }

    public static void setAlbumArtOnLockscreen(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("AlbumArtOnLockscreen", value);
        preferenceEditor.apply();
    }

    /**
     * Defaults to true, so the confirmation applies until a false is stored.
     */
    public static boolean getAskBeforeBlacklisting(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("AskBeforeBlacklisting", true);
    }

    public static void setAskBeforeBlacklisting(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("AskBeforeBlacklisting", value);
        preferenceEditor.apply();
    }

    /**
     * Both this flag and the sleep timer flag default to false.
     */
    public static boolean getWidgetPresent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("WidgetPresent", false);
    }

    public static void setWidgetPresent(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("WidgetPresent", value);
        preferenceEditor.apply();
    }

    public static boolean getSleepTimerFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("SleepTimerFlag", false);
    }

    public static void setSleepTimerFlag(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("SleepTimerFlag", value);
        preferenceEditor.apply();
    }

    /**
     * The start time has its own key. clearSleepTimer resets it to 0 together with the flag and
     * the end time.
     */
    public static void setSleepTimerStartTime(Context context, long value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putLong("SleepTimerStartTime", value);
        preferenceEditor.apply();
    }

    /**
     * 0 is both the default and the value clearSleepTimer writes, so a reader cannot tell a
     * cleared end time from one never set.
     */
    public static long getSleepTimerEndTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getLong("SleepTimerEndTime", 0L);
    }

    public static void setSleepTimerEndTime(Context context, long value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putLong("SleepTimerEndTime", value);
        preferenceEditor.apply();
    }

    /**
     * All three keys go through one editor and one apply, so they change together rather than
     * through three separate writes that a reader could see half done.
     */
    public static void clearSleepTimer(Context context) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("SleepTimerFlag", false);
        preferenceEditor.putLong("SleepTimerStartTime", 0L);
        preferenceEditor.putLong("SleepTimerEndTime", 0L);
        preferenceEditor.apply();
    }

    /**
     * Returns 2 when unset, the same default as the most-played threshold below. Neither setter
     * checks the range.
     */
    public static int getRecentlyAddedPlaylistTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getInt("RecentlyAddedPlaylistTime", 2);
    }

    public static void setRecentlyAddedPlaylistTime(Context context, int value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putInt("RecentlyAddedPlaylistTime", value);
        preferenceEditor.apply();
    }

    public static int getMostPlayedPlaylistThreshold(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getInt("MostPlayedPlaylistThreshold", 2);
    }

    public static void setMostPlayedPlaylistThreshold(Context context, int value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putInt("MostPlayedPlaylistThreshold", value);
        preferenceEditor.apply();
    }

    /**
     * Each of the six *DataUpToDate flags defaults to false, so on a fresh install every category
     * reads as out of date until its setter or setAllDataUpToDate stores true.
     */
    public static boolean getSongDataUpToDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("SongDataUpToDate", false);
    }

    public static void setSongDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("SongDataUpToDate", value);
        preferenceEditor.apply();
    }

    public static boolean getAlbumDataUpToDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("AlbumDataUpToDate", false);
    }

    public static void setAlbumDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("AlbumDataUpToDate", value);
        preferenceEditor.apply();
    }

    public static boolean getArtistDataUpToDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("ArtistDataUpToDate", false);
    }

    public static void setArtistDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("ArtistDataUpToDate", value);
        preferenceEditor.apply();
    }

    public static boolean getGenreDataUpToDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("GenreDataUpToDate", false);
    }

    public static void setGenreDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("GenreDataUpToDate", value);
        preferenceEditor.apply();
    }

    public static boolean getFolderDataUpToDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("FolderDataUpToDate", false);
    }

    public static void setFolderDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("FolderDataUpToDate", value);
        preferenceEditor.apply();
    }

    public static boolean getPlaylistDataUpToDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("PlaylistDataUpToDate", false);
    }

    public static void setPlaylistDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("PlaylistDataUpToDate", value);
        preferenceEditor.apply();
    }

    /**
     * Writes the six flags one by one under their own keys in a single apply. A flag added later
     * as its own getter and setter pair must also be listed here, or a bulk reset will skip it.
     */
    public static void setAllDataUpToDate(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("SongDataUpToDate", value);
        preferenceEditor.putBoolean("AlbumDataUpToDate", value);
        preferenceEditor.putBoolean("ArtistDataUpToDate", value);
        preferenceEditor.putBoolean("GenreDataUpToDate", value);
        preferenceEditor.putBoolean("FolderDataUpToDate", value);
        preferenceEditor.putBoolean("PlaylistDataUpToDate", value);
        preferenceEditor.apply();
    }

    /**
     * Defaults to true, so the message shows until false is stored.
     */
    public static boolean getShouldShowSurpriseMeMessage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("ShouldShowSurpriseMeMessage", true);
    }

    public static void setShouldShowSurpriseMeMessage(Context context, boolean value) {
        SharedPreferences.Editor preferenceEditor
                = context.getSharedPreferences("GeneralPreferences", Context.MODE_PRIVATE).edit();
        preferenceEditor.putBoolean("ShouldShowSurpriseMeMessage", value);
        preferenceEditor.apply();
    }
}
