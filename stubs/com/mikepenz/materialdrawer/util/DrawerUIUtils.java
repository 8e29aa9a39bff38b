// Stand-in for the drawer library (not joined): the drawer's placeholder image.
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DrawerUIUtils {
    public static Drawable getPlaceHolder(Context ctx) {
        return new ColorDrawable(0xFF9E9E9E);
    }
}
