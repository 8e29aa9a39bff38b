// Stand-in for the drawer library (not served): a colour to apply to a drawable.
package c.b.d.b;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class a_2 {
    private final int color;

    public a_2(int color) {
        this.color = color;
    }

    public static void a(a_2 colorHolder, Context ctx, GradientDrawable drawable) {
        if (colorHolder != null) {
            drawable.setColor(colorHolder.color);
        }
    }
}
