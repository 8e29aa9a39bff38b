// Stand-in for the drawer library (not joined): a size in dp.
package com.mikepenz.materialize.holder;

import android.content.Context;

public class DimenHolder {
    private final int dp;

    public DimenHolder(int dp) {
        this.dp = dp;
    }

    public int asPixel(Context ctx) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
