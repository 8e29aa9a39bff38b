// Stand-in for AdMob (an ad service, not rebuilt): the start-up status.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
