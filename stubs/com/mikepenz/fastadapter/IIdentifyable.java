// Stand-in for the drawer library (not joined): anything that carries an identifier.
package com.mikepenz.fastadapter;

public interface IIdentifyable<T> {
    T withIdentifier(long identifier);

    long getIdentifier();
}
