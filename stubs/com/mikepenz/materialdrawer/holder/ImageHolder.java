// Stand-in for the drawer library (not joined): an image given by its address.
package com.mikepenz.materialdrawer.holder;

import android.net.Uri;

public class ImageHolder {
    final Uri uri;

    public ImageHolder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
