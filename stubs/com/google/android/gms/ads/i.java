// Stand-in for AdMob's start-up call (an ad service, not rebuilt): reports itself ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.a_2;
import com.google.android.gms.ads.initialization.b_2;

public class i {
    public static void a(Context context, b_2 listener) {
        listener.a(new a_2());
    }
}
