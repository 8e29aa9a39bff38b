// Stand-in for the drawer library (not served): a size in dp.
package c.b.d.b;

import android.content.Context;

public class DimenHolder {
    private final int dp;

    public DimenHolder(int dp) {
        this.dp = dp;
    }

    public int a(Context ctx) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
