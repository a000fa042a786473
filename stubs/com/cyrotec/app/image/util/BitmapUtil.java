package com.cyrotec.app.image.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host app's image helper: tints a drawable.
 */
public class BitmapUtil {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        drawable.setTintList(colors);
        return drawable;
    }
}
