// Stand-in for the drawer library (not joined): the default loader, which shows the placeholder.
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class AbstractDrawerImageLoader {
    public Drawable placeholder(Context ctx, String tag) {
        return DrawerUIUtils.getPlaceHolder(ctx);
    }

    public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        imageView.setImageDrawable(placeholder);
    }

    public void cancel(ImageView imageView) {
    }
}
