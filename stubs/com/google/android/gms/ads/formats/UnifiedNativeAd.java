// Stand-in for AdMob (an ad service, not rebuilt): a native ad. The app never gets one here; a
// test may make one, whose texts are its headline and body.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd extends NativeAd {
    /** Told when a native ad has loaded. */
    public interface b_2 {
        void a(UnifiedNativeAd ad);
    }

    private final String headline, body;

    public UnifiedNativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    /** Advertiser. */
    public String a() {
        return null;
    }

    /** Body. */
    public String b() {
        return body;
    }

    /** Call to action. */
    public String c() {
        return null;
    }

    /** Headline. */
    public String d() {
        return headline;
    }

    /** Icon. */
    public NativeAd.Image e() {
        return null;
    }

    /** Price. */
    public String g() {
        return null;
    }

    /** Star rating. */
    public Double h() {
        return null;
    }

    /** Store. */
    public String i() {
        return null;
    }
}
