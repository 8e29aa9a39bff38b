// Stand-in for AdMob (an ad service, not rebuilt): an ad request. Its network extras go nowhere,
// as no ad network is asked.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
