// Stand-in for the drawer library (not joined): a colour to apply to a drawable.
package com.mikepenz.materialize.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ColorHolder {
    private final int color;

    public ColorHolder(int color) {
        this.color = color;
    }

    public static void applyToOrTransparent(ColorHolder colorHolder, Context ctx, GradientDrawable drawable) {
        drawable.setColor(colorHolder != null ? colorHolder.color : Color.TRANSPARENT);
    }
}
