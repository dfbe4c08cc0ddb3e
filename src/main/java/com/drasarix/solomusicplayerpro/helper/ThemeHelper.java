/*
 * Builds a fixed list of three Theme objects, Brown, Blue and Red, and picks one as currentTheme
 * from the theme name stored in GeneralPreferences. initThemes must run before loadCurrentTheme,
 * which reads the list by position 0 to 2 and throws IndexOutOfBoundsException on an empty list.
 * Both fields are public and static, so every caller shares the one list and the one current
 * theme.
 */
package com.drasarix.solomusicplayerpro.helper;

import android.content.Context;
import android.graphics.Color;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemeHelper {
    /**
     * initThemes clears the list before refilling it, so repeated calls keep three entries, not
     * six. A rebuild creates new Theme objects, though, so currentTheme still points to the old
     * instance until loadCurrentTheme runs again.
     */
    public static List<Theme> themes = new ArrayList<>();
    /**
     * This stays an empty Theme until loadCurrentTheme matches a stored name. An unmatched
     * name leaves it unchanged.
     */
    public static Theme currentTheme = new Theme();

    public static void initThemes() {
        themes.clear();

        // Each field holds a theme value. setThemeResId takes a style id, setBackgroundResource
        // through setThemeBackgroundRes and setItemBackgroundResource take drawable ids, and the
        // other setters take ARGB colour ints.
        Theme theme = new Theme("Brown");
        theme.setActive(true);
        theme.setTrackNumber(0);
        theme.setDiscNumber(0);
        theme.setThemeResId(R.style.AppTheme_Brown);
        theme.setBackgroundResource(R.drawable.brown_bg_main);
        theme.setDrawerBackground(R.drawable.brown_bg_navigaiton);
        theme.setBackgroundResId(R.drawable.brown_bg_activity);
        theme.setThemeBackgroundRes(R.drawable.brown_bg_car);

        // Color.argb takes alpha first. Even rows get alpha 90, a translucent tint, while odd rows
        // get alpha 0 and are fully transparent.
        theme.setHeaderColor(Color.argb(255, 68, 54, 41));
        theme.setEvenRowColor(Color.argb(90, 111, 95, 92));
        theme.setAccentColor(Color.argb(255, 255, 189, 80));
        theme.setHighlightColor(Color.argb(255, 162, 107, 97));
        theme.setHandleColor(Color.argb(255, 162, 107, 97));
        theme.setOddRowColor(Color.argb(0, 0, 0, 0));

        theme.setOrder(Color.argb(0, 0, 0, 0));
        // In each of the three themes the shade colour equals the header colour, and the handle
        // colour equals the highlight colour.
        theme.setShadeColor(Color.argb(255, 68, 54, 41));
        theme.setItemBackgroundResource(R.drawable.brown_grid_item_bg);
        theme.setTextColor(Color.argb(255, 225, 225, 225));
        theme.setSecondaryTextColor(Color.argb(255, 200, 200, 200));
        theme.setFloatingButtonColor(Color.argb(255, 85, 85, 85));

        themes.add(theme);

        // Blue and Red repeat the Brown setup with the same accent, text, secondary text and
        // floating button colours. Only the resource ids and the header, row, highlight, handle
        // and shade colours differ.
        theme = new Theme("Blue");
        theme.setActive(true);
        theme.setTrackNumber(0);
        theme.setDiscNumber(0);
        theme.setThemeResId(R.style.AppTheme_Blue);
        theme.setBackgroundResource(R.drawable.blue_bg_main);
        theme.setDrawerBackground(R.drawable.blue_bg_navigation);
        theme.setBackgroundResId(R.drawable.blue_bg_activity);
        theme.setThemeBackgroundRes(R.drawable.blue_bg_car);

        theme.setHeaderColor(Color.argb(255, 62, 56, 104));
        theme.setEvenRowColor(Color.argb(90, 152, 108, 254));
        theme.setAccentColor(Color.argb(255, 255, 189, 80));
        theme.setHighlightColor(Color.argb(255, 105, 106, 150));
        theme.setHandleColor(Color.argb(255, 105, 106, 150));
        theme.setOddRowColor(Color.argb(0, 0, 0, 0));

        theme.setOrder(Color.argb(0, 0, 0, 0));
        theme.setShadeColor(Color.argb(255, 62, 56, 104));
        theme.setItemBackgroundResource(R.drawable.blue_grid_item_bg);
        theme.setTextColor(Color.argb(255, 225, 225, 225));
        theme.setSecondaryTextColor(Color.argb(255, 200, 200, 200));
        theme.setFloatingButtonColor(Color.argb(255, 85, 85, 85));

        themes.add(theme);

        theme = new Theme("Red");
        theme.setActive(true);
        theme.setTrackNumber(0);
        theme.setDiscNumber(0);
        theme.setThemeResId(R.style.AppTheme_Red);
        theme.setBackgroundResource(R.drawable.red_bg_main);
        theme.setDrawerBackground(R.drawable.red_bg_navigation);
        theme.setBackgroundResId(R.drawable.red_bg_activity);
        theme.setThemeBackgroundRes(R.drawable.red_bg_car);

        theme.setHeaderColor(Color.argb(255, 104, 56, 56));
        theme.setEvenRowColor(Color.argb(90, 125, 51, 51));
        theme.setAccentColor(Color.argb(255, 255, 189, 80));
        theme.setHighlightColor(Color.argb(255, 186, 104, 104));
        theme.setHandleColor(Color.argb(255, 186, 104, 104));
        theme.setOddRowColor(Color.argb(0, 0, 0, 0));

        theme.setOrder(Color.argb(0, 0, 0, 0));
        theme.setShadeColor(Color.argb(255, 104, 56, 56));
        theme.setItemBackgroundResource(R.drawable.red_grid_item_bg);
        theme.setTextColor(Color.argb(255, 225, 225, 225));
        theme.setSecondaryTextColor(Color.argb(255, 200, 200, 200));
        theme.setFloatingButtonColor(Color.argb(255, 85, 85, 85));

        themes.add(theme);
    }

    /**
     * The indices 0, 1 and 2 follow the order in which initThemes adds the themes. Reordering
     * those adds would silently swap the theme each name selects.
     */
    public static void loadCurrentTheme(Context context) {
        switch (GeneralPreferences.getPreferredTheme(context)) {
            case "Brown":
                currentTheme = themes.get(0);
                break;
            case "Blue":
                currentTheme = themes.get(1);
                break;
            case "Red":
                currentTheme = themes.get(2);
                break;
        }
    }
}
