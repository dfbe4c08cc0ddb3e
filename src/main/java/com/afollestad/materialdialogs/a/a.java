package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Static theme and color helpers. Each attribute lookup recycles its TypedArray in a finally
 * block, so the array is returned even when reading throws.
 */
public class a {

  // Scales the alpha channel of the color by the given factor.
  public static int a(int color, float factor) {
    // Only alpha changes. Example: opaque alpha 255 at factor 0.4 gives round(102.0) = 102.
    return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color),
        Color.green(color), Color.blue(color));
  }

  // Resolves a color theme attribute, falling back to the given color.
  public static int a(Context c, int attr, int fallback) {
    TypedArray a = c.getTheme().obtainStyledAttributes(new int[]{attr});
    try {
      return a.getColor(0, fallback);
    } finally {
      a.recycle();
    }
  }

  /**
   * Returns 0, transparent black, when the attribute is not set.
   */
  public static int a(Context c, int attr) {
    return a(c, attr, 0);
  }

  // Resolves a color state list theme attribute, falling back to the given list.
  public static ColorStateList a(Context context, int attr,
      ColorStateList fallback) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    try {
      TypedValue value = a.peekValue(0);
      if (value != null) {
        // A plain color value gets an accent state list built from it; anything else is
        // loaded as a color state list.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
          return h(context, value.data);
        }
        final ColorStateList stateList = a.getColorStateList(0);
        return stateList != null ? stateList : fallback;
      }
      return fallback;
    } finally {
      a.recycle();
    }
  }

  // Loads a color state list resource, building an accent state list for plain colors.
  public static ColorStateList b(Context context,int resourceId)
  {
    TypedValue value = new TypedValue();
    context.getResources().getValue(resourceId,value,true);
    if(value.type >= TypedValue.TYPE_FIRST_COLOR_INT
        && value.type <= TypedValue.TYPE_LAST_COLOR_INT)
    {
      return h(context,value.data);
    }
    // API 22 and below must use Resources, because Context.getColorStateList(int) exists only from
    // API 23.
    return(Build.VERSION.SDK_INT<=22?context.getResources().
            getColorStateList(resourceId):context.getColorStateList(resourceId));
  }

  // Loads a color resource.
  public static int c(Context context,int resourceId)
  {
    // Same API 23 split as above, for Context.getColor(int).
    return(Build.VERSION.SDK_INT<=22?context.getResources().
        getColor(resourceId):context.getColor(resourceId));
  }

  // Resolves a string theme attribute.
  public static String d(Context c, int attr) {
    TypedValue outValue = new TypedValue();
    c.getTheme().resolveAttribute(attr, outValue, true);
    // Null when the attribute does not resolve to a string.
    return (String) outValue.string;
  }

  /**
   * Integer codes the gravity attribute stores: CENTER 1, END 2, and every other value 0.
   */
  private static int a(GravityEnum gravity) {
    switch (gravity) {
      case CENTER:
        return 1;
      case END:
        return 2;
    }
    return 0;
  }

  // Resolves a gravity theme attribute, falling back to the given gravity.
  public static GravityEnum a(Context context, int attr, GravityEnum fallback) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    try {
      // The fallback applies only when the attribute is absent. A stored value outside 0..2 gives
      // START, not the fallback.
      switch (a.getInt(0, a(fallback))) {
        case 0:
          return GravityEnum.START;
        case 1:
          return GravityEnum.CENTER;
        case 2:
          return GravityEnum.END;
        default:
          return GravityEnum.START;
      }
    } finally {
      a.recycle();
    }
  }

  // Resolves a drawable theme attribute.
  public static Drawable e(Context c, int attr) {
    return a(c, attr, (Drawable) null);
  }

  private static Drawable a(Context c, int attr, Drawable fallback) {
    TypedArray a = c.getTheme().obtainStyledAttributes(new int[]{attr});
    try {
      Drawable d = a.getDrawable(0);
      if (d != null) {
        return d;
      }
      return fallback;
    } finally {
      a.recycle();
    }
  }

  // Resolves a dimension theme attribute in pixels, or -1.
  public static int f(Context context, int attr) {
    return b(context, attr, -1);
  }

  /**
   * Pixel size is rounded from the dimension. The -1 fallback from f marks an unset attribute.
   */
  private static int b(Context context, int attr, int fallback) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    try {
      return a.getDimensionPixelSize(0, fallback);
    } finally {
      a.recycle();
    }
  }

  // Resolves a boolean theme attribute, or false.
  public static boolean g(Context context, int attr) {
    return a(context, attr, false);
  }

  public static boolean a(Context context, int attr, boolean fallback) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    try {
      return a.getBoolean(0, fallback);
    } finally {
      a.recycle();
    }
  }

  // Tells whether the color is dark by its luminance.
  public static boolean a(int color) {
    // Uses the well-known 0.299/0.587/0.114 luma weights. Example: white gives 0 and black gives
    // 1. Gray 128 gives 1 - 128/255 ≈ 0.498, which counts as not dark.
    double darkness =
        1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
            / 255;
    return darkness >= 0.5;
  }

  public static void a(View view, Drawable drawable) {
    // View.setBackground exists only from API 16 (JELLY_BEAN).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      //noinspection deprecation
      view.setBackgroundDrawable(drawable);
    } else {
      view.setBackground(drawable);
    }
  }

  /**
   * Does nothing when d.getInputEditText() is null. Otherwise b runs later through
   * d.getInputEditText().post rather than at once.
   */
  public static void a(DialogInterface dialog, final MaterialDialog.Builder builder) {
    final MaterialDialog d = (MaterialDialog) dialog;
    if (d.getInputEditText() == null) {
      return;
    }
    d.getInputEditText().post(new b(d, builder));
  }

  // Hides the soft keyboard of the dialog.
  public static void b(DialogInterface dialog, MaterialDialog.Builder builder) {
    MaterialDialog d = (MaterialDialog) dialog;
    if (d.getInputEditText() == null) {
      return;
    }
    final InputMethodManager imm =
        (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      IBinder token = null;
      View focus = d.getCurrentFocus();
      if (focus != null) {
        token = focus.getWindowToken();
      } else {
        token = d.getView().getWindowToken();
      }
      if (token != null) {
        imm.hideSoftInputFromWindow(token, 0);
      }
    }
  }

  // Builds a state list of the accent color, faded when disabled.
  public static ColorStateList h(Context context, int accentColor) {
    // Disabled comes first because a ColorStateList takes the first matching state set, and the
    // empty set matches every state. An accent of 0 falls back to textColorPrimary. The disabled
    // color is that same color at 0.4 alpha.
    int normalColor = a(context, android.R.attr.textColorPrimary);
    return new ColorStateList(new int[][]{
        new int[]{-android.R.attr.state_enabled},
        new int[]{}
    }, new int[]{
        a(accentColor != 0 ? accentColor : normalColor, 0.4f),
        accentColor != 0 ? accentColor : normalColor
    });
  }
}
