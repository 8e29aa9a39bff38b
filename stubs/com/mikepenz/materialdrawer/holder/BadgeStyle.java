// Stand-in for the drawer library (not joined): how a badge looks; BadgeDrawableBuilder draws it.
package com.mikepenz.materialdrawer.holder;

import com.mikepenz.materialize.holder.ColorHolder;
import com.mikepenz.materialize.holder.DimenHolder;

public class BadgeStyle {
    private final int shapeRes;
    private final ColorHolder color;

    /** shapeRes names a shape drawable, whose copy BadgeDrawableBuilder colours. */
    public BadgeStyle(int shapeRes, int color) {
        this.shapeRes = shapeRes;
        this.color = new ColorHolder(color);
    }

    public ColorHolder getColor() {
        return color;
    }

    /** The pressed colour; null falls back to getColor(). */
    public ColorHolder getColorPressed() {
        return null;
    }

    /** The corner radius. */
    public DimenHolder getCorners() {
        return new DimenHolder(12);
    }

    public int getGradientDrawable() {
        return shapeRes;
    }
}
