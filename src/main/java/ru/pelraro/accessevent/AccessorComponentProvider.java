/*
 * Exposes a screen's accessor component; the default getAccessor reads the accessor from that
 * component at each call.
 */
package ru.pelraro.accessevent;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.SimpleAccessor;

/**
 * A screen whose access events run through an accessor component.
 */
public interface AccessorComponentProvider {

    @NonNull
    ExtendedAccessorComponent getAccessorComponent();

    default SimpleAccessor getAccessor() {
        return getAccessorComponent().getAccessor();
    }
}
