// Stand-in for the drawer library (not served): anything that carries an identifier.
package com.mikepenz.fastadapter;

public interface IIdentifyable<T> {
    T withIdentifier(long identifier);

    long getIdentifier();
}
