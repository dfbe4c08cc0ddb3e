package com.drasarix.solomusicplayerpro.helper;

import android.content.Context;
import android.graphics.Color;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.SongMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is indexed by position in loadCurrentTheme: 0 Brown, 1 Blue, 2 Red. Reordering the adds
 * below changes which theme each name selects.
 */
public class ThemeHelper {
    public static List themes = new ArrayList();
    /**
     * This stays an empty SongMetadata until loadCurrentTheme matches a stored name. An unmatched
     * name leaves it unchanged.
     */
    public static SongMetadata currentTheme = new SongMetadata();

    public static void initThemes() {
        // Clearing first keeps exactly three entries when this is called more than once.
        themes.clear();

        // Each field holds a theme value. setYear takes a style id, setDuration through
        // setChannels and setColor take drawable ids, and the other setters take ARGB colour ints.
        SongMetadata theme = new SongMetadata("Brown");
        theme.setActive(true);
        theme.setTrackNumber(0);
        theme.setDiscNumber(0);
        theme.setYear(R.style.AppTheme_Brown);
        theme.setDuration(R.drawable.brown_bg_main);
        theme.setBitrate(R.drawable.brown_bg_navigaiton);
        theme.setSampleRate(R.drawable.brown_bg_activity);
        theme.setChannels(R.drawable.brown_bg_car);

        theme.setPlayCount(Color.argb(255, 68, 54, 41));
        // An alpha of 90 out of 255 is about 35% opaque.
        theme.setRating(Color.argb(90, 111, 95, 92));
        theme.setLastPlayed(Color.argb(255, 255, 189, 80));
        theme.setSize(Color.argb(255, 162, 107, 97));
        theme.setWidth(Color.argb(255, 162, 107, 97));
        // An alpha of 0 is fully transparent, whatever the RGB values are.
        theme.setHeight(Color.argb(0, 0, 0, 0));

        theme.setOrder(Color.argb(0, 0, 0, 0));
        theme.setFlags(Color.argb(255, 68, 54, 41));
        theme.setColor(R.drawable.brown_grid_item_bg);
        theme.setPriority(Color.argb(255, 225, 225, 225));
        theme.setTimeout(Color.argb(255, 200, 200, 200));
        theme.setLimit(Color.argb(255, 85, 85, 85));

        themes.add(theme);

        theme = new SongMetadata("Blue");
        theme.setActive(true);
        theme.setTrackNumber(0);
        theme.setDiscNumber(0);
        theme.setYear(R.style.AppTheme_Blue);
        theme.setDuration(R.drawable.blue_bg_main);
        theme.setBitrate(R.drawable.blue_bg_navigation);
        theme.setSampleRate(R.drawable.blue_bg_activity);
        theme.setChannels(R.drawable.blue_bg_car);

        theme.setPlayCount(Color.argb(255, 62, 56, 104));
        theme.setRating(Color.argb(90, 152, 108, 254));
        theme.setLastPlayed(Color.argb(255, 255, 189, 80));
        theme.setSize(Color.argb(255, 105, 106, 150));
        theme.setWidth(Color.argb(255, 105, 106, 150));
        theme.setHeight(Color.argb(0, 0, 0, 0));

        theme.setOrder(Color.argb(0, 0, 0, 0));
        theme.setFlags(Color.argb(255, 62, 56, 104));
        theme.setColor(R.drawable.blue_grid_item_bg);
        theme.setPriority(Color.argb(255, 225, 225, 225));
        theme.setTimeout(Color.argb(255, 200, 200, 200));
        theme.setLimit(Color.argb(255, 85, 85, 85));

        themes.add(theme);

        theme = new SongMetadata("Red");
        theme.setActive(true);
        theme.setTrackNumber(0);
        theme.setDiscNumber(0);
        theme.setYear(R.style.AppTheme_Red);
        theme.setDuration(R.drawable.red_bg_main);
        theme.setBitrate(R.drawable.red_bg_navigation);
        theme.setSampleRate(R.drawable.red_bg_activity);
        theme.setChannels(R.drawable.red_bg_car);

        theme.setPlayCount(Color.argb(255, 104, 56, 56));
        theme.setRating(Color.argb(90, 125, 51, 51));
        theme.setLastPlayed(Color.argb(255, 255, 189, 80));
        theme.setSize(Color.argb(255, 186, 104, 104));
        theme.setWidth(Color.argb(255, 186, 104, 104));
        theme.setHeight(Color.argb(0, 0, 0, 0));

        theme.setOrder(Color.argb(0, 0, 0, 0));
        theme.setFlags(Color.argb(255, 104, 56, 56));
        theme.setColor(R.drawable.red_grid_item_bg);
        theme.setPriority(Color.argb(255, 225, 225, 225));
        theme.setTimeout(Color.argb(255, 200, 200, 200));
        theme.setLimit(Color.argb(255, 85, 85, 85));

        themes.add(theme);
    }

    /**
     * initThemes must run first. With an empty list, get throws IndexOutOfBoundsException.
     */
    public static void loadCurrentTheme(Context context) {
        switch (GeneralPreferences.getPreferredTheme(context)) {
            case "Brown":
                currentTheme = (SongMetadata) themes.get(0);
                break;
            case "Blue":
                currentTheme = (SongMetadata) themes.get(1);
                break;
            case "Red":
                currentTheme = (SongMetadata) themes.get(2);
                break;
        }
    }
}
