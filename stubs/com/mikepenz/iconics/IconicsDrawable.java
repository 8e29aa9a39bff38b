// Stand-in for the drawer library (not joined): a placeholder image, a coloured square with a text.
package com.mikepenz.iconics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class IconicsDrawable extends Drawable {
    private final Context ctx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int sizePx;

    public IconicsDrawable(Context ctx) {
        this.ctx = ctx;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IconicsDrawable iconText(String text) {
        this.text = text;
        return this;
    }

    /** Background colour resource. */
    public IconicsDrawable backgroundColorRes(int colorRes) {
        paint.setColor(ContextCompat.getColor(ctx, colorRes));
        return this;
    }

    /** Size in dp. */
    public IconicsDrawable sizeDp(int sizeDp) {
        sizePx = Math.round(sizeDp * ctx.getResources().getDisplayMetrics().density);
        setBounds(0, 0, sizePx, sizePx);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
        int color = paint.getColor();
        // The text is always drawn white in this stub, while the Iconics library lets the icon
        // colour be set.
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(getBounds().height() / 2f);
        canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() + paint.getTextSize() / 3, paint);
        paint.setColor(color);
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
