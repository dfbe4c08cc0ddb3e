/*
 * A TextView that picks its typeface from the customFont and customFontStyle XML attributes and
 * loads the font file through FontCache. Without attributes it uses Lato at style 1. Each
 * constructor runs applyAttributes after the superclass constructor. The code-only constructor
 * passes null attributes, so it always gets the defaults.
 */
package com.drasarix.solomusicplayerpro.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drasarix.solomusicplayerpro.R;

public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyAttributes(context, attributeSet);
    }

    public MyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet);
    }

    public MyTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public void applyAttributes(Context context, AttributeSet attributeSet) {
        String font = "Lato";
        int style = 1;

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyTextView);

            try {
                // The hasValue check keeps Lato when customFont is absent from the XML.
                font = typedArray.hasValue(R.styleable.MyTextView_customFont) ? typedArray.getString(R.styleable.MyTextView_customFont) : font;
                style = typedArray.getInt(R.styleable.MyTextView_customFontStyle, 1);   //Normal is default
            } finally {
                // Recycled in finally so the TypedArray is released even if reading it throws.
                typedArray.recycle();
            }
        }

        Typeface typeface = resolveTypeface(context, font, style);

        // A null result means the font name is not Lato or the asset failed to load, and the view
        // keeps its inherited typeface.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    //Getting font from the assets based on the style
    private Typeface resolveTypeface(Context context, String font, int style) {
        Typeface typeface = null;

        // The match ignores case, and any other font name returns null. Style 1 maps to Regular, 2
        // and 4 both to Bold, 3 to LightItalic, and 0 or any unlisted value to Light, so style 7
        // loads Lato-Light.ttf.
        if (font.equalsIgnoreCase("Lato")) {
            switch (style) {
                case 0:
                    typeface = FontCache.loadTypeface(context, "Lato-Light.ttf");
                    break;

                case 1:
                    typeface = FontCache.loadTypeface(context, "Lato-Regular.ttf");
                    break;

                case 2:
                    typeface = FontCache.loadTypeface(context, "Lato-Bold.ttf");
                    break;

                case 3:
                    typeface = FontCache.loadTypeface(context, "Lato-LightItalic.ttf");
                    break;

                case 4:
                    typeface = FontCache.loadTypeface(context, "Lato-Bold.ttf");
                    break;

                default:
                    typeface = FontCache.loadTypeface(context, "Lato-Light.ttf");
            }
        }
        return typeface;
    }
}
