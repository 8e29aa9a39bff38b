// Stand-in for the drawer library (not joined): holds the loader that puts images into the drawer.
package com.mikepenz.materialdrawer.util;

public class DrawerImageLoader {
    public enum Tags {
        PROFILE, ACCOUNT_HEADER
    }

    private static AbstractDrawerImageLoader loader = new AbstractDrawerImageLoader();

    /** Sets the loader. */
    public static void init(AbstractDrawerImageLoader imageLoader) {
        loader = imageLoader;
    }

    public static AbstractDrawerImageLoader getLoader() {
        return loader;
    }
}
