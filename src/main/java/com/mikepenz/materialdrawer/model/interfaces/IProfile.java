package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;

/**
 * Extends IIdentifyable with a name, an icon and an e-mail line.
 */
public interface IProfile<T> extends IIdentifyable<T> {
    boolean isSelectable();

    StringHolder getEmail();

    ImageHolder getIcon();

    StringHolder getName();
}
