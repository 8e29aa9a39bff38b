// Stand-in for the drawer library (not served): an image given by its address.
package c.b.c.a;

import android.net.Uri;

public class d_2 {
    final Uri uri;

    public d_2(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
