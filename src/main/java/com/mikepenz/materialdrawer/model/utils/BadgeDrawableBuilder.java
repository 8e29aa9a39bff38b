/*
 * Turns a BadgeStyle into a StateListDrawable for a badge background. It loads the style's shape
 * drawable and makes a separate copy for the pressed state. Both get colours and corner radii, and
 * the pressed state is then mapped to the copy while every other state falls to the original.
 */
package com.mikepenz.materialdrawer.model.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialize.holder.ColorHolder;

public class BadgeDrawableBuilder {
    private BadgeStyle style;

    public BadgeDrawableBuilder(final BadgeStyle style) {
        this.style = style;
    }

    public StateListDrawable build(Context ctx) {
        StateListDrawable stateImpl = new StateListDrawable();
        GradientDrawable normalDrawable = (GradientDrawable) androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, style.getGradientDrawable());
        // mutate() gives the copy its own state, so colouring it leaves the normal drawable's
        // colour alone.
        GradientDrawable pressedDrawable = (GradientDrawable) normalDrawable.getConstantState().newDrawable().mutate();

        ColorHolder.applyToOrTransparent(style.getColor(), ctx, normalDrawable);
        // Falls back to the colour when no pressed colour is set.
        ColorHolder.applyToOrTransparent(style.getColorPressed() == null ? style.getColor() : style.getColorPressed(), ctx, pressedDrawable);

        if (null != style.getCorners()) {
            normalDrawable.setCornerRadius(style.getCorners().asPixel(ctx));
            pressedDrawable.setCornerRadius(style.getCorners().asPixel(ctx));
        }

        //Non focused states
        stateImpl.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // A StateListDrawable takes the first matching entry, so the wildcard must come after the
        // pressed entry or it would catch pressed too.
        stateImpl.addState(StateSet.WILD_CARD, normalDrawable);
        return stateImpl;
    }
}
