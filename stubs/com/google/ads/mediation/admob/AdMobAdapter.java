// Stand-in for AdMob (an ad service, not rebuilt): names the adapter that network extras go to.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
