// Stand-in for the AppSync client (not served): where answers come from. The stand-in keeps no
// cache, so every fetcher asks the network.
package com.amazonaws.mobileconnectors.appsync.fetcher;

public final class AppSyncResponseFetchers {
    /** Network only. */
    public static final AppSyncResponseFetchers b = new AppSyncResponseFetchers();
}
